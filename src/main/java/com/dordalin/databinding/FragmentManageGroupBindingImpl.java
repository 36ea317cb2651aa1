/*
 * Resolves the manage-group layout's views and holds no bound variables. The static table maps ten
 * view ids to slots 1–10 of an eleven-entry array, and slot 0 is the root ScrollView, which
 * becomes groupScrollView. Only one dirty flag exists: invalidateAll sets it and requests a
 * rebind. executeBindings clears it without touching any view.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class FragmentManageGroupBindingImpl extends FragmentManageGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must line up with the indices cast in the private constructor, for
        // example deleteGroup at 10 becomes bindings[10].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.you_are_admin_text_view, 1);
        sViewsWithIds.put(R.id.topMargin, 2);
        sViewsWithIds.put(R.id.group_name, 3);
        sViewsWithIds.put(R.id.chip_group, 4);
        sViewsWithIds.put(R.id.membersLayout, 5);
        sViewsWithIds.put(R.id.added_users_in_group_list, 6);
        sViewsWithIds.put(R.id.places_list, 7);
        sViewsWithIds.put(R.id.add_places_button, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.deleteGroup, 10);
    }

    public FragmentManageGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentManageGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.dordalin.ui.elements.CustomEditText) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // groupScrollView is bindings[0], the root, so this clears the root's layout tag before
        // setRootTag ties it to this binding.
        this.groupScrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below, so any invalidation sets exactly
                // that bit.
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
        // Has no variables to store; the result is true for whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
