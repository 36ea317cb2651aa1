/*
 * Connects the settings screen's views to typed fields and accepts one view model, but writes
 * nothing to the views. The constructor gathers the layout's views into a 38-slot array and passes
 * each slot to the superclass. It then clears the root's tag, stores this binding on the root and
 * marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under a lock on this object: invalidation sets it, the pending check reads it and executing the
 * bindings clears it.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * these ids fill slots 1 to 37.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.briive_text_view, 4);
        sViewsWithIds.put(R.id.premium_text_view, 5);
        sViewsWithIds.put(R.id.all_features_text_view, 6);
        sViewsWithIds.put(R.id.get_it_button, 7);
        sViewsWithIds.put(R.id.myAccountLayout, 8);
        sViewsWithIds.put(R.id.myAccountIcon, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.distanceUnitsLayout, 11);
        sViewsWithIds.put(R.id.distanceUnitsIcon, 12);
        sViewsWithIds.put(R.id.selectedDistanceUnits, 13);
        sViewsWithIds.put(R.id.distanceUnitsArrow, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.mapModeLayout, 16);
        sViewsWithIds.put(R.id.mapModeIcon, 17);
        sViewsWithIds.put(R.id.selectedMapMode, 18);
        sViewsWithIds.put(R.id.mapModeArrow, 19);
        sViewsWithIds.put(R.id.delimiter, 20);
        sViewsWithIds.put(R.id.emergency_contacts_layout, 21);
        sViewsWithIds.put(R.id.emergency_contacs_Icon, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.drive_protection_layout, 24);
        sViewsWithIds.put(R.id.drive_protection_title, 25);
        sViewsWithIds.put(R.id.drive_protection_switch, 26);
        sViewsWithIds.put(R.id.view6, 27);
        sViewsWithIds.put(R.id.darkModeLayout, 28);
        sViewsWithIds.put(R.id.darkModeIcon, 29);
        sViewsWithIds.put(R.id.selectedDarkMode, 30);
        sViewsWithIds.put(R.id.darkModeArrow, 31);
        sViewsWithIds.put(R.id.view7, 32);
        sViewsWithIds.put(R.id.supportLayout, 33);
        sViewsWithIds.put(R.id.view4, 34);
        sViewsWithIds.put(R.id.termsOfUseLayout, 35);
        sViewsWithIds.put(R.id.view5, 36);
        sViewsWithIds.put(R.id.privacyPolicyLayout, 37);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 38 is one root slot plus the 37 ids mapped above; mapBindings walks the view tree
        // under root and stores each matched view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order, so bindings[0] lands on
        // scrollView near the end. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            );
        // Clears the tag that layout processing left on the root, so it does not stay on the view.
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the flags on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one recognised. Passing a non-SettingsViewModel value for it
        // throws ClassCastException, while null is accepted.
        if (3 == variableId) {
            setViewModel((com.dordalin.viewmodel.SettingsViewModel) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordalin.viewmodel.SettingsViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; clearing the flags is the whole effect, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
