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

public abstract class DialogDrivingSafetyBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableButton;

    @NonNull
    public final android.widget.VideoView video;

    protected DialogDrivingSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton cancelButton,
        com.google.android.material.button.MaterialButton enableButton,
        android.widget.VideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.enableButton = enableButton;
        this.video = video;
    }

    @NonNull
    public static DialogDrivingSafetyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDrivingSafetyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDrivingSafetyBinding>inflateInternal(inflater, R.layout.dialog_driving_safety, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDrivingSafetyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDrivingSafetyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogDrivingSafetyBinding>inflateInternal(inflater, R.layout.dialog_driving_safety, null, false, component);
    }

    public static DialogDrivingSafetyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDrivingSafetyBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDrivingSafetyBinding)bind(component, view, R.layout.dialog_driving_safety);
    }
}
