/*
 * Gives typed access to six views of holder_logout_item: an icon, logout and time text views, and
 * three plain views. Callers inflate through overloads that all end in
 * ViewDataBinding.inflateInternal with this layout id, or wrap an existing root with bind.
 * Overloads without a component fall back to DataBindingUtil's default component. The fields
 * after, before, icon, timeTextView and view share their names and types with those of
 * HolderDrivingItemBinding.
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

public abstract class HolderLogoutItemBinding extends ViewDataBinding {
  @NonNull
  public final View after;

  @NonNull
  public final View before;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final View view;

  /**
   * Arguments arrive in alphabetical field order, which a subclass must follow when passing its
   * mapped views.
   */
  protected HolderLogoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View after, View before, ImageView icon, TextView logoutTextView, TextView timeTextView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.after = after;
    this.before = before;
    this.icon = icon;
    this.logoutTextView = logoutTextView;
    this.timeTextView = timeTextView;
    this.view = view;
  }

  @NonNull
  public static HolderLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // The parent is used for layout params; attachToParent decides whether the view is added to it
    // at once.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HolderLogoutItemBinding>inflateInternal(inflater, R.layout.holder_logout_item, root, attachToParent, component);
  }

  @NonNull
  public static HolderLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays detached and its XML layout params are not resolved.
    return ViewDataBinding.<HolderLogoutItemBinding>inflateInternal(inflater, R.layout.holder_logout_item, null, false, component);
  }

  public static HolderLogoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderLogoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a holder_logout_item inflation, which the library matches by this
    // layout id.
    return (HolderLogoutItemBinding)bind(component, view, R.layout.holder_logout_item);
  }
}
