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

public abstract class FragmentJoinGroupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout groupCode;

    @NonNull
    public final com.google.android.material.button.MaterialButton joinButton;

    @NonNull
    public final com.dordalin.ui.elements.CustomEditText joinGroupCodeEditText;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.JoinGroupViewModel mViewModel;

    protected FragmentJoinGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout groupCode,
        com.google.android.material.button.MaterialButton joinButton,
        com.dordalin.ui.elements.CustomEditText joinGroupCodeEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCode = groupCode;
        this.joinButton = joinButton;
        this.joinGroupCodeEditText = joinGroupCodeEditText;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.JoinGroupViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.JoinGroupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_join_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_join_group, null, false, component);
    }

    public static FragmentJoinGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentJoinGroupBinding)bind(component, view, R.layout.fragment_join_group);
    }
}
