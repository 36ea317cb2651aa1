/*
 * Holds typed references to five views of the fragment_drive_history layout: a calendar card,
 * date, title and total-drives texts, and a RecyclerView. It also offers static factories that
 * create or wrap that layout. The inflate overloads inflate it, and the bind overloads attach to
 * an existing top view. Both go through ViewDataBinding, which builds the concrete subclass and
 * fills the final fields via the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dordalin.R;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentDriveHistoryBinding extends ViewDataBinding {
  /**
   * Typed as a MaterialCardView rather than a TextView, so it offers no setText.
   */
  @NonNull
  public final MaterialCardView calendarTextView;

  @NonNull
  public final TextView date;

  /**
   * This class sets no adapter on the list; it only exposes it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDrives;

  /**
   * Five views follow _localFieldCount, in the same order as the fields.
   */
  protected FragmentDriveHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView calendarTextView, TextView date, RecyclerView recyclerView, TextView title,
      TextView totalDrives) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarTextView = calendarTextView;
    this.date = date;
    this.recyclerView = recyclerView;
    this.title = title;
    this.totalDrives = totalDrives;
  }

  @NonNull
  public static FragmentDriveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root still supplies layout parameters but does
    // not receive the view.
    return ViewDataBinding.<FragmentDriveHistoryBinding>inflateInternal(inflater, R.layout.fragment_drive_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentDriveHistoryBinding>inflateInternal(inflater, R.layout.fragment_drive_history, null, false, component);
  }

  @NonNull
  public static FragmentDriveHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of a fragment_drive_history layout for the cast to hold.
    return (FragmentDriveHistoryBinding)bind(component, view, R.layout.fragment_drive_history);
  }
}
