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

public abstract class FragmentAddMemberTooltipBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton addMemberTooltipSubmit;

    protected FragmentAddMemberTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addMemberTooltipSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMemberTooltipSubmit = addMemberTooltipSubmit;
    }

    @NonNull
    public static FragmentAddMemberTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddMemberTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddMemberTooltipBinding>inflateInternal(inflater, R.layout.fragment_add_member_tooltip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddMemberTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddMemberTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddMemberTooltipBinding>inflateInternal(inflater, R.layout.fragment_add_member_tooltip, null, false, component);
    }

    public static FragmentAddMemberTooltipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddMemberTooltipBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAddMemberTooltipBinding)bind(component, view, R.layout.fragment_add_member_tooltip);
    }
}
