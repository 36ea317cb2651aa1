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

public abstract class FragmentEmergencyContactsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton addContactButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactsList;

    @NonNull
    public final android.widget.EditText phoneInput;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.EmergencyContactsViewModel mViewModel;

    protected FragmentEmergencyContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addContactButton,
        androidx.recyclerview.widget.RecyclerView contactsList,
        android.widget.EditText phoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactButton = addContactButton;
        this.contactsList = contactsList;
        this.phoneInput = phoneInput;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.EmergencyContactsViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.EmergencyContactsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_emergency_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_emergency_contacts, null, false, component);
    }

    public static FragmentEmergencyContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmergencyContactsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEmergencyContactsBinding)bind(component, view, R.layout.fragment_emergency_contacts);
    }
}
