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

public abstract class HolderUserInGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;

    @NonNull
    public final android.widget.TextView name;

    protected HolderUserInGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView avatar,
        android.widget.TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
    }

    @NonNull
    public static HolderUserInGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderUserInGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderUserInGroupItemBinding>inflateInternal(inflater, R.layout.holder_user_in_group_item, root, attachToRoot, component);
    }

    @NonNull
    public static HolderUserInGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderUserInGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderUserInGroupItemBinding>inflateInternal(inflater, R.layout.holder_user_in_group_item, null, false, component);
    }

    public static HolderUserInGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderUserInGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderUserInGroupItemBinding)bind(component, view, R.layout.holder_user_in_group_item);
    }
}
