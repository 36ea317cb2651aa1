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

public abstract class FragmentDetailDriveStatsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView hardBreakingCount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hardBreakingList;

    @NonNull
    public final android.widget.TextView hardBreakingTitle;

    @NonNull
    public final android.widget.TextView overSpeedCount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView overSpeedList;

    @NonNull
    public final android.widget.TextView overSpeedTitle;

    @NonNull
    public final android.widget.TextView phoneUseCount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView phoneUseList;

    @NonNull
    public final android.widget.TextView phoneUseTitle;

    @NonNull
    public final android.widget.TextView rapidAccelerationCount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rapidAccelerationList;

    @NonNull
    public final android.widget.TextView rapidAccelerationTitle;

    protected FragmentDetailDriveStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView hardBreakingCount,
        androidx.recyclerview.widget.RecyclerView hardBreakingList,
        android.widget.TextView hardBreakingTitle,
        android.widget.TextView overSpeedCount,
        androidx.recyclerview.widget.RecyclerView overSpeedList,
        android.widget.TextView overSpeedTitle,
        android.widget.TextView phoneUseCount,
        androidx.recyclerview.widget.RecyclerView phoneUseList,
        android.widget.TextView phoneUseTitle,
        android.widget.TextView rapidAccelerationCount,
        androidx.recyclerview.widget.RecyclerView rapidAccelerationList,
        android.widget.TextView rapidAccelerationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hardBreakingCount = hardBreakingCount;
        this.hardBreakingList = hardBreakingList;
        this.hardBreakingTitle = hardBreakingTitle;
        this.overSpeedCount = overSpeedCount;
        this.overSpeedList = overSpeedList;
        this.overSpeedTitle = overSpeedTitle;
        this.phoneUseCount = phoneUseCount;
        this.phoneUseList = phoneUseList;
        this.phoneUseTitle = phoneUseTitle;
        this.rapidAccelerationCount = rapidAccelerationCount;
        this.rapidAccelerationList = rapidAccelerationList;
        this.rapidAccelerationTitle = rapidAccelerationTitle;
    }

    @NonNull
    public static FragmentDetailDriveStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailDriveStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDetailDriveStatsBinding>inflateInternal(inflater, R.layout.fragment_detail_drive_stats, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailDriveStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailDriveStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDetailDriveStatsBinding>inflateInternal(inflater, R.layout.fragment_detail_drive_stats, null, false, component);
    }

    public static FragmentDetailDriveStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailDriveStatsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDetailDriveStatsBinding)bind(component, view, R.layout.fragment_detail_drive_stats);
    }
}
