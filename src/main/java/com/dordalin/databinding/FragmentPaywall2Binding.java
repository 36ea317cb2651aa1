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

public abstract class FragmentPaywall2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.RadioButton monthPlan;

    @NonNull
    public final android.widget.TextView privacyPolicy;

    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final android.widget.TextView restore;

    @NonNull
    public final com.google.android.material.button.MaterialButton subscribeButton;

    @NonNull
    public final android.widget.TextView termsOfUse;

    @NonNull
    public final android.widget.RadioButton yearPlan;

    protected FragmentPaywall2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView closeButton,
        android.widget.RadioButton monthPlan,
        android.widget.TextView privacyPolicy,
        android.widget.RadioGroup radioGroup,
        android.widget.TextView restore,
        com.google.android.material.button.MaterialButton subscribeButton,
        android.widget.TextView termsOfUse,
        android.widget.RadioButton yearPlan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.monthPlan = monthPlan;
        this.privacyPolicy = privacyPolicy;
        this.radioGroup = radioGroup;
        this.restore = restore;
        this.subscribeButton = subscribeButton;
        this.termsOfUse = termsOfUse;
        this.yearPlan = yearPlan;
    }

    @NonNull
    public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaywall2Binding>inflateInternal(inflater, R.layout.fragment_paywall_2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaywall2Binding>inflateInternal(inflater, R.layout.fragment_paywall_2, null, false, component);
    }

    public static FragmentPaywall2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaywall2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPaywall2Binding)bind(component, view, R.layout.fragment_paywall_2);
    }
}
