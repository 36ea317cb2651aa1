/*
 * Declares the map screen's typed views and the static factories that inflate the layout or wrap
 * an existing view. The layout's views include two fragment containers, a recycler view, two
 * pagers and two text views. No bindable variable is declared here, so the class is only a typed
 * handle to those views. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one.
 */
package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public abstract class FragmentMapBinding extends ViewDataBinding {

    /**
     * Each view field is final and annotated non-null, and the protected constructor assigns it
     * once from what the subclass resolved.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView bottomSheetContainer;

    @NonNull
    public final android.widget.TextView imSafeButton;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView mapContainerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout maplayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout motionLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView sosButton;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 sosViewPager;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * _localFieldCount goes to the base class as the number of observable fields to watch; the
     * views follow in the order the subclass casts them.
     */
    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.fragment.app.FragmentContainerView bottomSheetContainer,
        android.widget.TextView imSafeButton, androidx.fragment.app.FragmentContainerView mapContainerView,
        androidx.constraintlayout.widget.ConstraintLayout maplayout,
        androidx.constraintlayout.widget.ConstraintLayout motionLayout,
        androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView sosButton,
        androidx.viewpager2.widget.ViewPager2 sosViewPager, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetContainer = bottomSheetContainer;
        this.imSafeButton = imSafeButton;
        this.mapContainerView = mapContainerView;
        this.maplayout = maplayout;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.sosButton = sosButton;
        this.sosViewPager = sosViewPager;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so callers only choose the parent and whether to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_map and returns the typed binding; attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned view has no parent-derived
        // layout params.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
    }

    public static FragmentMapBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from fragment_map and casts it to this
        // type.
        return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
    }
}
