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

public abstract class FragmentPlaceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView address;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton editPlaceButton;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView placeTitle;

    protected FragmentPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView address,
        android.widget.ImageView closeButton,
        com.google.android.material.button.MaterialButton editPlaceButton,
        android.widget.ImageView imageView,
        android.widget.TextView placeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.closeButton = closeButton;
        this.editPlaceButton = editPlaceButton;
        this.imageView = imageView;
        this.placeTitle = placeTitle;
    }

    @NonNull
    public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, null, false, component);
    }

    public static FragmentPlaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlaceBinding)bind(component, view, R.layout.fragment_place);
    }
}
