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

public abstract class FragmentEnterPhoneBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView alreadyHaveCode;

    @NonNull
    public final com.dordalin.ui.elements.CustomEditText editTextPhone;

    @NonNull
    public final android.widget.TextView flag;

    @NonNull
    public final android.widget.ImageView flagArrow;

    @NonNull
    public final com.google.android.material.button.MaterialButton next;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.EnterPhoneViewModel mViewModel;

    protected FragmentEnterPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView alreadyHaveCode,
        com.dordalin.ui.elements.CustomEditText editTextPhone,
        android.widget.TextView flag,
        android.widget.ImageView flagArrow,
        com.google.android.material.button.MaterialButton next) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyHaveCode = alreadyHaveCode;
        this.editTextPhone = editTextPhone;
        this.flag = flag;
        this.flagArrow = flagArrow;
        this.next = next;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.EnterPhoneViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.EnterPhoneViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterPhoneBinding>inflateInternal(inflater, R.layout.fragment_enter_phone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterPhoneBinding>inflateInternal(inflater, R.layout.fragment_enter_phone, null, false, component);
    }

    public static FragmentEnterPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnterPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEnterPhoneBinding)bind(component, view, R.layout.fragment_enter_phone);
    }
}
