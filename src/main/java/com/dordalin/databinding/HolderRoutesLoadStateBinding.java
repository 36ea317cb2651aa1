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

public abstract class HolderRoutesLoadStateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout isNeedSubscription;

    @NonNull
    public final com.google.android.material.button.MaterialButton paywallButton;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    protected HolderRoutesLoadStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout isNeedSubscription,
        com.google.android.material.button.MaterialButton paywallButton,
        android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isNeedSubscription = isNeedSubscription;
        this.paywallButton = paywallButton;
        this.progressBar = progressBar;
    }

    @NonNull
    public static HolderRoutesLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderRoutesLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderRoutesLoadStateBinding>inflateInternal(inflater, R.layout.holder_routes_load_state, root, attachToRoot, component);
    }

    @NonNull
    public static HolderRoutesLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderRoutesLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderRoutesLoadStateBinding>inflateInternal(inflater, R.layout.holder_routes_load_state, null, false, component);
    }

    public static HolderRoutesLoadStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderRoutesLoadStateBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderRoutesLoadStateBinding)bind(component, view, R.layout.holder_routes_load_state);
    }
}
