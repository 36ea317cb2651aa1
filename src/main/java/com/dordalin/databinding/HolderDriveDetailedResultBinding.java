/*
 * Gives typed access to the five views of holder_drive_detailed_result, including its root
 * ConstraintLayout, so a holder can set a count and a day label without findViewById. Callers
 * either inflate the layout through an inflate overload, all of which reach inflateInternal with
 * this layout id, or wrap an existing view with bind. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public abstract class HolderDriveDetailedResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView day;

  /**
   * Typed as a plain View, so only generic View properties are reachable through this field.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final View view;

  /**
   * Parameters arrive in field-name order (constraintLayout, count, day, progress, view), so a
   * subclass must pass its mapped views by matching names, not slot numbers.
   */
  protected HolderDriveDetailedResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, TextView count, TextView day,
      View progress, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.count = count;
    this.day = day;
    this.progress = progress;
    this.view = view;
  }

  @NonNull
  public static HolderDriveDetailedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDriveDetailedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the new root to root immediately. With false, root is only borrowed
    // to build layout params.
    return ViewDataBinding.<HolderDriveDetailedResultBinding>inflateInternal(inflater, R.layout.holder_drive_detailed_result, root, attachToParent, component);
  }

  @NonNull
  public static HolderDriveDetailedResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDriveDetailedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and any layout params declared
    // on it are not resolved.
    return ViewDataBinding.<HolderDriveDetailedResultBinding>inflateInternal(inflater, R.layout.holder_drive_detailed_result, null, false, component);
  }

  public static HolderDriveDetailedResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDriveDetailedResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the library matches it against this layout
    // id.
    return (HolderDriveDetailedResultBinding)bind(component, view, R.layout.holder_drive_detailed_result);
  }
}
