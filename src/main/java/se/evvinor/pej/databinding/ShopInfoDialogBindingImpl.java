/*
 * Drives the dialog's progress bar from a ShopInfoHeaderViewModel's busy state. setModel registers
 * a change listener on the model in slot 0, sets dirty bit 0x1 and schedules a rebind; later
 * change events from the model arrive through onFieldChange and set bit 0x1 or 0x2.
 * executeBindings takes the bits under the lock and, if any is set, reads isBusy and passes it to
 * setVisibleOrGone on the progress bar. The constructor's invalidateAll sets bit 0x4 so the first
 * pass runs even before a model is set.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class ShopInfoDialogBindingImpl extends ShopInfoDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to fixed array slots 2 to 6; slots 0 and 1, the root and the progress
        // bar, need no entry here, and the super call reads the same slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 2);
        sViewsWithIds.put(R.id.hdrFrameLayout, 3);
        sViewsWithIds.put(R.id.shop_info, 4);
        sViewsWithIds.put(R.id.webViewContainer, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShopInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the model, registered at index 0 by setModel.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejHeader) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setModel((se.belvato.shoplist.ShopInfoHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.shoplist.ShopInfoHeaderViewModel Model) {
        // Registering before the field is assigned moves the listener from the previous model to
        // the new one; a null model just drops the old registration.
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
                return onChangeModel((se.belvato.shoplist.ShopInfoHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets the same bit as setModel, fieldId 10 sets bit 0x2, labelled model.busy in the
     * flag mapping, and any other id returns false so no rebind is requested.
     */
    private boolean onChangeModel(se.belvato.shoplist.ShopInfoHeaderViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // With a null model this stays false, and false is what reaches setVisibleOrGone.
        boolean modelBusy = false;
        se.belvato.shoplist.ShopInfoHeaderViewModel model = mModel;

        // Mask 0x7 covers all three bits, so a new model, a busy event or a full refresh each
        // re-read isBusy; for example a busy event leaves dirtyFlags 0x2, and 0x2 & 0x7 is
        // nonzero, so the bar is updated.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.busy
                    modelBusy = model.isBusy();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.progress, modelBusy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.busy
        flag 2 (0x4L): null
    flag mapping end*/
}
