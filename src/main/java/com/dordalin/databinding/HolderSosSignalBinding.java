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

public abstract class HolderSosSignalBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView address;

    @NonNull
    public final android.widget.ImageView avatar;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonOk;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final android.widget.TextView sos;

    protected HolderSosSignalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView address,
        android.widget.ImageView avatar,
        com.google.android.material.button.MaterialButton buttonOk,
        android.widget.TextView description,
        android.widget.TextView name,
        android.widget.TextView sos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.avatar = avatar;
        this.buttonOk = buttonOk;
        this.description = description;
        this.name = name;
        this.sos = sos;
    }

    @NonNull
    public static HolderSosSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderSosSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderSosSignalBinding>inflateInternal(inflater, R.layout.holder_sos_signal, root, attachToRoot, component);
    }

    @NonNull
    public static HolderSosSignalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderSosSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderSosSignalBinding>inflateInternal(inflater, R.layout.holder_sos_signal, null, false, component);
    }

    public static HolderSosSignalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderSosSignalBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderSosSignalBinding)bind(component, view, R.layout.holder_sos_signal);
    }
}
