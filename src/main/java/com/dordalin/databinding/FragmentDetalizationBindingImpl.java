/*
 * Concrete binding for fragment_detalization. The constructor walks the inflated tree once with
 * mapBindings, using sViewsWithIds to put each identified view at a fixed slot of an array, and
 * then hands the slots to the parent constructor. The layout has no variables or expressions. As a
 * result, the dirty-flag methods only track whether a rebind was requested, and executeBindings
 * only clears that flag. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public class FragmentDetalizationBindingImpl extends FragmentDetalizationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is found
     * without an id, so the highest slot here (9) must stay below the size passed to mapBindings
     * (10).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.card_root, 3);
        sViewsWithIds.put(R.id.road_title, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.update_time, 6);
        sViewsWithIds.put(R.id.image_view, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.add_to_place_text_view, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDetalizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array length: slot 0 for the root RelativeLayout plus the nine id-mapped
        // views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDetalizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so each slot must match its field. For
        // example, slot 9 (add_to_place_text_view) goes first and slot 1 (mapView) goes seventh. A
        // wrong slot assigns the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.gms.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The plain tag carried the marker that mapBindings read, so it is cleared here.
        // setRootTag then stores this binding on the root under a separate keyed tag so the view
        // can be resolved back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called in the constructor so that hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables; setting it marks a full rebind
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; ViewDataBinding schedules executeBindings rather than
        // running it inline.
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
        // Nothing is stored for any variableId, and true is returned whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed object exists whose change could
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
