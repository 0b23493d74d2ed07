/*
 * Implements the history-row binding: the constructor finds the row's views in one pass, clears
 * their tags and requests a first bind; setModel stores the model, sets a dirty bit and requests a
 * rebind; executeBindings, run later by the base, copies the formatted amount and date into the
 * two text views. The dirty long, read and written under synchronized(this), links the setters to
 * the next executeBindings, which takes and clears it in one step.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class MemberCardDetailsHistoryRowBindingImpl extends MemberCardDetailsHistoryRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view without expressions is listed by id; it lands in slot 3 of the bindings
        // array.
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberCardDetailsHistoryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, dateTimeFormatted at 1, amount at 2, view at 3, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberCardDetailsHistoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the model is not observed, so changes inside it reach the views only
        // after setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.amount.setTag(null);
        this.dateTimeFormatted.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first bind runs even with no model, setting both text views to null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls in the 0x3 mask that executeBindings tests, so a full invalidate
                // rewrites both text views.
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
        // 76: binding id of "model"
        if (76 == variableId) {
            // Any other variable id returns false; an object of the wrong type makes this cast
            // throw ClassCastException.
            setModel((se.belvato.membercard.adapter.MemberCardDetailsTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observer is registered here, so the model is read only when a bind runs; null is allowed
     * and blanks both text views.
     */
    public void setModel(@Nullable se.belvato.membercard.adapter.MemberCardDetailsTransactionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setter running during the bind sets a
            // fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFormattedAmount = null;
        se.belvato.membercard.adapter.MemberCardDetailsTransactionViewModel model = mModel;
        java.lang.String modelFormattedDate = null;

        // Example: after setModel dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so both getters run;
        // after invalidateAll it is 0x2, also inside the mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null.
                if (model != null) {
                    // read model.formattedAmount
                    modelFormattedAmount = model.getFormattedAmount();
                    // read model.formattedDate
                    modelFormattedDate = model.getFormattedDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, modelFormattedAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeFormatted, modelFormattedDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
      flag mapping end*/
}
