/*
 * Declares the typed view fields for the manage-group layout and the static factories that produce
 * them. The inflate overloads either inflate the layout fresh, optionally adding it to a parent,
 * or wrap a view that is already inflated through bind. Each overload without a component argument
 * passes the default component from DataBindingUtil. The fields are final, and a subclass fills
 * them once through the protected constructor.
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

public abstract class FragmentManageGroupBinding extends ViewDataBinding {

    /**
     * The view fields are final and annotated non-null, and each one is assigned once in the
     * constructor from the view array that the subclass has resolved.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton addPlacesButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView addedUsersInGroupList;

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    @NonNull
    public final android.widget.TextView deleteGroup;

    @NonNull
    public final com.dordalin.ui.elements.CustomEditText groupName;

    @NonNull
    public final android.widget.ScrollView groupScrollView;

    @NonNull
    public final android.widget.LinearLayout membersLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placesList;

    @NonNull
    public final com.google.android.material.button.MaterialButton save;

    @NonNull
    public final android.view.View topMargin;

    @NonNull
    public final android.widget.TextView youAreAdminTextView;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the views arrive
     * in the order the subclass casts them.
     */
    protected FragmentManageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addPlacesButton,
        androidx.recyclerview.widget.RecyclerView addedUsersInGroupList, com.google.android.material.chip.ChipGroup chipGroup,
        android.widget.TextView deleteGroup, com.dordalin.ui.elements.CustomEditText groupName,
        android.widget.ScrollView groupScrollView, android.widget.LinearLayout membersLayout,
        androidx.recyclerview.widget.RecyclerView placesList, com.google.android.material.button.MaterialButton save,
        android.view.View topMargin, android.widget.TextView youAreAdminTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPlacesButton = addPlacesButton;
        this.addedUsersInGroupList = addedUsersInGroupList;
        this.chipGroup = chipGroup;
        this.deleteGroup = deleteGroup;
        this.groupName = groupName;
        this.groupScrollView = groupScrollView;
        this.membersLayout = membersLayout;
        this.placesList = placesList;
        this.save = save;
        this.topMargin = topMargin;
        this.youAreAdminTextView = youAreAdminTextView;
    }

    /**
     * Uses DataBindingUtil's default component so that callers need not supply one.
     */
    @NonNull
    public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the typed binding; attachToRoot
        // decides whether the inflated view is added to root or only sized against it.
        return ViewDataBinding.<FragmentManageGroupBinding>inflateInternal(inflater, R.layout.fragment_manage_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is not attached and gets no
        // layout params from a parent.
        return ViewDataBinding.<FragmentManageGroupBinding>inflateInternal(inflater, R.layout.fragment_manage_group, null, false, component);
    }

    public static FragmentManageGroupBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManageGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from fragment_manage_group,
        // and casts the result to this type.
        return (FragmentManageGroupBinding)bind(component, view, R.layout.fragment_manage_group);
    }
}
