/*
 * Binds the user invoice row's root CardView to its model by storing model.getPosition() as that
 * view's tag. Setting the model or invalidating sets dirty bits under the instance lock, and
 * requestRebind schedules executeBindings. executeBindings snapshots the bits and rewrites the tag
 * when bit 0x1 or 0x2 is set.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PaymentMethodAdapterUserInvoiceBindingImpl extends PaymentMethodAdapterUserInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both stay null because there are no included layouts and no views mapped by id; the
        // single view is the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PaymentMethodAdapterUserInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped: the root, located by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PaymentMethodAdapterUserInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root CardView in slot 0 is kept here because the parent class declares no view
        // fields.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tag is cleared after mapping, and executeBindings later stores the position in it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the invalidation bit, which forms the 0x3 mask in executeBindings
                // together with the model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the id that setModel also passes to notifyPropertyChanged; any other id returns
        // false.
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
            // Or-ing keeps any pending invalidation, so 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        // Schedules executeBindings after listeners have been notified of the change.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the word together under the lock, so a setModel that runs during
            // binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelPosition = 0;
        se.belvato.shared.adapter.PaymentMethodAdapterViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the tag becomes 0, the starting value of modelPosition; a model at
                // position 3 gives a tag of 3.
                if (model != null) {
                    // read model.position
                    modelPosition = model.getPosition();
                }

                // The int position is boxed to an Integer before it is stored as the tag.
                mboundView0.setTag(modelPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
