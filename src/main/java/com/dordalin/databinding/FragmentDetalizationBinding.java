/*
 * Holds typed references to the views of the fragment_detalization layout: a MapView, a card with
 * a RelativeLayout, three texts, an image, a close button and an add-to-place text. It also offers
 * static factories that produce the binding. The inflate overloads inflate that layout, and the
 * bind overloads attach to a view tree that already exists. Both paths end in ViewDataBinding,
 * which builds the concrete subclass, and that subclass fills every final field through the
 * protected constructor. Callers can use the fields once a factory returns.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

/**
 * A concrete subclass supplies the rebinding methods. Every field is final and set once in the
 * constructor, so one instance always refers to one inflated view tree.
 */
public abstract class FragmentDetalizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToPlaceTextView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout cardRoot;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  /**
   * A MapView needs its host to forward lifecycle calls such as onCreate and onResume before it
   * draws; this field only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView roadTitle;

  @NonNull
  public final TextView updateTime;

  /**
   * The view parameters come in the same order as the fields. _localFieldCount is the number of
   * observed fields, which ViewDataBinding uses to size its listener storage.
   */
  protected FragmentDetalizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addToPlaceTextView, TextView address, RelativeLayout cardRoot,
      MaterialCardView cardView, ImageButton closeButton, ImageView imageView, MapView mapView,
      TextView roadTitle, TextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlaceTextView = addToPlaceTextView;
    this.address = address;
    this.cardRoot = cardRoot;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.mapView = mapView;
    this.roadTitle = roadTitle;
    this.updateTime = updateTime;
  }

  @NonNull
  public static FragmentDetalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent at call time,
    // which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root still supplies layout parameters for the
    // inflated top view, but the view is not added to it.
    return ViewDataBinding.<FragmentDetalizationBinding>inflateInternal(inflater, R.layout.fragment_detalization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout_* attributes on the top view are not resolved against a
    // container until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentDetalizationBinding>inflateInternal(inflater, R.layout.fragment_detalization, null, false, component);
  }

  @NonNull
  public static FragmentDetalizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetalizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding for R.layout.fragment_detalization, so the
    // view must be the top view of that layout for this cast to hold.
    return (FragmentDetalizationBinding)bind(component, view, R.layout.fragment_detalization);
  }
}
