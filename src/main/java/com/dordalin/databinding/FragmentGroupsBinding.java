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

public abstract class FragmentGroupsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton createGroupButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupsList;

    @NonNull
    public final com.google.android.material.button.MaterialButton joinGroupButton;

    @NonNull
    public final android.widget.TextView moreGroupsPlaceholder;

    @NonNull
    public final android.widget.TextView noGroupsPlaceholder;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.GroupsViewModel mViewModel;

    protected FragmentGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton createGroupButton,
        androidx.recyclerview.widget.RecyclerView groupsList,
        com.google.android.material.button.MaterialButton joinGroupButton,
        android.widget.TextView moreGroupsPlaceholder,
        android.widget.TextView noGroupsPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createGroupButton = createGroupButton;
        this.groupsList = groupsList;
        this.joinGroupButton = joinGroupButton;
        this.moreGroupsPlaceholder = moreGroupsPlaceholder;
        this.noGroupsPlaceholder = noGroupsPlaceholder;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.GroupsViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.GroupsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupsBinding>inflateInternal(inflater, R.layout.fragment_groups, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupsBinding>inflateInternal(inflater, R.layout.fragment_groups, null, false, component);
    }

    public static FragmentGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGroupsBinding)bind(component, view, R.layout.fragment_groups);
    }
}
