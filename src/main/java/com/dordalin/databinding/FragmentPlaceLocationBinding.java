package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public abstract class FragmentPlaceLocationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backFromEditing;

    @NonNull
    public final android.widget.ImageView cancelEdit;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.ImageView currentPositionMap;

    @NonNull
    public final android.widget.ImageView decreaseMap;

    @NonNull
    public final android.widget.ImageView headerIcon;

    @NonNull
    public final android.widget.ImageView increaseMap;

    @NonNull
    public final com.google.android.gms.maps.MapView mapView;

    @NonNull
    public final android.widget.ImageView markerIcon;

    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;

    @NonNull
    public final android.widget.EditText placeLocationName;

    @NonNull
    public final android.widget.LinearLayout placeRadiusLayout;

    @NonNull
    public final android.widget.SeekBar placeRadiusSeekBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView poiList;

    @NonNull
    public final android.widget.LinearLayout poiListLayout;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.TextView selectedRadius;

    protected FragmentPlaceLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView backFromEditing,
        android.widget.ImageView cancelEdit,
        android.widget.ImageView closeButton,
        android.widget.ImageView currentPositionMap,
        android.widget.ImageView decreaseMap,
        android.widget.ImageView headerIcon,
        android.widget.ImageView increaseMap,
        com.google.android.gms.maps.MapView mapView,
        android.widget.ImageView markerIcon,
        androidx.constraintlayout.motion.widget.MotionLayout motionLayout,
        android.widget.EditText placeLocationName,
        android.widget.LinearLayout placeRadiusLayout,
        android.widget.SeekBar placeRadiusSeekBar,
        androidx.recyclerview.widget.RecyclerView poiList,
        android.widget.LinearLayout poiListLayout,
        android.widget.LinearLayout searchLayout,
        android.widget.TextView selectedRadius) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backFromEditing = backFromEditing;
        this.cancelEdit = cancelEdit;
        this.closeButton = closeButton;
        this.currentPositionMap = currentPositionMap;
        this.decreaseMap = decreaseMap;
        this.headerIcon = headerIcon;
        this.increaseMap = increaseMap;
        this.mapView = mapView;
        this.markerIcon = markerIcon;
        this.motionLayout = motionLayout;
        this.placeLocationName = placeLocationName;
        this.placeRadiusLayout = placeRadiusLayout;
        this.placeRadiusSeekBar = placeRadiusSeekBar;
        this.poiList = poiList;
        this.poiListLayout = poiListLayout;
        this.searchLayout = searchLayout;
        this.selectedRadius = selectedRadius;
    }

    @NonNull
    public static FragmentPlaceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceLocationBinding>inflateInternal(inflater, R.layout.fragment_place_location, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlaceLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceLocationBinding>inflateInternal(inflater, R.layout.fragment_place_location, null, false, component);
    }

    public static FragmentPlaceLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaceLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlaceLocationBinding)bind(component, view, R.layout.fragment_place_location);
    }
}
