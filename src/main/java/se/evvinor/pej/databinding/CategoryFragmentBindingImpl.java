/*
 * Pushes three ShopBaseViewModel properties onto the checkout button: its enabled state, its title
 * and its click listener. setModel, and property changes routed through onFieldChange, set bits in
 * mDirtyFlags under the object's lock and then request a rebind. executeBindings later copies and
 * clears those bits and calls only the button setters whose bits are set. Bit 0 stands for the
 * whole model and bits 1 and 2 for single properties. Bit 3 is set only by invalidateAll, so a
 * full invalidation refreshes every setter.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the RecyclerView is found by id, at index 2 of the bindings array. The button at
        // index 1 and the root at index 0 are located through their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds.put(R.id.items, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private CategoryFragmentBindingImpl.OnClickListenerImpl mModelOnClickActionOnClickAndroidViewViewOnClickListener;

    public CategoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from the root into an array, and the private constructor
        // unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.checkoutButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no model, so the button starts disabled, with a null title
        // and no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits. Because 0x8 is part of each mask 0xb,
                // 0xd and 0x9, every button setter runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // 76 is the id of the model variable
        if (76 == variableId) {
            setModel((se.belvato.shop.ShopBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shop.ShopBaseViewModel Model) {
        // Moves the slot 0 observer onto the new model so that its property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.shop.ShopBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field ids 0, 2 and 3, after setting their bit, which lets the caller
     * request a rebind. Any other property id is ignored.
     */
    private boolean onChangeModel(se.belvato.shop.ShopBaseViewModel Model, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isActionEnabled
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // actionTitle
        else if (fieldId == 3) {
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
            // Takes a copy of the flags and clears them under the lock. Changes that arrive during
            // this pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionTitle = null;
        boolean isActionEnabled = false;
        se.belvato.shop.ShopBaseViewModel Model = mModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // For example, if only actionTitle changed, the flags are 0x4. The test 0x4 & 0xd is
        // non-zero, so only setTitle runs. Both 0x4 & 0xb and 0x4 & 0x9 are zero, so the enabled
        // state and the listener are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
                    // read Model.actionTitle
                    actionTitle = (((dirtyFlags & 0xdL) != 0) && (Model != null)) ? Model.getActionTitle() : null;
                    // read Model.isActionEnabled
                    isActionEnabled = (((dirtyFlags & 0xbL) != 0) && (Model != null)) ? Model.isActionEnabled() : false;
                    if ((dirtyFlags & 0x9L) != 0) {
                        // read Model.onClickAction
                        android.view.View.OnClickListener modelOnClickAction = (Model != null) ? Model.getOnClickAction() : null;
                        // When the model gives no listener, androidViewViewOnClickListener stays
                        // null and the button's listener is cleared rather than wrapped.
                        if (modelOnClickAction != null) {
                            if (mModelOnClickActionOnClickAndroidViewViewOnClickListener == null) {
                                mModelOnClickActionOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            androidViewViewOnClickListener = mModelOnClickActionOnClickAndroidViewViewOnClickListener.setValue(modelOnClickAction);
                        }
                    }
            }
        if ((dirtyFlags & 0xbL) != 0) {
            this.checkoutButton.setEnabled(isActionEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.checkoutButton.setTitle(actionTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.checkoutButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so executeBindings never installs a wrapper that has
         * nothing to call through to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isActionEnabled
        flag 2 (0x4L): model.actionTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
