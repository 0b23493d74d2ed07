/*
 * Concrete binding for main_fragment that has no variables and observes nothing. The constructor
 * locates nine id-bearing views plus the root through mapBindings and passes them to the parent.
 * Its dirty state is a single invalidate bit, which executeBindings clears without touching any
 * view.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainFragmentBindingImpl extends MainFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // Ids map to slots 1 to 9; slot 0 is the root ConstraintLayout, so mapBindings is asked
        // for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.evvinor.pej.R.id.top_margin, 1);
        sViewsWithIds.put(se.evvinor.pej.R.id.bubbl_shops, 2);
        sViewsWithIds.put(se.evvinor.pej.R.id.bubble_layout, 3);
        sViewsWithIds.put(se.evvinor.pej.R.id.bubble_button, 4);
        sViewsWithIds.put(se.evvinor.pej.R.id.info_button, 5);
        sViewsWithIds.put(se.evvinor.pej.R.id.shop_list_container, 6);
        sViewsWithIds.put(se.evvinor.pej.R.id.menu_button, 7);
        sViewsWithIds.put(se.evvinor.pej.R.id.order_list_button, 8);
        sViewsWithIds.put(se.evvinor.pej.R.id.overlay_container, 9);
    }

    public MainFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (se.belvato.view.custom.PejButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        // Only the root's tag is cleared; the id-mapped views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use; hasPendingBindings reports true until executeBindings
                // clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass, since there are no values to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
