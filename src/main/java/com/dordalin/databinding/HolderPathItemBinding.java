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

public abstract class HolderPathItemBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View after;

    @NonNull
    public final android.view.View before;

    @NonNull
    public final com.google.android.gms.maps.MapView mapView;

    @NonNull
    public final android.view.View overlay;

    @NonNull
    public final android.widget.TextView timeTextView;

    protected HolderPathItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View after,
        android.view.View before,
        com.google.android.gms.maps.MapView mapView,
        android.view.View overlay,
        android.widget.TextView timeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.after = after;
        this.before = before;
        this.mapView = mapView;
        this.overlay = overlay;
        this.timeTextView = timeTextView;
    }

    @NonNull
    public static HolderPathItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderPathItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderPathItemBinding>inflateInternal(inflater, R.layout.holder_path_item, root, attachToRoot, component);
    }

    @NonNull
    public static HolderPathItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderPathItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderPathItemBinding>inflateInternal(inflater, R.layout.holder_path_item, null, false, component);
    }

    public static HolderPathItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderPathItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderPathItemBinding)bind(component, view, R.layout.holder_path_item);
    }
}
