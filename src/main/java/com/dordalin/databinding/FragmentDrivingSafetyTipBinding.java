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

public abstract class FragmentDrivingSafetyTipBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    @NonNull
    public final android.widget.ImageView closeButton;

    protected FragmentDrivingSafetyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton actionButton,
        android.widget.ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
    }

    @NonNull
    public static FragmentDrivingSafetyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDrivingSafetyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDrivingSafetyTipBinding>inflateInternal(inflater, R.layout.fragment_driving_safety_tip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDrivingSafetyTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDrivingSafetyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDrivingSafetyTipBinding>inflateInternal(inflater, R.layout.fragment_driving_safety_tip, null, false, component);
    }

    public static FragmentDrivingSafetyTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDrivingSafetyTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDrivingSafetyTipBinding)bind(component, view, R.layout.fragment_driving_safety_tip);
    }
}
