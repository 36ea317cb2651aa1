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

public abstract class LayoutIconTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;

    // variables
    @Bindable
    protected android.graphics.drawable.Drawable mIcon;
    @Bindable
    protected java.lang.String mTitle;

    protected LayoutIconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

    @Nullable
    public android.graphics.drawable.Drawable getIcon() {
        return mIcon;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutIconTitleBinding>inflateInternal(inflater, R.layout.layout_icon_title, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutIconTitleBinding>inflateInternal(inflater, R.layout.layout_icon_title, null, false, component);
    }

    public static LayoutIconTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutIconTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutIconTitleBinding)bind(component, view, R.layout.layout_icon_title);
    }
}
