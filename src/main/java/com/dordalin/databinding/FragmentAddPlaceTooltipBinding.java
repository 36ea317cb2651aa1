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

public abstract class FragmentAddPlaceTooltipBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton addPlaceTooltipSubmit;

    protected FragmentAddPlaceTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addPlaceTooltipSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPlaceTooltipSubmit = addPlaceTooltipSubmit;
    }

    @NonNull
    public static FragmentAddPlaceTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddPlaceTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddPlaceTooltipBinding>inflateInternal(inflater, R.layout.fragment_add_place_tooltip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddPlaceTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddPlaceTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddPlaceTooltipBinding>inflateInternal(inflater, R.layout.fragment_add_place_tooltip, null, false, component);
    }

    public static FragmentAddPlaceTooltipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddPlaceTooltipBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAddPlaceTooltipBinding)bind(component, view, R.layout.fragment_add_place_tooltip);
    }
}
