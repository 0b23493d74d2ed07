/*
 * Implements the card creation binding. It locates the layout's views once, then keeps a bit mask
 * of which inputs changed and pushes only those into the views on the next executeBindings pass.
 * Setters and base-class observer callbacks set bits under a lock and request a rebind.
 * executeBindings then swaps the mask out, reads the message model's show flag, the message model
 * and the validity flag as the bits require, and updates the included message binding, the
 * container's visibility and the submit button. The included message binding is invalidated, given
 * the lifecycle owner and executed along with this one.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class CardCreateDialogBindingImpl extends CardCreateDialogBinding  {

    /**
     * Describes the 16-slot bindings array: slot 2, the message container, includes
     * message_fragment, and that binding is stored in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"message_fragment"},
            new int[] {3},
            new int[] {R.layout.message_fragment});
        // Maps layout ids to slots 4 to 15. The constructor casts each slot to a fixed field type,
        // so these slot numbers must agree with the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_create, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.pejHeader, 6);
        sViewsWithIds.put(R.id.card_create_number_layout, 7);
        sViewsWithIds.put(R.id.card_create_number, 8);
        sViewsWithIds.put(R.id.card_create_expiry_layout, 9);
        sViewsWithIds.put(R.id.card_create_expiry, 10);
        sViewsWithIds.put(R.id.card_create_cvv_layout, 11);
        sViewsWithIds.put(R.id.card_create_cvv, 12);
        sViewsWithIds.put(R.id.card_create_info, 13);
        sViewsWithIds.put(R.id.info_stripe, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }
    /**
     * Root RelativeLayout from slot 0, kept here so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CardCreateDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed the way the static
        // block sets it up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CardCreateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It matches the three cases in
        // onFieldChange: the included binding, MsgModel and HeaderModel.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (se.evvinor.pej.databinding.MessageFragmentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (se.belvato.view.custom.PejHeader) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ScrollView) bindings[5]
            , (se.belvato.view.custom.PejButton) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root, container and submit views carry layout tags used to find them; once they are
        // found, those tags are reset to null.
        this.mboundView0.setTag(null);
        // Registers the included message binding as contained by this one.
        setContainedBinding(this.messageBinding);
        this.messageViewContainer.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask that executeBindings tests (0x72, 0x52, 0x62 and
                // 0x48), so this one bit re-reads and re-applies everything. Assigning it rather
                // than ORing also drops any narrower bits already set.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own flags separately from this mask, so it is invalidated
        // as well.
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this mask or the included binding still has some.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell that this layout does not use the
        // variable.
        boolean variableSet = true;
        // The ids 77, 51 and 61 are the only ones accepted here. Each maps to one setter below,
        // and a null value is passed through as is.
        if (77 == variableId) {
            setMsgModel((se.belvato.common.MessageActivityViewModel) variable);
        }
        else if (51 == variableId) {
            setHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) variable);
        }
        else if (61 == variableId) {
            setIsValid((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsgModel(@Nullable se.belvato.common.MessageActivityViewModel MsgModel) {
        // Moves the change observer from the previous MsgModel to the new one under local field 1,
        // so its later property changes arrive in onFieldChange case 1.
        updateRegistration(1, MsgModel);
        this.mMsgModel = MsgModel;
        synchronized(this) {
            // Bit 0x2 is in both mask 0x52 and mask 0x62, so the show flag and the message model
            // are both re-read from the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setHeaderModel(@Nullable se.belvato.view.custom.PejHeaderLayoutModel HeaderModel) {
        this.mHeaderModel = HeaderModel;
    }
    public void setIsValid(@Nullable java.lang.Boolean IsValid) {
        this.mIsValid = IsValid;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x48, so a validity change updates just the submit
            // button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout observes with the same lifecycle.
        messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, object is the observed
        // instance, and fieldId is the property that changed, where 0 means the whole object.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageBinding((se.evvinor.pej.databinding.MessageFragmentBinding) object, fieldId);
            case 1 :
                return onChangeMsgModel((se.belvato.common.MessageActivityViewModel) object, fieldId);
            case 2 :
                return onChangeHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageBinding(se.evvinor.pej.databinding.MessageFragmentBinding MessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMsgModel(se.belvato.common.MessageActivityViewModel MsgModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(se.belvato.view.custom.PejHeaderLayoutModel HeaderModel, int fieldId) {
        if (fieldId == 0) {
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
            // The mask is copied and cleared under the lock, so setters that run during this pass
            // mark bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.common.MessageActivityViewModel MsgModel = mMsgModel;
        java.lang.Boolean IsValid = mIsValid;
        // When MsgModel is null these defaults are applied: the container receives false and the
        // included binding receives a null model.
        boolean MsgModelShowMessage = false;
        se.belvato.common.MessageViewModel MsgModelMessageModel = null;
        boolean isValidGet = false;

        // 0x72 is the union of every bit that requires MsgModel. For example, after setMsgModel
        // only 0x2 is set; 0x2 & 0x52 and 0x2 & 0x62 are both nonzero, so both getters run.
        if ((dirtyFlags & 0x72L) != 0) {


            if (((dirtyFlags & 0x52L) != 0)) {
                    if (MsgModel != null) {
                        // read MsgModel.showMessage
                        MsgModelShowMessage = MsgModel.isShowMessage();
                    }
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                    if (MsgModel != null) {
                        // read MsgModel.messageModel
                        MsgModelMessageModel = MsgModel.getMessageModel();
                    }
            }
        }
        // This gate covers setIsValid (bit 0x8) and full invalidation (bit 0x40).
        if ((dirtyFlags & 0x48L) != 0) {
            // unbox isValid, null reads as false
            isValidGet = androidx.databinding.ViewDataBinding.safeUnbox(IsValid);
        }

        // Writes use the same masks as the reads, so a value is pushed only in the pass where it
        // was recomputed.
        if ((dirtyFlags & 0x62L) != 0) {

            this.messageBinding.setModel(MsgModelMessageModel);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, MsgModelShowMessage);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            se.belvato.payment.CardCreateDialogFragmentKt.setValidCardButton(this.submit, isValidGet);
        }
        // Runs the included binding's pending work after its model was set above, so it binds the
        // new message model in this same pass.
        executeBindingsOn(messageBinding);
    }
    /**
     * Starts with every bit set, so the binding already counts as pending before invalidateAll
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
