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

public abstract class FragmentPlaceViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView locationAddress;

    @NonNull
    public final com.google.android.gms.maps.MapView mapView;

    @NonNull
    public final android.widget.ImageView placeIcon;

    @NonNull
    public final android.widget.TextView placeName;

    protected FragmentPlaceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView locationAddress,
        com.google.android.gms.maps.MapView mapView,
        android.widget.ImageView placeIcon,
        android.widget.TextView placeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationAddress = locationAddress;
        this.mapView = mapView;
        this.placeIcon = placeIcon;
        this.placeName = placeName;
    }

    @NonNull
    public static FragmentPlaceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceViewBinding>inflateInternal(inflater, R.layout.fragment_place_view, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceViewBinding>inflateInternal(inflater, R.layout.fragment_place_view, null, false, component);
    }

    public static FragmentPlaceViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaceViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlaceViewBinding)bind(component, view, R.layout.fragment_place_view);
    }
}
