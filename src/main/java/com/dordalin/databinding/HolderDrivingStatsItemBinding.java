/*
 * Holds typed references to the fifteen named views of holder_driving_stats_item: a map view, an
 * overlay, title and time text, a rating, and five label and value text pairs. Inflation goes
 * through inflateInternal with this layout id, and bind wraps a view already inflated from it. The
 * overloads without a component supply DataBindingUtil's default component. The layout's root, a
 * MaterialCardView in the implementing subclass, has no field here.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;
import com.google.android.gms.maps.MapView;

public abstract class HolderDrivingStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView driveRating;

  @NonNull
  public final TextView hardBreaking;

  @NonNull
  public final TextView hardBreakingCount;

  /**
   * Passed through untouched, so the owner must forward MapView lifecycle calls and request the
   * map itself.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView overSpeed;

  @NonNull
  public final TextView overSpeedCount;

  /**
   * Plain View; only generic View properties such as visibility are reachable through it.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView phoneUse;

  @NonNull
  public final TextView phoneUseCount;

  @NonNull
  public final TextView rapidAcceleration;

  @NonNull
  public final TextView rapidAccelerationCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topSpeed;

  @NonNull
  public final TextView topSpeedValue;

  /**
   * Parameters follow alphabetical field order, not slot order. In the subclass, driveRating comes
   * from slot 13 and hardBreaking from slot 11.
   */
  protected HolderDrivingStatsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView driveRating, TextView hardBreaking, TextView hardBreakingCount,
      MapView mapView, TextView overSpeed, TextView overSpeedCount, View overlay, TextView phoneUse,
      TextView phoneUseCount, TextView rapidAcceleration, TextView rapidAccelerationCount,
      TextView time, TextView title, TextView topSpeed, TextView topSpeedValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driveRating = driveRating;
    this.hardBreaking = hardBreaking;
    this.hardBreakingCount = hardBreakingCount;
    this.mapView = mapView;
    this.overSpeed = overSpeed;
    this.overSpeedCount = overSpeedCount;
    this.overlay = overlay;
    this.phoneUse = phoneUse;
    this.phoneUseCount = phoneUseCount;
    this.rapidAcceleration = rapidAcceleration;
    this.rapidAccelerationCount = rapidAccelerationCount;
    this.time = time;
    this.title = title;
    this.topSpeed = topSpeed;
    this.topSpeedValue = topSpeedValue;
  }

  @NonNull
  public static HolderDrivingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent false, the parent still shapes the root's layout params but the view is
    // not added to it.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrivingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant below, and both are keyed by
    // holder_driving_stats_item.
    return ViewDataBinding.<HolderDrivingStatsItemBinding>inflateInternal(inflater, R.layout.holder_driving_stats_item, root, attachToParent, component);
  }

  @NonNull
  public static HolderDrivingStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrivingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params on the root element in XML are not resolved.
    return ViewDataBinding.<HolderDrivingStatsItemBinding>inflateInternal(inflater, R.layout.holder_driving_stats_item, null, false, component);
  }

  public static HolderDrivingStatsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDrivingStatsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of this layout. The cast relies on the library returning the binding
    // registered for that layout id.
    return (HolderDrivingStatsItemBinding)bind(component, view, R.layout.holder_driving_stats_item);
  }
}
