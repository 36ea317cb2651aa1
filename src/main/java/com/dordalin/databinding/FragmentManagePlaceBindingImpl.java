/*
 * Keeps placeName's text and the view model's name in step in both directions, and fills three
 * included icon-and-title layouts. setViewModel sets flag 0x8 and requests a rebind, after which
 * executeBindings reads getName and writes it into placeName. A user's edit runs the text
 * watcher's listener, which passes the new text to setName. The single mDirtyFlags field, guarded
 * by synchronized(this), decides which of these steps a pass runs. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the three nested
 * bindings as well.
 */
package com.dordalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalin.R;

public class FragmentManagePlaceBindingImpl extends FragmentManagePlaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 10 matches the array that mapBindings fills in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The three includes sit inside the view at slot 2, buttonsLayout, and their bindings fill
        // slots 3, 4 and 5, which the constructor reads as addIcon, addLocation and connectGroups.
        sIncludes.setIncludes(2, 
            new String[] {"layout_icon_title", "layout_icon_title", "layout_icon_title"},
            new int[] {3, 4, 5},
            new int[] {com.dordalin.R.layout.layout_icon_title,
                com.dordalin.R.layout.layout_icon_title,
                com.dordalin.R.layout.layout_icon_title});
        // Only views that carry an id and no binding expression appear here: slots 6–9. Slot 0,
        // the root, and slot 1, placeName, are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.save, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener placeNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(placeName);
            // localize variables for thread safety
            com.dordalin.viewmodel.ManagePlaceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setName(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentManagePlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root, placeName, buttonsLayout, three includes and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentManagePlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three included bindings, which onFieldChange tells
        // apart by localFieldId 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.dordalin.databinding.LayoutIconTitleBinding) bindings[3]
            , (com.dordalin.databinding.LayoutIconTitleBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dordalin.databinding.LayoutIconTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.gms.maps.MapView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dordalin.ui.elements.InstantAutoComplete) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Registers the included binding as a child of this one, so that changes to it reach
        // onFieldChange.
        setContainedBinding(this.addIcon);
        setContainedBinding(this.addLocation);
        this.buttonsLayout.setTag(null);
        setContainedBinding(this.connectGroups);
        this.motionLayout.setTag(null);
        // The root and placeName were located by their layout tags; clearing them leaves
        // setRootTag to tag the root with this binding.
        this.placeName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is flag 4, the full-refresh bit; executeBindings uses it to run the
                // one-time setup of icons, titles and the text watcher, and it also satisfies the
                // 0x18L mask, so the name is reread.
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated too, so the next pass also reruns their own
        // bindings.
        addIcon.invalidateAll();
        addLocation.invalidateAll();
        connectGroups.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the three nested ones still has unapplied
        // changes.
        if (addIcon.hasPendingBindings()) {
            return true;
        }
        if (addLocation.hasPendingBindings()) {
            return true;
        }
        if (connectGroups.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.dordalin.viewmodel.ManagePlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dordalin.viewmodel.ManagePlaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 falls within the 0x18L mask in executeBindings, so the next pass rereads
            // getName and writes it into placeName.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that variable id 3, the view model, changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner down to every included binding, so that they observe
        // under the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        addIcon.setLifecycleOwner(lifecycleOwner);
        addLocation.setLifecycleOwner(lifecycleOwner);
        connectGroups.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId maps to one included binding and one dirty bit: 0 sets 0x1L for
        // addLocation, 1 sets 0x2L for addIcon, 2 sets 0x4L for connectGroups. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddLocation((com.dordalin.databinding.LayoutIconTitleBinding) object, fieldId);
            case 1 :
                return onChangeAddIcon((com.dordalin.databinding.LayoutIconTitleBinding) object, fieldId);
            case 2 :
                return onChangeConnectGroups((com.dordalin.databinding.LayoutIconTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddLocation(com.dordalin.databinding.LayoutIconTitleBinding AddLocation, int fieldId) {
        // A fieldId of 0 marks the nested binding as a whole changed; any other fieldId is
        // ignored, and false is returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddIcon(com.dordalin.databinding.LayoutIconTitleBinding AddIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectGroups(com.dordalin.databinding.LayoutIconTitleBinding ConnectGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so changes arriving during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so this pass works with a single view model even if setViewModel
        // runs meanwhile.
        com.dordalin.viewmodel.ManagePlaceViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;

        // The mask 0x18L covers the viewModel bit 0x8 and the full-refresh bit 0x10. After
        // setViewModel alone the flags are 0x8, so the name is read and set and the setup block
        // below is skipped; after invalidateAll the flags are 0x10, so both run.
        if ((dirtyFlags & 0x18L) != 0) {



                    // A null view model leaves viewModelName null, and placeName is then set to
                    // null text below.
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
        }
        // Runs only on a full refresh: drawables and strings are loaded from the root view's
        // context and resources, then handed to the nested bindings.
        if ((dirtyFlags & 0x10L) != 0) {

            this.addIcon.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other));
            this.addIcon.setTitle(getRoot().getResources().getString(R.string.add_place_icon));
            this.addLocation.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.compass));
            this.addLocation.setTitle(getRoot().getResources().getString(R.string.set_location));
            this.connectGroups.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.connect_circles));
            this.connectGroups.setTitle(getRoot().getResources().getString(R.string.connect_with_group));
            // Registers placeNameAttrChanged as the text watcher's change listener and passes no
            // before, on or after callbacks; this is what routes user edits back to setName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.placeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, placeNameAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so an
            // edit echoed back through setName does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeName, viewModelName);
        }
        // Runs each included binding's own pending work after its icon and title have been
        // assigned above.
        executeBindingsOn(addIcon);
        executeBindingsOn(addLocation);
        executeBindingsOn(connectGroups);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addLocation
        flag 1 (0x2L): addIcon
        flag 2 (0x4L): connectGroups
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
