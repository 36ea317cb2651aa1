/*
 * Finds the short drive stats layout's views, hands them to the superclass fields and keeps a
 * dirty-flag word, but binds no data. The constructor maps the view tree into a 30-slot array,
 * passes each slot to its field, clears the root tag and invalidates. invalidateAll sets the flag,
 * hasPendingBindings reads it and executeBindings clears it, each under a lock on this object.
 * setVariable stores nothing and returns true for any id.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class FragmentShortDriveStatsBindingImpl extends FragmentShortDriveStatsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1 to 29; slot 0 is the root ConstraintLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hard_breaking_tooltip, 1);
        sViewsWithIds.put(R.id.rapid_acceleration_tooltip, 2);
        sViewsWithIds.put(R.id.over_speed_tooltip, 3);
        sViewsWithIds.put(R.id.phone_use_tooltip, 4);
        sViewsWithIds.put(R.id.phone_use_group, 5);
        sViewsWithIds.put(R.id.over_speed_group, 6);
        sViewsWithIds.put(R.id.rapid_acceleration_group, 7);
        sViewsWithIds.put(R.id.hard_breaking_group, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.hard_breaking_progress, 10);
        sViewsWithIds.put(R.id.hard_breaking_count, 11);
        sViewsWithIds.put(R.id.hard_breaking_arrow, 12);
        sViewsWithIds.put(R.id.hard_breaking_view, 13);
        sViewsWithIds.put(R.id.hard_breaking_title, 14);
        sViewsWithIds.put(R.id.rapid_acceleration_progress, 15);
        sViewsWithIds.put(R.id.rapid_acceleration_count, 16);
        sViewsWithIds.put(R.id.rapid_acceleration_arrow, 17);
        sViewsWithIds.put(R.id.rapid_acceleration_view, 18);
        sViewsWithIds.put(R.id.rapid_acceleration_title, 19);
        sViewsWithIds.put(R.id.over_speed_progress, 20);
        sViewsWithIds.put(R.id.over_speed_count, 21);
        sViewsWithIds.put(R.id.over_speed_arrow, 22);
        sViewsWithIds.put(R.id.over_speed_view, 23);
        sViewsWithIds.put(R.id.over_speed_title, 24);
        sViewsWithIds.put(R.id.phone_use_progress, 25);
        sViewsWithIds.put(R.id.phone_use_count, 26);
        sViewsWithIds.put(R.id.phone_use_arrow, 27);
        sViewsWithIds.put(R.id.phone_use_view, 28);
        sViewsWithIds.put(R.id.phone_use_title, 29);
    }
    /**
     * Starts with all bits set, so a pending rebind is reported right away.
     */
    private long mDirtyFlags = -1L;

    public FragmentShortDriveStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root plus 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentShortDriveStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order; for example slot 12 goes to
        // hardBreakingArrow, second in that order. A type mismatch in any cast throws
        // ClassCastException; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[9]
            );
        // Clears the layout-processing tag on the root before the binding is stored there.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is checked and the value is ignored; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
