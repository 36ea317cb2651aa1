// Stand-in for Play services Maps 17.0.0 MapView (needs GMS): a plain view whose map answers getMapAsync.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /** As the real view, the callback comes later on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public final void onCreate(Bundle savedInstanceState) {}
    public final void onStart() {}
    public final void onResume() {}
    public final void onPause() {}
    public final void onStop() {}
    public final void onDestroy() {}
    public final void onLowMemory() {}
    public final void onSaveInstanceState(Bundle outState) {}
}
