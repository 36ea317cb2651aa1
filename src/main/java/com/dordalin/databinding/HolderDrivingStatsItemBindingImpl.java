/*
 * Concrete binding for holder_driving_stats_item. A single tree walk fills a sixteen-slot array:
 * slot 0 holds the root card and slots 1 to 15 hold the id-tagged views from the static table. The
 * private constructor casts each slot, passes them in the parent's parameter order, then marks the
 * binding dirty. With no variables or observables, the dirty flag is its only mutable state.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class HolderDrivingStatsItemBindingImpl extends HolderDrivingStatsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot values are read back by index in the private constructor; for example,
        // top_speed_value is 5 and topSpeedValue is cast from bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.top_speed, 4);
        sViewsWithIds.put(R.id.top_speed_value, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.hard_breaking_count, 7);
        sViewsWithIds.put(R.id.rapid_acceleration_count, 8);
        sViewsWithIds.put(R.id.over_speed_count, 9);
        sViewsWithIds.put(R.id.phone_use_count, 10);
        sViewsWithIds.put(R.id.hard_breaking, 11);
        sViewsWithIds.put(R.id.rapid_acceleration, 12);
        sViewsWithIds.put(R.id.drive_rating, 13);
        sViewsWithIds.put(R.id.over_speed, 14);
        sViewsWithIds.put(R.id.phone_use, 15);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public HolderDrivingStatsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HolderDrivingStatsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found in that slot, such as MapView in slot 6, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root here is a MaterialCardView, kept private with no public field.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the layout tag from the root, then stores this binding on it for later lookup
        // from the view.
        setRootTag(root);
        // Sets the flag from all ones to 1 and asks for a rebind on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Every id is reported as set, but nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to zero makes hasPendingBindings false; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observable listener ever calls this.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
