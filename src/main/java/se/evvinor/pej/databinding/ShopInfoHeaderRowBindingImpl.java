/*
 * Fills the shop-info header row with the shop name and tagline from a view model. setModel and
 * the model's property changes set dirty bits and request a rebind. executeBindings clears those
 * bits and rewrites both text views. mDirtyFlags starts with all bits set. The constructor then
 * replaces that value through invalidateAll, using bit 0x1 for model changes and bit 0x2 for a
 * full invalidation.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class ShopInfoHeaderRowBindingImpl extends ShopInfoHeaderRowBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The header image has an id but no binding expression, so it is found by id at index 3
        // and is never written by this binding.
        sViewsWithIds.put(R.id.header_image, 3);
    }

    public ShopInfoHeaderRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views in all: the three tagged views at indices 0 to 2 and the image at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShopInfoHeaderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags used for mapping on the three bound views, but not on the image, which
        // was located by id.
        this.rootLayout.setTag(null);
        this.shopName.setTag(null);
        this.shopTagline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2, which the 0x3 mask in executeBindings treats
                // like a model change.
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
        // 76: the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.shoplist.ShopInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shoplist.ShopInfoViewModel Model) {
        // Observes the new model as field 0, so its property changes come back through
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
                return onChangeModel((se.belvato.shoplist.ShopInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties id 0 triggers a rebind. A change to any single named property is
     * ignored.
     */
    private boolean onChangeModel(se.belvato.shoplist.ShopInfoViewModel Model, int fieldId) {
        // 0: any property of the model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelShopTagline = null;
        java.lang.String shopName = null;
        se.belvato.models.Shop modelShop = null;
        se.belvato.shoplist.ShopInfoViewModel model = mModel;
        java.lang.String shopTagline = null;

        // Both bits lead to the same work, so every pass reads the shop again and sets both texts.
        // A null model or shop leaves both as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.shop
                    modelShop = model.getShop();
                }


                if (modelShop != null) {
                    // read model.shop.tagline
                    modelShopTagline = modelShop.tagline;
                    // read model.shop.name
                    shopName = modelShop.getName();
                }


                // read model.shop.tagline
                shopTagline = modelShopTagline;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the reads above, so the views never receive stale values
            // from an earlier pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, shopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopTagline, shopTagline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
