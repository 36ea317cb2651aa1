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

public abstract class FragmentConnectPlaceWithGroupsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton connectGroups;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView connectGroupsList;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.ManagePlaceViewModel mViewModel;

    protected FragmentConnectPlaceWithGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton connectGroups,
        androidx.recyclerview.widget.RecyclerView connectGroupsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectGroups = connectGroups;
        this.connectGroupsList = connectGroupsList;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.ManagePlaceViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.ManagePlaceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConnectPlaceWithGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectPlaceWithGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConnectPlaceWithGroupsBinding>inflateInternal(inflater, R.layout.fragment_connect_place_with_groups, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectPlaceWithGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectPlaceWithGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConnectPlaceWithGroupsBinding>inflateInternal(inflater, R.layout.fragment_connect_place_with_groups, null, false, component);
    }

    public static FragmentConnectPlaceWithGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectPlaceWithGroupsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentConnectPlaceWithGroupsBinding)bind(component, view, R.layout.fragment_connect_place_with_groups);
    }
}
