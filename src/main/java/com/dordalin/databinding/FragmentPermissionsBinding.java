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

public abstract class FragmentPermissionsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton continueButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableFs;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableLocation;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableMotionSensors;

    @NonNull
    public final android.widget.ImageView fsResult;

    @NonNull
    public final android.widget.ImageView locationResult;

    @NonNull
    public final android.widget.ImageView motionSensorsResult;

    @NonNull
    public final android.widget.TextView title;

    protected FragmentPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton continueButton,
        com.google.android.material.button.MaterialButton enableFs,
        com.google.android.material.button.MaterialButton enableLocation,
        com.google.android.material.button.MaterialButton enableMotionSensors,
        android.widget.ImageView fsResult,
        android.widget.ImageView locationResult,
        android.widget.ImageView motionSensorsResult,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.enableFs = enableFs;
        this.enableLocation = enableLocation;
        this.enableMotionSensors = enableMotionSensors;
        this.fsResult = fsResult;
        this.locationResult = locationResult;
        this.motionSensorsResult = motionSensorsResult;
        this.title = title;
    }

    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, null, false, component);
    }

    public static FragmentPermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPermissionsBinding)bind(component, view, R.layout.fragment_permissions);
    }
}
