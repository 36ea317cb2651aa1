/*
 * Concrete binding for fragment_drive. The constructor walks the inflated tree once with
 * mapBindings and places 30 views into array slots: 28 by id through sViewsWithIds, and two, in
 * slots 0 and 1, found without an id. It passes 29 of the slots to the parent constructor and
 * keeps slot 1 privately. The layout has no variables or expressions, so the dirty-flag methods
 * only record whether a rebind is pending, and executeBindings clears that record under the
 * instance lock.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public class FragmentDriveBindingImpl extends FragmentDriveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 29 come from this table. Slots 0 and 1 are left out because those views are
     * located without an id, so a new id must take slot 30 or higher, and the array size must grow
     * to match.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drive_points_tooltip, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.scroll_hint, 4);
        // This id constant is taken from the com.facebook R class instead of the app's R; the
        // lookup matches whichever view carries that id value.
        sViewsWithIds.put(com.facebook.R.id.icon, 5);
        sViewsWithIds.put(R.id.hint_title, 6);
        sViewsWithIds.put(R.id.hint_description, 7);
        sViewsWithIds.put(R.id.enable_button, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.calendar_text_view, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.report, 13);
        sViewsWithIds.put(R.id.report_title, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.report_container, 16);
        sViewsWithIds.put(R.id.stats_table, 17);
        sViewsWithIds.put(R.id.drive_km_value, 18);
        sViewsWithIds.put(R.id.drive_km, 19);
        sViewsWithIds.put(R.id.view1, 20);
        sViewsWithIds.put(R.id.total_drives_value, 21);
        sViewsWithIds.put(R.id.total_drives, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.top_speed_value, 24);
        sViewsWithIds.put(R.id.top_speed, 25);
        sViewsWithIds.put(R.id.view3, 26);
        sViewsWithIds.put(R.id.drive_points_value, 27);
        sViewsWithIds.put(R.id.drive_points, 28);
        sViewsWithIds.put(R.id.placeholder, 29);
    }
    /**
     * Slot 1 is the only mapped view not exposed as a public field; the binding keeps it so that
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDriveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: 0 for the root ConstraintLayout, 1 for the inner ConstraintLayout kept as
        // mboundView1, and 2 to 29 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slots are out of sequence. For
        // example, calendarTextView takes slot 11, tooltipsRoot takes slot 0 (the root), and view1
        // to view3 take slots 20, 23 and 26. A wrong slot assigns the wrong view or fails the
        // cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both views found without an id, slot 1 and the root held in tooltipsRoot, have their
        // marker tags cleared after mapping. setRootTag then keeps this binding on the root under
        // a separate keyed tag.
        this.mboundView1.setTag(null);
        this.tooltipsRoot.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending, so hasPendingBindings returns true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for a full rebind, since no variable needs a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, including the all-ones starting value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted, and true is returned with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount was passed as 0, so nothing is observed and no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire rebind for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
