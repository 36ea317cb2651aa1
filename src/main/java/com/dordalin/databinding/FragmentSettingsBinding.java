package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView allFeaturesTextView;

    @NonNull
    public final android.widget.TextView briiveTextView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final android.widget.ImageView darkModeArrow;

    @NonNull
    public final android.widget.ImageView darkModeIcon;

    @NonNull
    public final android.widget.RelativeLayout darkModeLayout;

    @NonNull
    public final android.view.View delimiter;

    @NonNull
    public final android.widget.ImageView distanceUnitsArrow;

    @NonNull
    public final android.widget.ImageView distanceUnitsIcon;

    @NonNull
    public final android.widget.RelativeLayout distanceUnitsLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout driveProtectionLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat driveProtectionSwitch;

    @NonNull
    public final android.widget.TextView driveProtectionTitle;

    @NonNull
    public final android.widget.ImageView emergencyContacsIcon;

    @NonNull
    public final android.widget.RelativeLayout emergencyContactsLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton getItButton;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.ImageView mapModeArrow;

    @NonNull
    public final android.widget.ImageView mapModeIcon;

    @NonNull
    public final android.widget.RelativeLayout mapModeLayout;

    @NonNull
    public final android.widget.ImageView myAccountIcon;

    @NonNull
    public final android.widget.RelativeLayout myAccountLayout;

    @NonNull
    public final android.widget.TextView premiumTextView;

    @NonNull
    public final android.widget.RelativeLayout privacyPolicyLayout;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView selectedDarkMode;

    @NonNull
    public final android.widget.TextView selectedDistanceUnits;

    @NonNull
    public final android.widget.TextView selectedMapMode;

    @NonNull
    public final android.widget.RelativeLayout supportLayout;

    @NonNull
    public final android.widget.RelativeLayout termsOfUseLayout;

    @NonNull
    public final android.view.View view;

    @NonNull
    public final android.view.View view1;

    @NonNull
    public final android.view.View view2;

    @NonNull
    public final android.view.View view3;

    @NonNull
    public final android.view.View view4;

    @NonNull
    public final android.view.View view5;

    @NonNull
    public final android.view.View view6;

    @NonNull
    public final android.view.View view7;

    // variables
    @Bindable
    protected com.dordalin.viewmodel.SettingsViewModel mViewModel;

    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView allFeaturesTextView,
        android.widget.TextView briiveTextView,
        com.google.android.material.card.MaterialCardView cardView,
        android.widget.ImageView darkModeArrow,
        android.widget.ImageView darkModeIcon,
        android.widget.RelativeLayout darkModeLayout,
        android.view.View delimiter,
        android.widget.ImageView distanceUnitsArrow,
        android.widget.ImageView distanceUnitsIcon,
        android.widget.RelativeLayout distanceUnitsLayout,
        androidx.constraintlayout.widget.ConstraintLayout driveProtectionLayout,
        androidx.appcompat.widget.SwitchCompat driveProtectionSwitch,
        android.widget.TextView driveProtectionTitle,
        android.widget.ImageView emergencyContacsIcon,
        android.widget.RelativeLayout emergencyContactsLayout,
        com.google.android.material.button.MaterialButton getItButton,
        android.widget.ImageView imageView,
        android.widget.ImageView mapModeArrow,
        android.widget.ImageView mapModeIcon,
        android.widget.RelativeLayout mapModeLayout,
        android.widget.ImageView myAccountIcon,
        android.widget.RelativeLayout myAccountLayout,
        android.widget.TextView premiumTextView,
        android.widget.RelativeLayout privacyPolicyLayout,
        android.widget.ScrollView scrollView,
        android.widget.TextView selectedDarkMode,
        android.widget.TextView selectedDistanceUnits,
        android.widget.TextView selectedMapMode,
        android.widget.RelativeLayout supportLayout,
        android.widget.RelativeLayout termsOfUseLayout,
        android.view.View view,
        android.view.View view1,
        android.view.View view2,
        android.view.View view3,
        android.view.View view4,
        android.view.View view5,
        android.view.View view6,
        android.view.View view7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allFeaturesTextView = allFeaturesTextView;
        this.briiveTextView = briiveTextView;
        this.cardView = cardView;
        this.darkModeArrow = darkModeArrow;
        this.darkModeIcon = darkModeIcon;
        this.darkModeLayout = darkModeLayout;
        this.delimiter = delimiter;
        this.distanceUnitsArrow = distanceUnitsArrow;
        this.distanceUnitsIcon = distanceUnitsIcon;
        this.distanceUnitsLayout = distanceUnitsLayout;
        this.driveProtectionLayout = driveProtectionLayout;
        this.driveProtectionSwitch = driveProtectionSwitch;
        this.driveProtectionTitle = driveProtectionTitle;
        this.emergencyContacsIcon = emergencyContacsIcon;
        this.emergencyContactsLayout = emergencyContactsLayout;
        this.getItButton = getItButton;
        this.imageView = imageView;
        this.mapModeArrow = mapModeArrow;
        this.mapModeIcon = mapModeIcon;
        this.mapModeLayout = mapModeLayout;
        this.myAccountIcon = myAccountIcon;
        this.myAccountLayout = myAccountLayout;
        this.premiumTextView = premiumTextView;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.scrollView = scrollView;
        this.selectedDarkMode = selectedDarkMode;
        this.selectedDistanceUnits = selectedDistanceUnits;
        this.selectedMapMode = selectedMapMode;
        this.supportLayout = supportLayout;
        this.termsOfUseLayout = termsOfUseLayout;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
    }

    public abstract void setViewModel(@Nullable com.dordalin.viewmodel.SettingsViewModel viewModel);

    @Nullable
    public com.dordalin.viewmodel.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
    }

    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
    }
}
