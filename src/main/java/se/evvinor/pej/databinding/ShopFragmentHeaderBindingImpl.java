/*
 * Shows or hides two RecyclerViews of the shop header from a ShopHeaderCategoryRowModel. Setting
 * the model, or a change to one of its observed properties, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes the bits, reads only the visibility flags they name and
 * updates only those lists. The constructor marks everything dirty, so the first pass covers both
 * lists.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class ShopFragmentHeaderBindingImpl extends ShopFragmentHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only headerImage and placeTextView are located by id, into slots 3 and 4; slots 0 to 2
        // are the root LinearLayout, offersRecycleView and headers, as the constructor's casts
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerImage, 3);
        sViewsWithIds.put(R.id.placeTextView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShopFragmentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShopFragmentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, holds the model.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejHeader) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the views in slots 0 to 2 are cleared after lookup.
        this.headers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offersRecycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and sits in both visibility masks, 0xb and 0xd, so
                // one pass refreshes both lists.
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
        if (76 == variableId) {
            setModel((se.belvato.shop.adapter.ShopHeaderCategoryRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.shop.adapter.ShopHeaderCategoryRowModel Model) {
        // Registers the model as local field 0; the 0x1 bit set next is in both masks, so both
        // flags are re-read on the next pass.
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
                return onChangeModel((se.belvato.shop.adapter.ShopHeaderCategoryRowModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets 0x1; 82 sets 0x2, held only by the offers mask 0xb; 53 sets
     * 0x4, held only by the headers mask 0xd. For example, a change with id 82 leaves 0x2, so only
     * offersVisible is read and only offersRecycleView is updated.
     */
    private boolean onChangeModel(se.belvato.shop.adapter.ShopHeaderCategoryRowModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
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
            // Flags are taken and cleared under the lock, so a change during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.shop.adapter.ShopHeaderCategoryRowModel model = mModel;
        // With a null model both flags stay false, so both lists are passed false.
        boolean modelOffersVisible = false;
        boolean modelHeadersVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xbL) != 0) {
                        if (model != null) {
                            // read model.offersVisible
                            modelOffersVisible = model.isOffersVisible();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.headersVisible
                            modelHeadersVisible = model.isHeadersVisible();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.headers, modelHeadersVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.offersRecycleView, modelOffersVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
