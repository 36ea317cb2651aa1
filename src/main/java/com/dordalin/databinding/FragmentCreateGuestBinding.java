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

public abstract class FragmentCreateGuestBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton createGuestButton;

    @NonNull
    public final android.widget.LinearLayout haveAccountLayout;

    @NonNull
    public final android.widget.EditText userNameInput;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.CreateGuestViewModel mViewModel;

    protected FragmentCreateGuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton createGuestButton,
        android.widget.LinearLayout haveAccountLayout,
        android.widget.EditText userNameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createGuestButton = createGuestButton;
        this.haveAccountLayout = haveAccountLayout;
        this.userNameInput = userNameInput;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.CreateGuestViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.CreateGuestViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCreateGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateGuestBinding>inflateInternal(inflater, R.layout.fragment_create_guest, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreateGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateGuestBinding>inflateInternal(inflater, R.layout.fragment_create_guest, null, false, component);
    }

    public static FragmentCreateGuestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreateGuestBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCreateGuestBinding)bind(component, view, R.layout.fragment_create_guest);
    }
}
