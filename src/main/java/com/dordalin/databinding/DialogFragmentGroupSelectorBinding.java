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

public abstract class DialogFragmentGroupSelectorBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupsList;

    protected DialogFragmentGroupSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView groupsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupsList = groupsList;
    }

    @NonNull
    public static DialogFragmentGroupSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentGroupSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentGroupSelectorBinding>inflateInternal(inflater, R.layout.dialog_fragment_group_selector, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentGroupSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentGroupSelectorBinding>inflateInternal(inflater, R.layout.dialog_fragment_group_selector, null, false, component);
    }

    public static DialogFragmentGroupSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentGroupSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentGroupSelectorBinding)bind(component, view, R.layout.dialog_fragment_group_selector);
    }
}
