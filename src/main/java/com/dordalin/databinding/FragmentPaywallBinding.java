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

public abstract class FragmentPaywallBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView continueWithLimited;

    @NonNull
    public final android.widget.TextView price;

    @NonNull
    public final android.widget.TextView privacyPolicy;

    @NonNull
    public final android.widget.TextView restore;

    @NonNull
    public final com.google.android.material.button.MaterialButton subscribeButton;

    @NonNull
    public final android.widget.TextView termsOfUse;

    protected FragmentPaywallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView continueWithLimited,
        android.widget.TextView price,
        android.widget.TextView privacyPolicy,
        android.widget.TextView restore,
        com.google.android.material.button.MaterialButton subscribeButton,
        android.widget.TextView termsOfUse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueWithLimited = continueWithLimited;
        this.price = price;
        this.privacyPolicy = privacyPolicy;
        this.restore = restore;
        this.subscribeButton = subscribeButton;
        this.termsOfUse = termsOfUse;
    }

    @NonNull
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaywallBinding>inflateInternal(inflater, R.layout.fragment_paywall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaywallBinding>inflateInternal(inflater, R.layout.fragment_paywall, null, false, component);
    }

    public static FragmentPaywallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaywallBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPaywallBinding)bind(component, view, R.layout.fragment_paywall);
    }
}
