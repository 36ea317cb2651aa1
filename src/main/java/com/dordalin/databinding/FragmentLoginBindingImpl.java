/*
 * Binds the login layout's views to typed fields, but binds no values to them. The static table
 * maps eight view ids to slots 1–8 of a nine-entry array that mapBindings fills, and slot 0 holds
 * the root RelativeLayout. The private constructor passes those slots to the superclass's view
 * fields, then tags the root and schedules a first pass. executeBindings only clears the dirty
 * flags, and setViewModel stores the view model without marking anything dirty or requesting a
 * rebind.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index the private constructor casts, for example
        // loginImageView at 1 becomes bindings[1]; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginImageView, 1);
        sViewsWithIds.put(R.id.loginHeaderTextView, 2);
        sViewsWithIds.put(R.id.loginDescriptionTextView, 3);
        sViewsWithIds.put(R.id.facebookLoginSdkButton, 4);
        sViewsWithIds.put(R.id.signupByFacebook, 5);
        sViewsWithIds.put(R.id.signupByGoogle, 6);
        sViewsWithIds.put(R.id.signupByPhone, 7);
        sViewsWithIds.put(R.id.cityBackgroundImageView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.facebook.login.widget.LoginButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has located the view; setRootTag below
        // then ties the root to this binding instance.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 in the mapping below, and it is not tied to any variable; any
                // nonzero value keeps hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false, so a caller
        // can tell that the variable does not belong here.
        if (3 == variableId) {
            setViewModel((com.dordalin.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dordalin.viewmodel.LoginViewModel ViewModel) {
        // Only stores the reference: the dirty flags stay as they are, and nothing is rebound.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
