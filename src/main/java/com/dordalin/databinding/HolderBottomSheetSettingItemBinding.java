/*
 * Holds the image and name views of one bottom-sheet setting item layout. Static inflate and bind
 * methods pass the layout id and a component to ViewDataBinding, which creates the concrete
 * binding that calls the constructor. Overloads without a component use DataBindingUtil's default
 * component.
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

public abstract class HolderBottomSheetSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  /**
   * Stores both views unchanged; _localFieldCount is the number of observed fields.
   */
  protected HolderBottomSheetSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemImage, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  /**
   * The parent gives layout parameters, and attachToParent decides whether the root is added to
   * it.
   */
  @NonNull
  public static HolderBottomSheetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates holder_bottom_sheet_setting_item with the given component for binding adapters.
   */
  @NonNull
  @Deprecated
  public static HolderBottomSheetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HolderBottomSheetSettingItemBinding>inflateInternal(inflater, R.layout.holder_bottom_sheet_setting_item, parent, attachToParent, component);
  }

  /**
   * With no parent, the root is unattached and has no parent layout parameters.
   */
  @NonNull
  public static HolderBottomSheetSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderBottomSheetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderBottomSheetSettingItemBinding>inflateInternal(inflater, R.layout.holder_bottom_sheet_setting_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  @NonNull
  public static HolderBottomSheetSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderBottomSheetSettingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes this layout id yields this binding type.
    return (HolderBottomSheetSettingItemBinding)bind(component, view, R.layout.holder_bottom_sheet_setting_item);
  }
}
