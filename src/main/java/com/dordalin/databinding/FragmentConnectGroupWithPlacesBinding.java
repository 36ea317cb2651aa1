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

public abstract class FragmentConnectGroupWithPlacesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton connectPlaces;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView connectPlacesList;

    @NonNull
    public final android.widget.TextView emptyPlacesList;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.ManageGroupViewModel mViewModel;

    protected FragmentConnectGroupWithPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton connectPlaces,
        androidx.recyclerview.widget.RecyclerView connectPlacesList,
        android.widget.TextView emptyPlacesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectPlaces = connectPlaces;
        this.connectPlacesList = connectPlacesList;
        this.emptyPlacesList = emptyPlacesList;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.ManageGroupViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.ManageGroupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConnectGroupWithPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectGroupWithPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConnectGroupWithPlacesBinding>inflateInternal(inflater, R.layout.fragment_connect_group_with_places, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectGroupWithPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectGroupWithPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConnectGroupWithPlacesBinding>inflateInternal(inflater, R.layout.fragment_connect_group_with_places, null, false, component);
    }

    public static FragmentConnectGroupWithPlacesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectGroupWithPlacesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentConnectGroupWithPlacesBinding)bind(component, view, R.layout.fragment_connect_group_with_places);
    }
}
