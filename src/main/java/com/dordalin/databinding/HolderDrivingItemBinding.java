/*
 * Exposes eighteen named views of holder_driving_item: a map view, an icon, a card, several label
 * and value text views, and plain views. Inflation always goes through
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that was already
 * inflated from it. Overloads without a component use DataBindingUtil's default one. The subclass
 * supplies the view references once in the constructor, and the final fields never change
 * afterwards.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

public abstract class HolderDrivingItemBinding extends ViewDataBinding {
  @NonNull
  public final View after;

  @NonNull
  public final View before;

  @NonNull
  public final View delimiter1;

  @NonNull
  public final View delimiter2;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView driveRating;

  /**
   * ImageView whose id the implementing subclass takes from the com.facebook R class, not the
   * app's own R.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView incidents;

  @NonNull
  public final TextView incidentsCount;

  /**
   * The MapView is handed over as is. Its lifecycle calls such as onCreate and onResume are not
   * forwarded here, so the owner must make them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final View overlay;

  /**
   * MaterialCardView nested in the layout. It is not the root, which the subclass keeps privately
   * as a ConstraintLayout.
   */
  @NonNull
  public final MaterialCardView statistic;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView topSpeed;

  @NonNull
  public final TextView topSpeedValue;

  @NonNull
  public final View view;

  /**
   * Arguments follow alphabetical field order. For example, the subclass passes slot 17 as after
   * and slot 15 as before.
   */
  protected HolderDrivingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View after, View before, View delimiter1, View delimiter2, TextView distance,
      TextView distanceValue, TextView driveRating, ImageView icon, TextView incidents,
      TextView incidentsCount, MapView mapView, View overlay, MaterialCardView statistic,
      TextView timeTextView, TextView titleTextView, TextView topSpeed, TextView topSpeedValue,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.after = after;
    this.before = before;
    this.delimiter1 = delimiter1;
    this.delimiter2 = delimiter2;
    this.distance = distance;
    this.distanceValue = distanceValue;
    this.driveRating = driveRating;
    this.icon = icon;
    this.incidents = incidents;
    this.incidentsCount = incidentsCount;
    this.mapView = mapView;
    this.overlay = overlay;
    this.statistic = statistic;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.topSpeed = topSpeed;
    this.topSpeedValue = topSpeedValue;
    this.view = view;
  }

  @NonNull
  public static HolderDrivingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // The parent helps build the root's layout params; attachToParent decides whether the row is
    // also added to it right away.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrivingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HolderDrivingItemBinding>inflateInternal(inflater, R.layout.holder_driving_item, root, attachToParent, component);
  }

  @NonNull
  public static HolderDrivingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrivingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and its XML layout params are not
    // resolved against a container.
    return ViewDataBinding.<HolderDrivingItemBinding>inflateInternal(inflater, R.layout.holder_driving_item, null, false, component);
  }

  public static HolderDrivingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDrivingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a holder_driving_item inflation, or the library cannot match it
    // to this layout id.
    return (HolderDrivingItemBinding)bind(component, view, R.layout.holder_driving_item);
  }
}
