/*
 * Concrete binding for the offer dialog. It locates the views once, then shows or hides the item
 * list and its separator according to the bound hasItems value. setHasItems and invalidateAll mark
 * bits in mDirtyFlags under a lock and schedule a rebind. executeBindings takes a snapshot of
 * those bits and clears them before it applies visibility. Only hasItems is bound; the other views
 * are simply handed to the parent class for callers to use.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class OfferItemDialogBindingImpl extends OfferItemDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten views that have ids and no binding expression are found by id into slots 3 to 12.
        // Slots 0 to 2 hold the root, the separator and the item list, which do carry binding
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 3);
        sViewsWithIds.put(R.id.fine_print, 4);
        sViewsWithIds.put(R.id.offer_container, 5);
        sViewsWithIds.put(R.id.reward_layout, 6);
        sViewsWithIds.put(R.id.gift, 7);
        sViewsWithIds.put(R.id.reward_text, 8);
        sViewsWithIds.put(R.id.remove, 9);
        sViewsWithIds.put(R.id.activate, 10);
        sViewsWithIds.put(R.id.info, 11);
        sViewsWithIds.put(R.id.back_button, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OfferItemDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots in all: the three views with bindings plus the ten found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OfferItemDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (se.belvato.view.custom.PejButton) bindings[10]
            , (se.belvato.view.custom.PejButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (se.belvato.view.custom.PejHeader) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (se.belvato.view.custom.PejButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        // Clears the tags used to find the three bound views; views found by id are not touched.
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings applies visibility even before any
        // setHasItems call, at which point the value is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 47 is the id of hasItems, the same id passed to notifyPropertyChanged; any other id is
        // reported as false.
        if (47 == variableId) {
            setHasItems((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasItems(@Nullable java.lang.Boolean HasItems) {
        this.mHasItems = HasItems;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a setHasItems that arrives during the update
            // marks a new pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasItems = mHasItems;

        // Either bit runs this block, so both a first bind (0x2) and a new value (0x1) refresh
        // visibility. The same Boolean, which may be null, drives both views, so they always
        // agree.
        if ((dirtyFlags & 0x3L) != 0) {

            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.items, hasItems);
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.separator, hasItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasItems
        flag 1 (0x2L): hasItems.default
    flag mapping end*/
}
