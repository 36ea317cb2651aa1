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

public abstract class HolderStopItemBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView addPlaceCard;

    @NonNull
    public final android.widget.TextView addressTextView;

    @NonNull
    public final android.view.View after;

    @NonNull
    public final android.view.View before;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView timeTextView;

    protected HolderStopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.card.MaterialCardView addPlaceCard,
        android.widget.TextView addressTextView,
        android.view.View after,
        android.view.View before,
        android.widget.ImageView icon,
        android.widget.TextView timeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPlaceCard = addPlaceCard;
        this.addressTextView = addressTextView;
        this.after = after;
        this.before = before;
        this.icon = icon;
        this.timeTextView = timeTextView;
    }

    @NonNull
    public static HolderStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderStopItemBinding>inflateInternal(inflater, R.layout.holder_stop_item, root, attachToRoot, component);
    }

    @NonNull
    public static HolderStopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderStopItemBinding>inflateInternal(inflater, R.layout.holder_stop_item, null, false, component);
    }

    public static HolderStopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderStopItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HolderStopItemBinding)bind(component, view, R.layout.holder_stop_item);
    }
}
