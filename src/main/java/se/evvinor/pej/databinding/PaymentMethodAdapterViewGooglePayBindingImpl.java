package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PaymentMethodAdapterViewGooglePayBindingImpl extends PaymentMethodAdapterViewGooglePayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.evvinor.pej.R.id.name, 1);
        sViewsWithIds.put(se.evvinor.pej.R.id.preferred, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PaymentMethodAdapterViewGooglePayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root card, 1 the name and 2 the preferred icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentMethodAdapterViewGooglePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout's mapping tag, because the plain tag is later reused for the position.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 76: id of the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.shared.adapter.PaymentMethodAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shared.adapter.PaymentMethodAdapterViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a model set during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelPosition = 0;
        boolean modelPreferredVisible = false;
        se.belvato.shared.adapter.PaymentMethodAdapterViewModel model = mModel;

        // Either a new model or a full invalidate rebinds the tags and the icon.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.position
                    modelPosition = model.getPosition();
                    // read model.isPreferredVisible
                    modelPreferredVisible = model.isPreferredVisible();
                }

                // The root card and the preferred icon hold the model position as their plain
                // tag, which the adapter's click handlers read back as the item index.
                mboundView0.setTag(modelPosition);
                this.preferred.setTag(modelPosition);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.preferred, modelPreferredVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
