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

public abstract class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;

    @NonNull
    public final android.widget.ImageView batteryImageView;

    @NonNull
    public final android.widget.TextView batteryPercent;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final com.google.android.material.button.MaterialButton checkIn;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView detalizationList;

    @NonNull
    public final android.widget.FrameLayout loaderLayout;

    @NonNull
    public final android.widget.TextView noRoutesPlaceholder;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout profileRoot;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton routesButton;

    @NonNull
    public final android.widget.LinearLayout routesDetalization;

    @NonNull
    public final android.widget.TextView updateTime;

    @NonNull
    public final android.widget.TextView userAddress;

    @NonNull
    public final android.widget.TextView userName;

    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView avatar,
        android.widget.ImageView batteryImageView,
        android.widget.TextView batteryPercent,
        com.google.android.material.card.MaterialCardView cardView,
        com.google.android.material.button.MaterialButton checkIn,
        android.widget.ImageView closeButton,
        androidx.recyclerview.widget.RecyclerView detalizationList,
        android.widget.FrameLayout loaderLayout,
        android.widget.TextView noRoutesPlaceholder,
        androidx.constraintlayout.widget.ConstraintLayout profileRoot,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        com.google.android.material.button.MaterialButton routesButton,
        android.widget.LinearLayout routesDetalization,
        android.widget.TextView updateTime,
        android.widget.TextView userAddress,
        android.widget.TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.batteryImageView = batteryImageView;
        this.batteryPercent = batteryPercent;
        this.cardView = cardView;
        this.checkIn = checkIn;
        this.closeButton = closeButton;
        this.detalizationList = detalizationList;
        this.loaderLayout = loaderLayout;
        this.noRoutesPlaceholder = noRoutesPlaceholder;
        this.profileRoot = profileRoot;
        this.rootLayout = rootLayout;
        this.routesButton = routesButton;
        this.routesDetalization = routesDetalization;
        this.updateTime = updateTime;
        this.userAddress = userAddress;
        this.userName = userName;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
