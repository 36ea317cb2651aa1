/*
 * Concrete binding for fragment_dev_menu. The constructor makes one pass over the inflated tree
 * with mapBindings, putting the root ScrollView in slot 0 and twelve views by id in slots 1 to 12,
 * and then forwards the slots to the parent constructor. The layout has no variables or
 * expressions, so the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings clears that record. mDirtyFlags is read and written under the instance lock,
 * because invalidation and the scheduled rebind can run at different times.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public class FragmentDevMenuBindingImpl extends FragmentDevMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from build_text_view at 1 to clear_ui_data at 12. Any new id needs a free
     * slot below the array size passed in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.build_text_view, 1);
        sViewsWithIds.put(R.id.user_id, 2);
        sViewsWithIds.put(R.id.mode_text_view, 3);
        sViewsWithIds.put(R.id.mode_switch, 4);
        sViewsWithIds.put(R.id.logs_button, 5);
        sViewsWithIds.put(R.id.token_button, 6);
        sViewsWithIds.put(R.id.purchase_test, 7);
        sViewsWithIds.put(R.id.purchase_send, 8);
        sViewsWithIds.put(R.id.crash, 9);
        sViewsWithIds.put(R.id.clear_user_data, 10);
        sViewsWithIds.put(R.id.break_tokens, 11);
        sViewsWithIds.put(R.id.clear_ui_data, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDevMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 for the ScrollView root and 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDevMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, so the slots are out of sequence:
        // breakTokens takes slot 11, buildTextView slot 1 and clearUiData slot 12. A mismatch
        // assigns the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's marker tag is cleared after mapping; setRootTag then keeps the binding on the
        // view under a separate keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction, so hasPendingBindings is true until
        // executeBindings runs once.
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
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed objects whose changes could require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
