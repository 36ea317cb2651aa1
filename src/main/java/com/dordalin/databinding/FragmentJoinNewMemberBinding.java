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

public abstract class FragmentJoinNewMemberBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView selectedItem;

    @NonNull
    public final com.google.android.material.button.MaterialButton sendSmsButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton shareCodeButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton shareLinkButton;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.JoinNewMemberViewModel mViewModel;

    protected FragmentJoinNewMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView selectedItem,
        com.google.android.material.button.MaterialButton sendSmsButton,
        com.google.android.material.button.MaterialButton shareCodeButton,
        com.google.android.material.button.MaterialButton shareLinkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedItem = selectedItem;
        this.sendSmsButton = sendSmsButton;
        this.shareCodeButton = shareCodeButton;
        this.shareLinkButton = shareLinkButton;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.JoinNewMemberViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.JoinNewMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentJoinNewMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinNewMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinNewMemberBinding>inflateInternal(inflater, R.layout.fragment_join_new_member, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinNewMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinNewMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinNewMemberBinding>inflateInternal(inflater, R.layout.fragment_join_new_member, null, false, component);
    }

    public static FragmentJoinNewMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinNewMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentJoinNewMemberBinding)bind(component, view, R.layout.fragment_join_new_member);
    }
}
