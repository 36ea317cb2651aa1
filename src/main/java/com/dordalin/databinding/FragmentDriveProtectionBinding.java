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

public abstract class FragmentDriveProtectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout card;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.TextView driveDistance;

    @NonNull
    public final android.widget.TextView driveRating;

    @NonNull
    public final android.widget.TextView driveTime;

    @NonNull
    public final android.widget.LinearLayout hardBreakingArea;

    @NonNull
    public final android.widget.TextView hardBreakingCount;

    @NonNull
    public final com.google.android.gms.maps.MapView mapView;

    @NonNull
    public final android.widget.LinearLayout overSpeedArea;

    @NonNull
    public final android.widget.TextView overSpeedCount;

    @NonNull
    public final android.widget.LinearLayout phoneUseArea;

    @NonNull
    public final android.widget.TextView phoneUseCount;

    @NonNull
    public final android.widget.TextView pointAAddress;

    @NonNull
    public final android.widget.TextView pointATime;

    @NonNull
    public final android.widget.TextView pointBAddress;

    @NonNull
    public final android.widget.TextView pointBTime;

    @NonNull
    public final android.widget.LinearLayout rapidAccelerationArea;

    @NonNull
    public final android.widget.TextView rapidAccelerationCount;

    @NonNull
    public final android.widget.TextView topSpeed;

    protected FragmentDriveProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout card,
        android.widget.ImageView closeButton,
        android.widget.TextView driveDistance,
        android.widget.TextView driveRating,
        android.widget.TextView driveTime,
        android.widget.LinearLayout hardBreakingArea,
        android.widget.TextView hardBreakingCount,
        com.google.android.gms.maps.MapView mapView,
        android.widget.LinearLayout overSpeedArea,
        android.widget.TextView overSpeedCount,
        android.widget.LinearLayout phoneUseArea,
        android.widget.TextView phoneUseCount,
        android.widget.TextView pointAAddress,
        android.widget.TextView pointATime,
        android.widget.TextView pointBAddress,
        android.widget.TextView pointBTime,
        android.widget.LinearLayout rapidAccelerationArea,
        android.widget.TextView rapidAccelerationCount,
        android.widget.TextView topSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.closeButton = closeButton;
        this.driveDistance = driveDistance;
        this.driveRating = driveRating;
        this.driveTime = driveTime;
        this.hardBreakingArea = hardBreakingArea;
        this.hardBreakingCount = hardBreakingCount;
        this.mapView = mapView;
        this.overSpeedArea = overSpeedArea;
        this.overSpeedCount = overSpeedCount;
        this.phoneUseArea = phoneUseArea;
        this.phoneUseCount = phoneUseCount;
        this.pointAAddress = pointAAddress;
        this.pointATime = pointATime;
        this.pointBAddress = pointBAddress;
        this.pointBTime = pointBTime;
        this.rapidAccelerationArea = rapidAccelerationArea;
        this.rapidAccelerationCount = rapidAccelerationCount;
        this.topSpeed = topSpeed;
    }

    @NonNull
    public static FragmentDriveProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDriveProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDriveProtectionBinding>inflateInternal(inflater, R.layout.fragment_drive_protection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDriveProtectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDriveProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDriveProtectionBinding>inflateInternal(inflater, R.layout.fragment_drive_protection, null, false, component);
    }

    public static FragmentDriveProtectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDriveProtectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDriveProtectionBinding)bind(component, view, R.layout.fragment_drive_protection);
    }
}
