/*
 * Wraps the views of the holder_date_item layout so callers can reach its single text view without
 * lookups. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * resource id, and each bind overload attaches to a view that was already inflated. The overloads
 * without a component supply DataBindingUtil's default one.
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

public abstract class HolderDateItemBinding extends ViewDataBinding {
  /**
   * Text view with id date_text_view. The implementing subclass fills it from slot 1 of its mapped
   * views.
   */
  @NonNull
  public final TextView dateTextView;

  protected HolderDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
  }

  @NonNull
  public static HolderDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent is still used to build the root's layout params, but the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderDateItemBinding>inflateInternal(inflater, R.layout.holder_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout params declared on the root element in XML are not resolved
    // against a container.
    return ViewDataBinding.<HolderDateItemBinding>inflateInternal(inflater, R.layout.holder_date_item, null, false, component);
  }

  public static HolderDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated holder_date_item. The cast relies on the library
    // returning the binding registered for that layout id.
    return (HolderDateItemBinding)bind(component, view, R.layout.holder_date_item);
  }
}
