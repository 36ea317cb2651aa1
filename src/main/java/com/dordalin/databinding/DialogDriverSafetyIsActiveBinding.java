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

public abstract class DialogDriverSafetyIsActiveBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    @NonNull
    public final android.widget.ScrollView scrollView;

    protected DialogDriverSafetyIsActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton button,
        android.widget.ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.scrollView = scrollView;
    }

    @NonNull
    public static DialogDriverSafetyIsActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDriverSafetyIsActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDriverSafetyIsActiveBinding>inflateInternal(inflater, R.layout.dialog_driver_safety_is_active, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDriverSafetyIsActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDriverSafetyIsActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogDriverSafetyIsActiveBinding>inflateInternal(inflater, R.layout.dialog_driver_safety_is_active, null, false, component);
    }

    public static DialogDriverSafetyIsActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDriverSafetyIsActiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDriverSafetyIsActiveBinding)bind(component, view, R.layout.dialog_driver_safety_is_active);
    }
}
