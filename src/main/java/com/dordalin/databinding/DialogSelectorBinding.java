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

public abstract class DialogSelectorBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;

    @NonNull
    public final android.widget.TextView textView;

    protected DialogSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView items,
        android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.textView = textView;
    }

    @NonNull
    public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSelectorBinding>inflateInternal(inflater, R.layout.dialog_selector, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSelectorBinding>inflateInternal(inflater, R.layout.dialog_selector, null, false, component);
    }

    public static DialogSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSelectorBinding)bind(component, view, R.layout.dialog_selector);
    }
}
