// Stand-in for Play services Maps 17.0.0 Marker (needs GMS): a drawn marker, kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> drawn;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private final String title;
    private final String snippet;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(List<Marker> drawn, MarkerOptions options) {
        this.drawn = drawn;
        position = options.getPosition();
        icon = options.getIcon();
        zIndex = options.getZIndex();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public void remove() { drawn.remove(this); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void showInfoWindow() { infoWindowShown = true; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
