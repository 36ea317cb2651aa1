/*
 * Holds typed references to the views of the fragment_dev_menu layout: build, user id and mode
 * texts, a mode switch, and buttons for logs, a token, purchase test and send, crash, clearing
 * user or UI data and breaking tokens. The static inflate overloads create the view tree from that
 * layout, and the bind overloads wrap a tree that already exists. In both cases ViewDataBinding
 * creates the concrete subclass, which fills the final fields through the protected constructor.
 * The fields are usable as soon as a factory returns.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * This class attaches no listeners to the buttons or the switch; it only exposes them.
 */
public abstract class FragmentDevMenuBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton breakTokens;

  @NonNull
  public final TextView buildTextView;

  @NonNull
  public final MaterialButton clearUiData;

  @NonNull
  public final MaterialButton clearUserData;

  @NonNull
  public final MaterialButton crash;

  @NonNull
  public final MaterialButton logsButton;

  @NonNull
  public final SwitchMaterial modeSwitch;

  @NonNull
  public final TextView modeTextView;

  @NonNull
  public final MaterialButton purchaseSend;

  @NonNull
  public final MaterialButton purchaseTest;

  @NonNull
  public final MaterialButton tokenButton;

  @NonNull
  public final TextView userId;

  /**
   * Twelve view parameters follow _localFieldCount in the same order as the fields, and the
   * subclass must keep that order when it passes array slots.
   */
  protected FragmentDevMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton breakTokens, TextView buildTextView, MaterialButton clearUiData,
      MaterialButton clearUserData, MaterialButton crash, MaterialButton logsButton,
      SwitchMaterial modeSwitch, TextView modeTextView, MaterialButton purchaseSend,
      MaterialButton purchaseTest, MaterialButton tokenButton, TextView userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakTokens = breakTokens;
    this.buildTextView = buildTextView;
    this.clearUiData = clearUiData;
    this.clearUserData = clearUserData;
    this.crash = crash;
    this.logsButton = logsButton;
    this.modeSwitch = modeSwitch;
    this.modeTextView = modeTextView;
    this.purchaseSend = purchaseSend;
    this.purchaseTest = purchaseTest;
    this.tokenButton = tokenButton;
    this.userId = userId;
  }

  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds at call time, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated top view is added to root. When root is non-null
    // and attachToRoot is false, root is still used for layout parameters.
    return ViewDataBinding.<FragmentDevMenuBinding>inflateInternal(inflater, R.layout.fragment_dev_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentDevMenuBinding>inflateInternal(inflater, R.layout.fragment_dev_menu, null, false, component);
  }

  @NonNull
  public static FragmentDevMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the top view of a fragment_dev_menu layout, because the cast assumes
    // the binding found for that layout id is of this type.
    return (FragmentDevMenuBinding)bind(component, view, R.layout.fragment_dev_menu);
  }
}
