/*
 * Holds typed references to the views of the short drive stats layout and offers static ways to
 * inflate that layout or bind an existing view. Views come in four sets, prefixed hardBreaking,
 * rapidAcceleration, overSpeed and phoneUse. Each set has the same seven views: arrow, count text,
 * group, progress, title, tooltip and a plain view. The inflate and bind methods go through
 * ViewDataBinding, which creates the concrete binding that fills these fields through the
 * constructor. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

/**
 * Abstract so a subclass supplies the flag handling and binding execution; callers read the public
 * final fields.
 */
public abstract class FragmentShortDriveStatsBinding extends ViewDataBinding {
  /**
   * The layout's root; the concrete binding passes slot 0 of its view array here.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView hardBreakingArrow;

  @NonNull
  public final TextView hardBreakingCount;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group hardBreakingGroup;

  @NonNull
  public final View hardBreakingProgress;

  @NonNull
  public final TextView hardBreakingTitle;

  @NonNull
  public final View hardBreakingTooltip;

  @NonNull
  public final View hardBreakingView;

  @NonNull
  public final ImageView overSpeedArrow;

  @NonNull
  public final TextView overSpeedCount;

  /**
   * Same role as hardBreakingGroup, for the overSpeed views.
   */
  @NonNull
  public final Group overSpeedGroup;

  @NonNull
  public final View overSpeedProgress;

  @NonNull
  public final TextView overSpeedTitle;

  @NonNull
  public final View overSpeedTooltip;

  @NonNull
  public final View overSpeedView;

  @NonNull
  public final ImageView phoneUseArrow;

  @NonNull
  public final TextView phoneUseCount;

  /**
   * Same role as hardBreakingGroup, for the phoneUse views.
   */
  @NonNull
  public final Group phoneUseGroup;

  @NonNull
  public final View phoneUseProgress;

  @NonNull
  public final TextView phoneUseTitle;

  @NonNull
  public final View phoneUseTooltip;

  @NonNull
  public final View phoneUseView;

  @NonNull
  public final ImageView rapidAccelerationArrow;

  @NonNull
  public final TextView rapidAccelerationCount;

  /**
   * Same role as hardBreakingGroup, for the rapidAcceleration views.
   */
  @NonNull
  public final Group rapidAccelerationGroup;

  @NonNull
  public final View rapidAccelerationProgress;

  @NonNull
  public final TextView rapidAccelerationTitle;

  @NonNull
  public final View rapidAccelerationTooltip;

  @NonNull
  public final View rapidAccelerationView;

  @NonNull
  public final View view;

  /**
   * Every view argument is stored unchanged in the field of the same name. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected FragmentShortDriveStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView hardBreakingArrow, TextView hardBreakingCount,
      Group hardBreakingGroup, View hardBreakingProgress, TextView hardBreakingTitle,
      View hardBreakingTooltip, View hardBreakingView, ImageView overSpeedArrow,
      TextView overSpeedCount, Group overSpeedGroup, View overSpeedProgress,
      TextView overSpeedTitle, View overSpeedTooltip, View overSpeedView, ImageView phoneUseArrow,
      TextView phoneUseCount, Group phoneUseGroup, View phoneUseProgress, TextView phoneUseTitle,
      View phoneUseTooltip, View phoneUseView, ImageView rapidAccelerationArrow,
      TextView rapidAccelerationCount, Group rapidAccelerationGroup, View rapidAccelerationProgress,
      TextView rapidAccelerationTitle, View rapidAccelerationTooltip, View rapidAccelerationView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.hardBreakingArrow = hardBreakingArrow;
    this.hardBreakingCount = hardBreakingCount;
    this.hardBreakingGroup = hardBreakingGroup;
    this.hardBreakingProgress = hardBreakingProgress;
    this.hardBreakingTitle = hardBreakingTitle;
    this.hardBreakingTooltip = hardBreakingTooltip;
    this.hardBreakingView = hardBreakingView;
    this.overSpeedArrow = overSpeedArrow;
    this.overSpeedCount = overSpeedCount;
    this.overSpeedGroup = overSpeedGroup;
    this.overSpeedProgress = overSpeedProgress;
    this.overSpeedTitle = overSpeedTitle;
    this.overSpeedTooltip = overSpeedTooltip;
    this.overSpeedView = overSpeedView;
    this.phoneUseArrow = phoneUseArrow;
    this.phoneUseCount = phoneUseCount;
    this.phoneUseGroup = phoneUseGroup;
    this.phoneUseProgress = phoneUseProgress;
    this.phoneUseTitle = phoneUseTitle;
    this.phoneUseTooltip = phoneUseTooltip;
    this.phoneUseView = phoneUseView;
    this.rapidAccelerationArrow = rapidAccelerationArrow;
    this.rapidAccelerationCount = rapidAccelerationCount;
    this.rapidAccelerationGroup = rapidAccelerationGroup;
    this.rapidAccelerationProgress = rapidAccelerationProgress;
    this.rapidAccelerationTitle = rapidAccelerationTitle;
    this.rapidAccelerationTooltip = rapidAccelerationTooltip;
    this.rapidAccelerationView = rapidAccelerationView;
    this.view = view;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static FragmentShortDriveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_short_drive_stats and returns the binding created for it, using the given
   * component for binding adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentShortDriveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortDriveStatsBinding>inflateInternal(inflater, R.layout.fragment_short_drive_stats, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentShortDriveStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less overload, with an explicit component; parent is null and
   * attachToParent is false.
   */
  @NonNull
  @Deprecated
  public static FragmentShortDriveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShortDriveStatsBinding>inflateInternal(inflater, R.layout.fragment_short_drive_stats, null, false, component);
  }

  /**
   * For a view already inflated from this layout elsewhere, such as a fragment's root view.
   */
  @NonNull
  public static FragmentShortDriveStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortDriveStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a FragmentShortDriveStatsBinding.
    return (FragmentShortDriveStatsBinding)bind(component, view, R.layout.fragment_short_drive_stats);
  }
}
