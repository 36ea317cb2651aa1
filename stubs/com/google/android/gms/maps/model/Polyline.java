// Stand-in for Play services Maps 17.0.0 Polyline (needs GMS): a drawn line, kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> drawn;
    private final List<LatLng> points;
    private final int color;

    public Polyline(List<Polyline> drawn, PolylineOptions options) {
        this.drawn = drawn;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
    }

    public void remove() { drawn.remove(this); }
    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
}
