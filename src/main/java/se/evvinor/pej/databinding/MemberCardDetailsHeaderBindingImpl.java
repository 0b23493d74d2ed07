/*
 * Fills the member card header from a MemberCardDetailsViewModel: card name and number, balance
 * text and label, a history label, a card-type label and description, and the card container's
 * color. isDebit drives the balance label and amount visibility and the card-type color, label and
 * description; hasHistory drives the history label. There are no click handlers. Bit 0x1 of
 * mDirtyFlags marks a new or wholly changed model, bit 0x2 comes from invalidateAll, and
 * executeBindings refreshes every view when either is set.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberCardDetailsHeaderBindingImpl extends MemberCardDetailsHeaderBinding {

    /**
     * sViewsWithIds is null, so mapBindings finds every view in the bindings array through its
     * tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView3 receives the card-type label and mboundView4 the balance amount; the base class
     * exposes neither.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // invalidate flag
    private long mDirtyFlags = -1L;
    public MemberCardDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots: 0 root, 1 cardDetailsContainer, 2 balanceLabel, 3 card-type
        // label, 4 balance amount, 5 lblCardName, 6 lblCardNumber, 7 topUpDescription, 8
        // historyLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MemberCardDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.balanceLabel.setTag(null);
        this.cardDetailsContainer.setTag(null);
        this.historyLabel.setTag(null);
        this.lblCardName.setTag(null);
        this.lblCardNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.topUpDescription.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every view, even before any model is
        // set.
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
        if (76 == variableId) {
            setModel((se.belvato.membercard.MemberCardDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardDetailsViewModel Model) {
        // Observes the new model at local index 0 and marks bit 0x1; 76 is the id that setVariable
        // routes to this method.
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
                return onChangeModel((se.belvato.membercard.MemberCardDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (whole object changed) marks the header dirty. A notification for a single
     * property returns false, so the header updates only on setModel, a whole-object notification
     * or invalidateAll.
     */
    private boolean onChangeModel(se.belvato.membercard.MemberCardDetailsViewModel Model, int fieldId) {
        switch (fieldId) {
            // all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.membercard.MemberCardDetailsViewModel Model = mModel;
        boolean modelIsDebit = false;
        java.lang.String modelCardName = null;
        boolean modelHasHistory = false;
        se.belvato.models.UserOracleGnlCard modelCard = null;
        java.lang.String modelCardCardNumber = null;
        java.lang.String modelBalanceAmount = null;

        // Both bits fall in mask 0x3, so every pass re-reads all four model values together; no
        // property is refreshed on its own.
        if ((dirtyFlags & 0x3L) != 0) {


                    // A null model leaves both booleans false and all strings null, and those
                    // defaults are what the views receive.
                    if (Model != null) {
                        // read model.isDebit
                        modelIsDebit = Model.isDebit();
                        // read model.card
                        modelCard = Model.getCard();
                        // read model.hasHistory
                        modelHasHistory = Model.getHasHistory();
                        // read model.balanceAmount
                        modelBalanceAmount = Model.getBalanceAmount();
                    }


                    // The card can be null even when the model is not, and then name and number
                    // stay null. name is read through a getter, while cardNumber is read as a
                    // field.
                    if (modelCard != null) {
                        // read model.card.name
                        modelCardName = modelCard.getName();
                        // read model.card.cardNumber
                        modelCardCardNumber = modelCard.cardNumber;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The one modelIsDebit value feeds five calls here: balance label visibility, card
            // color, type label, amount visibility and type description.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.balanceLabel, modelIsDebit);
            se.belvato.membercard.adapter.MemberCardDetailsAdapterKt.setCardTypeColor(this.cardDetailsContainer, modelIsDebit);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.historyLabel, modelHasHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblCardName, modelCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblCardNumber, modelCardCardNumber);
            se.belvato.membercard.adapter.MemberCardDetailsAdapterKt.setCardTypeLabel(this.mboundView3, modelIsDebit);
            // mboundView4 receives both the balance text and the debit visibility, so with a null
            // model it gets null text and false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelBalanceAmount);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView4, modelIsDebit);
            se.belvato.membercard.adapter.MemberCardDetailsAdapterKt.setCardTypeDescription(this.topUpDescription, modelIsDebit);
        }
    }

    /* flag mapping
        flag 0 (0x1L): all
        flag 1 (0x2L): null
    flag mapping end*/
}
