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

public abstract class FragmentEnterCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.raycoarana.codeinputview.CodeInputView editTextCode;

    @NonNull
    public final android.widget.TextView enterCodeDescriptionTextView;

    @NonNull
    public final android.widget.TextView resendCode;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.EnterCodeViewModel mViewModel;

    protected FragmentEnterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.raycoarana.codeinputview.CodeInputView editTextCode,
        android.widget.TextView enterCodeDescriptionTextView,
        android.widget.TextView resendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextCode = editTextCode;
        this.enterCodeDescriptionTextView = enterCodeDescriptionTextView;
        this.resendCode = resendCode;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.EnterCodeViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.EnterCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_enter_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_enter_code, null, false, component);
    }

    public static FragmentEnterCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnterCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEnterCodeBinding)bind(component, view, R.layout.fragment_enter_code);
    }
}
