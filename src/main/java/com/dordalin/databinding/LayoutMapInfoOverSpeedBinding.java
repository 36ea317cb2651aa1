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

public abstract class LayoutMapInfoOverSpeedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView snippet;

    @NonNull
    public final android.widget.TextView title;

    protected LayoutMapInfoOverSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView snippet,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snippet = snippet;
        this.title = title;
    }

    @NonNull
    public static LayoutMapInfoOverSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMapInfoOverSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMapInfoOverSpeedBinding>inflateInternal(inflater, R.layout.layout_map_info_over_speed, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMapInfoOverSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMapInfoOverSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutMapInfoOverSpeedBinding>inflateInternal(inflater, R.layout.layout_map_info_over_speed, null, false, component);
    }

    public static LayoutMapInfoOverSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMapInfoOverSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMapInfoOverSpeedBinding)bind(component, view, R.layout.layout_map_info_over_speed);
    }
}
