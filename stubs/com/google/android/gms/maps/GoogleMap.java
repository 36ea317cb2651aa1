// Stand-in for Play services Maps 17.0.0 GoogleMap (needs GMS to render): records what is drawn, the camera and listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public final void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /** The camera moves at once; the idle listener hears of it on the main thread, as after a real move. */
    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    public final void animateCamera(CameraUpdate update) { moveCamera(update); }

    public final CameraPosition getCameraPosition() { return cameraPosition; }

    public final int getMapType() { return mapType; }

    public final void setMapType(int type) { mapType = type; }

    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public final UiSettings getUiSettings() { return uiSettings; }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

    public final void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdleListener = listener; }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    // Read back by tests: what the code drew and set.
    public final List<Marker> getMarkers() { return markers; }
    public final List<Circle> getCircles() { return circles; }
    public final List<Polyline> getPolylines() { return polylines; }
    public final MapStyleOptions getMapStyle() { return mapStyle; }
    public final OnMarkerClickListener getOnMarkerClickListener() { return onMarkerClickListener; }
    public final OnMapClickListener getOnMapClickListener() { return onMapClickListener; }
    public final InfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }
}
