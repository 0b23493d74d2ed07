/*
 * Binds one top-up amount button to a MemberCardTopUpAmountViewModel. It fills in the price text,
 * tags the root with the item position, and styles the frame and text by selection state. Model
 * changes set bits in mDirtyFlags under the lock. executeBindings reads and clears them,
 * refreshing price and position only when the whole model changed, and selection styling on any
 * change.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberCardTopUpAmountButtonBindingImpl extends MemberCardTopUpAmountButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings fills three slots: the root at 0, the frame at 1 and
        // the text at 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberCardTopUpAmountButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping 3 slots matches the three indices that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberCardTopUpAmountButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectButtonFrame.setTag(null);
        this.selectButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit is in both masks, 0x7 and 0x5, so it forces every update on the next
                // pass.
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

    /**
     * Only variable id 76 is accepted. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel Model) {
        // Observation moves to the new model, so its notifications reach onChangeModel through
        // local field 0.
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
                return onChangeModel((se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel Model, int fieldId) {
        // Field id 0 sets 0x1, which marks the whole model dirty. Id 107 sets 0x2, which is in 0x7
        // but not 0x5, so only the selection styling runs again and the price text and tag are
        // left as they are. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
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
            // Clearing under the lock lets changes raised during this pass schedule another pass.
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: no price text, position 0 and not selected.
        java.lang.String modelFormattedPrice = null;
        boolean modelSelected = false;
        int modelPosition = 0;
        se.belvato.membercard.adapter.MemberCardTopUpAmountViewModel Model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // The 0x5 mask holds only the model-replaced bit and the invalidate bit. Price and
            // position are therefore reread only in those cases.
            if ((dirtyFlags & 0x5L) != 0) {

                if (Model != null) {
                    // read model.formattedPrice
                    modelFormattedPrice = Model.getFormattedPrice();
                    // read model.position
                    modelPosition = Model.getPosition();
                }
            }

                // read model.selected
                if (Model != null) {
                    modelSelected = Model.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The root's tag becomes the position as a boxed Integer, so code that reads the tag
            // gets the item index. With a null model the tag is 0.
            this.mboundView0.setTag(modelPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectButtonText, modelFormattedPrice);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both calls take the same selected value, which keeps the frame background and the
            // text color in step.
            se.belvato.membercard.MemberCardTopUpFragmentKt.setAmountButtonBackground(this.selectButtonFrame, modelSelected);
            se.belvato.membercard.MemberCardTopUpFragmentKt.setAmountButtonTextColor(this.selectButtonText, modelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
