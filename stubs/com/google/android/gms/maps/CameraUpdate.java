// Stand-in for Play services Maps 17.0.0 CameraUpdate (needs GMS): the camera it leads to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final CameraPosition position;
    final LatLngBounds bounds;
    final Float zoom;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, Float zoom) {
        this.position = position;
        this.bounds = bounds;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        if (position != null) return position;
        if (bounds != null) return new CameraPosition(bounds.getCenter(), from.zoom, from.tilt, from.bearing);
        return new CameraPosition(from.target, zoom, from.tilt, from.bearing);
    }
}
