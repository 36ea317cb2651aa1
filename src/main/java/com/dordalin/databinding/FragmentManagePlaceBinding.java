/*
 * Declares the manage-place layout's typed views and the view model slot, plus the static
 * factories that inflate or wrap the layout. Three of the fields are bindings of included layouts
 * rather than plain views, so a caller reaches their contents through those nested bindings. The
 * view model is kept in a protected bindable field: getViewModel reads it, and the subclass's
 * setViewModel writes it. The inflate and bind overloads mirror each other, and each overload
 * without a component argument supplies the default component from DataBindingUtil.
 */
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
import com.dordalin.viewmodel.ManagePlaceViewModel;

public abstract class FragmentManagePlaceBinding extends ViewDataBinding {

    /**
     * addIcon, addLocation and connectGroups are each the binding object of an included layout, so
     * their views and variables are reached through that nested binding.
     */
    @NonNull
    public final com.dordalin.databinding.LayoutIconTitleBinding addIcon;

    @NonNull
    public final com.dordalin.databinding.LayoutIconTitleBinding addLocation;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonsLayout;

    @NonNull
    public final com.dordalin.databinding.LayoutIconTitleBinding connectGroups;

    @NonNull
    public final android.widget.TextView delete;

    @NonNull
    public final com.google.android.gms.maps.MapView mapView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout motionLayout;

    @NonNull
    public final com.dordalin.ui.elements.InstantAutoComplete placeName;

    @NonNull
    public final com.google.android.material.button.MaterialButton save;

    @NonNull
    public final android.view.View view1;

    // variables
    @Bindable
    protected ManagePlaceViewModel mViewModel;

    /**
     * The superclass records _localFieldCount as the number of observed fields; the subclass
     * passes 3, one for each included binding.
     */
    protected FragmentManagePlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.dordalin.databinding.LayoutIconTitleBinding addIcon,
        com.dordalin.databinding.LayoutIconTitleBinding addLocation,
        androidx.constraintlayout.widget.ConstraintLayout buttonsLayout,
        com.dordalin.databinding.LayoutIconTitleBinding connectGroups, android.widget.TextView delete,
        com.google.android.gms.maps.MapView mapView,
        androidx.constraintlayout.widget.ConstraintLayout motionLayout,
        com.dordalin.ui.elements.InstantAutoComplete placeName,
        com.google.android.material.button.MaterialButton save, android.view.View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.addLocation = addLocation;
        this.buttonsLayout = buttonsLayout;
        this.connectGroups = connectGroups;
        this.delete = delete;
        this.mapView = mapView;
        this.motionLayout = motionLayout;
        this.placeName = placeName;
        this.save = save;
        this.view1 = view1;
    }

    /**
     * The subclass stores the value and schedules a rebind, which pushes the view model's name
     * into placeName.
     */
    public abstract void setViewModel(@Nullable ManagePlaceViewModel viewModel);

    @Nullable
    public ManagePlaceViewModel getViewModel() {
        // Returns whatever setViewModel last stored, and null before the first call.
        return mViewModel;
    }

    @NonNull
    public static FragmentManagePlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManagePlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_manage_place and returns it cast to this binding type;
        // root is used for sizing and, when attachToRoot is true, as the parent.
        return ViewDataBinding.<FragmentManagePlaceBinding>inflateInternal(inflater, R.layout.fragment_manage_place, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManagePlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManagePlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the result is not attached and receives no parent-derived
        // layout params.
        return ViewDataBinding.<FragmentManagePlaceBinding>inflateInternal(inflater, R.layout.fragment_manage_place, null, false, component);
    }

    public static FragmentManagePlaceBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManagePlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from fragment_manage_place and casts it
        // to this type.
        return (FragmentManagePlaceBinding)bind(component, view, R.layout.fragment_manage_place);
    }
}
