/*
 * Holds references to the four views of the SOS timer layout: cancel button, description text,
 * PulsatingTimer and title text. Static inflate and bind methods hand the layout id and a
 * component to ViewDataBinding, which creates the concrete binding that calls the constructor.
 * Overloads without a component use DataBindingUtil's default.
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
import com.google.android.material.button.MaterialButton;
import com.renvodex.pulsatingtimer.PulsatingTimer;

public abstract class FragmentSosTimerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final PulsatingTimer pulsatingTimer;

  @NonNull
  public final TextView title;

  /**
   * Stores each view as given; _localFieldCount is the number of observed fields.
   */
  protected FragmentSosTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, TextView description, PulsatingTimer pulsatingTimer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.pulsatingTimer = pulsatingTimer;
    this.title = title;
  }

  /**
   * The parent supplies layout parameters, and attachToParent decides whether the root is added to
   * it.
   */
  @NonNull
  public static FragmentSosTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_sos_timer and returns its binding, using the given component for binding
   * adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentSosTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSosTimerBinding>inflateInternal(inflater, R.layout.fragment_sos_timer, parent, attachToParent, component);
  }

  /**
   * No parent: the root is neither attached nor given a parent's layout parameters.
   */
  @NonNull
  public static FragmentSosTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSosTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSosTimerBinding>inflateInternal(inflater, R.layout.fragment_sos_timer, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  @NonNull
  public static FragmentSosTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSosTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes fragment_sos_timer's binding is this type.
    return (FragmentSosTimerBinding)bind(component, view, R.layout.fragment_sos_timer);
  }
}
