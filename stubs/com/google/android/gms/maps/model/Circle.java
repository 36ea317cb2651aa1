// Stand-in for Play services Maps 17.0.0 Circle (needs GMS): a drawn circle, kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> drawn;
    private LatLng center;
    private double radius;
    private int fillColor;
    private final int strokeColor;
    private boolean visible;

    public Circle(List<Circle> drawn, CircleOptions options) {
        this.drawn = drawn;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        visible = options.isVisible();
    }

    public void remove() { drawn.remove(this); }
    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getStrokeColor() { return strokeColor; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
