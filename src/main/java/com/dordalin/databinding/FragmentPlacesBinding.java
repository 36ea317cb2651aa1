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

public abstract class FragmentPlacesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton createPlaceButton;

    @NonNull
    public final android.widget.TextView noPlacesPlaceholder;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placesList;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.PlacesViewModel mViewModel;

    protected FragmentPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton createPlaceButton,
        android.widget.TextView noPlacesPlaceholder,
        androidx.recyclerview.widget.RecyclerView placesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createPlaceButton = createPlaceButton;
        this.noPlacesPlaceholder = noPlacesPlaceholder;
        this.placesList = placesList;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.PlacesViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.PlacesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlacesBinding>inflateInternal(inflater, R.layout.fragment_places, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlacesBinding>inflateInternal(inflater, R.layout.fragment_places, null, false, component);
    }

    public static FragmentPlacesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlacesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlacesBinding)bind(component, view, R.layout.fragment_places);
    }
}
