/*
 * Holds typed references to the 29 views of the fragment_drive layout, among them two ScrollViews,
 * a RecyclerView, a TabLayout, a FragmentContainerView, two MaterialCardViews, an enable button
 * and label-and-value text pairs for kilometres, drive count, top speed and points. The inflate
 * overloads create the tree from that layout, and the bind overloads wrap a tree that already
 * exists. In both cases ViewDataBinding creates the concrete subclass, which fills every final
 * field through the protected constructor. Callers use the fields once a factory returns.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDriveBinding extends ViewDataBinding {
  /**
   * Typed as a MaterialCardView, not a TextView, so it offers no setText.
   */
  @NonNull
  public final MaterialCardView calendarTextView;

  @NonNull
  public final TextView driveKm;

  @NonNull
  public final TextView driveKmValue;

  @NonNull
  public final TextView drivePoints;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View drivePointsTooltip;

  @NonNull
  public final TextView drivePointsValue;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final TextView hintDescription;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView report;

  /**
   * A FragmentContainerView hosts a child fragment. The binding only exposes the container; a
   * fragment is placed into it through a FragmentManager using its id.
   */
  @NonNull
  public final FragmentContainerView reportContainer;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final ConstraintLayout scrollHint;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView statsTable;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * tooltipsRoot is the layout's top view, taken from slot 0 in the subclass, so it is the same
   * view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tooltipsRoot;

  @NonNull
  public final TextView topSpeed;

  @NonNull
  public final TextView topSpeedValue;

  @NonNull
  public final TextView totalDrives;

  @NonNull
  public final TextView totalDrivesValue;

  /**
   * The four plain View fields, view to view3, expose only View methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The constructor takes 29 views after _localFieldCount, in the same order as the fields, and
   * the subclass passes them in that order from its array slots.
   */
  protected FragmentDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView calendarTextView, TextView driveKm, TextView driveKmValue,
      TextView drivePoints, View drivePointsTooltip, TextView drivePointsValue,
      MaterialButton enableButton, TextView hintDescription, TextView hintTitle, ImageView icon,
      TextView placeholder, RecyclerView recyclerView, ScrollView report,
      FragmentContainerView reportContainer, TextView reportTitle, ConstraintLayout scrollHint,
      ScrollView scrollView, MaterialCardView statsTable, TabLayout tabLayout, TextView title,
      ConstraintLayout tooltipsRoot, TextView topSpeed, TextView topSpeedValue,
      TextView totalDrives, TextView totalDrivesValue, View view, View view1, View view2,
      View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarTextView = calendarTextView;
    this.driveKm = driveKm;
    this.driveKmValue = driveKmValue;
    this.drivePoints = drivePoints;
    this.drivePointsTooltip = drivePointsTooltip;
    this.drivePointsValue = drivePointsValue;
    this.enableButton = enableButton;
    this.hintDescription = hintDescription;
    this.hintTitle = hintTitle;
    this.icon = icon;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.report = report;
    this.reportContainer = reportContainer;
    this.reportTitle = reportTitle;
    this.scrollHint = scrollHint;
    this.scrollView = scrollView;
    this.statsTable = statsTable;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tooltipsRoot = tooltipsRoot;
    this.topSpeed = topSpeed;
    this.topSpeedValue = topSpeedValue;
    this.totalDrives = totalDrives;
    this.totalDrivesValue = totalDrivesValue;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time; it is null if none was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_drive. When attachToRoot is true the top view is added to root;
    // the returned binding is the same either way.
    return ViewDataBinding.<FragmentDriveBinding>inflateInternal(inflater, R.layout.fragment_drive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view gets no layout parameters from a container until the
    // caller adds it.
    return ViewDataBinding.<FragmentDriveBinding>inflateInternal(inflater, R.layout.fragment_drive, null, false, component);
  }

  @NonNull
  public static FragmentDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of a fragment_drive layout for the cast to hold.
    return (FragmentDriveBinding)bind(component, view, R.layout.fragment_drive);
  }
}
