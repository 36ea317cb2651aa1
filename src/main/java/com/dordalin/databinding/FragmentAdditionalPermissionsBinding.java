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

public abstract class FragmentAdditionalPermissionsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Group autostartGroup;

    @NonNull
    public final android.widget.ImageView autostartResult;

    @NonNull
    public final android.widget.ImageView batterySaverResult;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton disableBatterySaver;

    @NonNull
    public final com.google.android.material.button.MaterialButton enableAutostart;

    protected FragmentAdditionalPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Group autostartGroup,
        android.widget.ImageView autostartResult,
        android.widget.ImageView batterySaverResult,
        com.google.android.material.button.MaterialButton continueButton,
        com.google.android.material.button.MaterialButton disableBatterySaver,
        com.google.android.material.button.MaterialButton enableAutostart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autostartGroup = autostartGroup;
        this.autostartResult = autostartResult;
        this.batterySaverResult = batterySaverResult;
        this.continueButton = continueButton;
        this.disableBatterySaver = disableBatterySaver;
        this.enableAutostart = enableAutostart;
    }

    @NonNull
    public static FragmentAdditionalPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAdditionalPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAdditionalPermissionsBinding>inflateInternal(inflater, R.layout.fragment_additional_permissions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAdditionalPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAdditionalPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAdditionalPermissionsBinding>inflateInternal(inflater, R.layout.fragment_additional_permissions, null, false, component);
    }

    public static FragmentAdditionalPermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAdditionalPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAdditionalPermissionsBinding)bind(component, view, R.layout.fragment_additional_permissions);
    }
}
