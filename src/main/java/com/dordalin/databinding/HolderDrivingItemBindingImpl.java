/*
 * Concrete binding for holder_driving_item. One walk over the inflated tree fills a nineteen-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 18 hold the views whose ids are
 * listed in the static table. The private constructor casts each slot to the parent's field type
 * and passes them in the parent's parameter order. No variables or observable fields exist, so the
 * only state is a dirty flag set by invalidateAll and cleared by executeBindings.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class HolderDrivingItemBindingImpl extends HolderDrivingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read back in the private constructor; for
        // example, mapView is 6 and is cast from bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.time_text_view, 3);
        sViewsWithIds.put(R.id.statistic, 4);
        sViewsWithIds.put(R.id.drive_rating, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.incidents_count, 7);
        sViewsWithIds.put(R.id.incidents, 8);
        sViewsWithIds.put(R.id.delimiter1, 9);
        sViewsWithIds.put(R.id.top_speed_value, 10);
        sViewsWithIds.put(R.id.top_speed, 11);
        sViewsWithIds.put(R.id.delimiter2, 12);
        sViewsWithIds.put(R.id.distance_value, 13);
        sViewsWithIds.put(R.id.distance, 14);
        sViewsWithIds.put(R.id.before, 15);
        // Looked up in the com.facebook R class, so the view with that id fills the icon field.
        sViewsWithIds.put(com.facebook.R.id.icon, 16);
        sViewsWithIds.put(R.id.after, 17);
        sViewsWithIds.put(R.id.view, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderDrivingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root plus the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HolderDrivingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found in that slot; if slot 6 did not hold a MapView,
        // construction would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[18]
            );
        // The root is kept privately, because the parent exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's layout tag is cleared, setRootTag stores this binding on the root so it
        // can be fetched back from the view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules executeBindings.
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
        // The lock guards this read of the flag against invalidateAll on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does; no view content is set from here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registered observable reaches this, since the local field count passed to super is 0.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
