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

public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView cityBackgroundImageView;

    @NonNull
    public final com.facebook.login.widget.LoginButton facebookLoginSdkButton;

    @NonNull
    public final android.widget.TextView loginDescriptionTextView;

    @NonNull
    public final android.widget.TextView loginHeaderTextView;

    @NonNull
    public final android.widget.ImageView loginImageView;

    @NonNull
    public final com.google.android.material.button.MaterialButton signupByFacebook;

    @NonNull
    public final com.google.android.material.button.MaterialButton signupByGoogle;

    @NonNull
    public final com.google.android.material.button.MaterialButton signupByPhone;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.LoginViewModel mViewModel;

    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView cityBackgroundImageView,
        com.facebook.login.widget.LoginButton facebookLoginSdkButton,
        android.widget.TextView loginDescriptionTextView,
        android.widget.TextView loginHeaderTextView,
        android.widget.ImageView loginImageView,
        com.google.android.material.button.MaterialButton signupByFacebook,
        com.google.android.material.button.MaterialButton signupByGoogle,
        com.google.android.material.button.MaterialButton signupByPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityBackgroundImageView = cityBackgroundImageView;
        this.facebookLoginSdkButton = facebookLoginSdkButton;
        this.loginDescriptionTextView = loginDescriptionTextView;
        this.loginHeaderTextView = loginHeaderTextView;
        this.loginImageView = loginImageView;
        this.signupByFacebook = signupByFacebook;
        this.signupByGoogle = signupByGoogle;
        this.signupByPhone = signupByPhone;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.LoginViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
