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

public abstract class FragmentAccountBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton addFacebookLogin;

    @NonNull
    public final com.google.android.material.button.MaterialButton addGoogleLogin;

    @NonNull
    public final android.widget.LinearLayout addLoginsLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton addPhoneLogin;

    @NonNull
    public final android.widget.TextView changeAvatar;

    @NonNull
    public final android.widget.TextView deleteAccount;

    @NonNull
    public final android.widget.LinearLayout facebookLogin;

    @NonNull
    public final com.facebook.login.widget.LoginButton facebookLoginSdkButton;

    @NonNull
    public final android.widget.LinearLayout googleLogin;

    @NonNull
    public final android.widget.TextView logOut;

    @NonNull
    public final android.widget.LinearLayout phoneLogin;

    @NonNull
    public final android.widget.TextView phoneLoginId;

    @NonNull
    public final android.widget.ImageView removeFacebookLogin;

    @NonNull
    public final android.widget.ImageView removeGoogleLogin;

    @NonNull
    public final android.widget.ImageView removePhoneLogin;

    @NonNull
    public final android.widget.ImageView userAvatar;

    @NonNull
    public final android.widget.EditText userName;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.AccountViewModel mViewModel;

    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addFacebookLogin,
        com.google.android.material.button.MaterialButton addGoogleLogin,
        android.widget.LinearLayout addLoginsLayout,
        com.google.android.material.button.MaterialButton addPhoneLogin,
        android.widget.TextView changeAvatar,
        android.widget.TextView deleteAccount,
        android.widget.LinearLayout facebookLogin,
        com.facebook.login.widget.LoginButton facebookLoginSdkButton,
        android.widget.LinearLayout googleLogin,
        android.widget.TextView logOut,
        android.widget.LinearLayout phoneLogin,
        android.widget.TextView phoneLoginId,
        android.widget.ImageView removeFacebookLogin,
        android.widget.ImageView removeGoogleLogin,
        android.widget.ImageView removePhoneLogin,
        android.widget.ImageView userAvatar,
        android.widget.EditText userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFacebookLogin = addFacebookLogin;
        this.addGoogleLogin = addGoogleLogin;
        this.addLoginsLayout = addLoginsLayout;
        this.addPhoneLogin = addPhoneLogin;
        this.changeAvatar = changeAvatar;
        this.deleteAccount = deleteAccount;
        this.facebookLogin = facebookLogin;
        this.facebookLoginSdkButton = facebookLoginSdkButton;
        this.googleLogin = googleLogin;
        this.logOut = logOut;
        this.phoneLogin = phoneLogin;
        this.phoneLoginId = phoneLoginId;
        this.removeFacebookLogin = removeFacebookLogin;
        this.removeGoogleLogin = removeGoogleLogin;
        this.removePhoneLogin = removePhoneLogin;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.AccountViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.AccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
    }

    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
    }
}
