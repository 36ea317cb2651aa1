// Stand-in for Play services Maps 17.0.0 CameraUpdateFactory (needs GMS).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(position, null, null); }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, bounds, null); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, null, zoom); }
}
