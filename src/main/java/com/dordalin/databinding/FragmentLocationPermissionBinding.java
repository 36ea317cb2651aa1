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

public abstract class FragmentLocationPermissionBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton continueButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableLocation;

    @NonNull
    public final android.widget.ImageView locationResult;

    @NonNull
    public final android.widget.TextView title;

    protected FragmentLocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton continueButton,
        com.google.android.material.button.MaterialButton enableLocation,
        android.widget.ImageView locationResult,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.enableLocation = enableLocation;
        this.locationResult = locationResult;
        this.title = title;
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, null, false, component);
    }

    public static FragmentLocationPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocationPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLocationPermissionBinding)bind(component, view, R.layout.fragment_location_permission);
    }
}
