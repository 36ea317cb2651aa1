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

public abstract class HolderNearbyPlaceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView address;

    @NonNull
    public final android.widget.TextView placeName;

    protected HolderNearbyPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView address,
        android.widget.TextView placeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.placeName = placeName;
    }

    @NonNull
    public static HolderNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderNearbyPlaceBinding>inflateInternal(inflater, R.layout.holder_nearby_place, root, attachToRoot, component);
    }

    @NonNull
    public static HolderNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderNearbyPlaceBinding>inflateInternal(inflater, R.layout.holder_nearby_place, null, false, component);
    }

    public static HolderNearbyPlaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderNearbyPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderNearbyPlaceBinding)bind(component, view, R.layout.holder_nearby_place);
    }
}
