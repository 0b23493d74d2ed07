/*
 * Binds the card-list dialog layout to a member-card model, a message model, a header model and a
 * busy flag, and keeps the binding of an included message layout in step. Setters and change
 * callbacks record each changed input as a bit in mDirtyFlags while holding the object lock, then
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose masks overlap them. The constructor maps the inflated views into an array, passes them to
 * the superclass, clears their tags and calls invalidateAll, so the first pass refreshes every
 * bound view.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class CardListDialogBindingImpl extends CardListDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots cover every mapped view. The view in slot 3, the FrameLayout cast from
        // bindings[3], includes message_fragment, and that layout's binding object is placed in
        // slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"message_fragment"},
            new int[] {5},
            new int[] {se.evvinor.pej.R.layout.message_fragment});
        // These views carry IDs but no binding expressions. Each number is the view's slot in the
        // bindings array; for example, card_list lands in bindings[8] and is cast to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout4, 6);
        sViewsWithIds.put(R.id.ready_layout, 7);
        sViewsWithIds.put(R.id.card_list, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 10-element array using sIncludes
        // and sViewsWithIds, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, 0 to 3, that onFieldChange dispatches on.
        // The casts must follow the superclass constructor's parameter order, so changing a slot
        // index means changing the matching cast here.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (se.belvato.view.custom.PejHeader) bindings[1]
            , (se.evvinor.pej.databinding.MessageFragmentBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Tags are cleared only after mapBindings has used them to find the views.
        this.busyViewContainer.setTag(null);
        this.headerFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included binding lets its changes arrive through onFieldChange as local
        // field 1.
        setContainedBinding(this.messageBinding);
        this.messageViewContainer.setTag(null);
        this.verificationFragment.setTag(null);
        setRootTag(root);
        // Scheduling a full bind here means the views get their first values even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is set only here, and every mask tested in executeBindings includes
                // it, so the next pass recomputes every bound view.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, because executeBindingsOn at the end of each
        // pass re-runs it.
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding has any dirty bit or the included binding reports
            // pending work of its own.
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
        boolean variableSet = true;
        // The variable ID picks the setter. An unknown ID stores nothing and returns false, and a
        // value of the wrong type fails at the cast with a ClassCastException.
        if (76 == variableId) {
            setModel((se.belvato.membercard.MemberCardViewModel) variable);
        }
        else if (77 == variableId) {
            setMsgModel((se.belvato.common.MessageActivityViewModel) variable);
        }
        else if (51 == variableId) {
            setHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) variable);
        }
        else if (58 == variableId) {
            setIsBusy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardViewModel Model) {
        // Registering slot 0 before storing the model routes the new model's property changes to
        // onChangeModel. Bit 0x1 then makes the email-verification visibility recompute.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setMsgModel(@Nullable se.belvato.common.MessageActivityViewModel MsgModel) {
        // Slot 2 makes later changes on this model arrive in onChangeMsgModel. Bit 0x4 falls
        // inside both message masks, so both showMessage and messageModel are reread.
        updateRegistration(2, MsgModel);
        this.mMsgModel = MsgModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setHeaderModel(@Nullable se.belvato.view.custom.PejHeaderLayoutModel HeaderModel) {
        // Slot 3 routes header changes to onChangeHeaderModel. Bit 0x8 drives the close-click
        // listener.
        updateRegistration(3, HeaderModel);
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setIsBusy(@Nullable Boolean IsBusy) {
        // Nothing observes the busy flag, so only this setter marks bit 0x10. A later change to
        // the same Boolean value is not seen until it is set again.
        this.mIsBusy = IsBusy;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local slot number matches the index passed to updateRegistration or
        // setContainedBinding, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.membercard.MemberCardViewModel) object, fieldId);
            case 1 :
                return onChangeMessageBinding((se.evvinor.pej.databinding.MessageFragmentBinding) object, fieldId);
            case 2 :
                return onChangeMsgModel((se.belvato.common.MessageActivityViewModel) object, fieldId);
            case 3 :
                return onChangeHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.membercard.MemberCardViewModel Model, int fieldId) {
        // Field 0 means the whole object changed, so it marks the same bit as the setter. Field 33
        // marks 0x20, which only the email-verification mask 0x121 includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageBinding(se.evvinor.pej.databinding.MessageFragmentBinding MessageBinding, int fieldId) {
        // Only a whole-object change, field 0, of the included binding marks a bit, 0x2. Its other
        // fields report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMsgModel(se.belvato.common.MessageActivityViewModel MsgModel, int fieldId) {
        // Field 112 marks 0x40, which triggers only the showMessage read. Field 74 marks 0x80,
        // which triggers only the messageModel read. Field 0 marks 0x4, which triggers both.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(se.belvato.view.custom.PejHeaderLayoutModel HeaderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean msgModelShowMessage = false;
        se.belvato.membercard.MemberCardViewModel model = mModel;
        se.belvato.common.MessageActivityViewModel msgModel = mMsgModel;
        boolean modelEmailVerificationVisible = false;
        se.belvato.view.custom.PejHeaderLayoutModel headerModel = mHeaderModel;
        android.view.View.OnClickListener headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener headerModelOnCloseClicked = null;
        se.belvato.common.MessageViewModel msgModelMessageModel = null;
        java.lang.Boolean isBusy = mIsBusy;

        // Mask 0x121 is 0x100, 0x20 and 0x1 combined: a full invalidation, a change to field 33,
        // or a new model. A null model leaves the flag false, which hides the verification
        // container.
        if ((dirtyFlags & 0x121L) != 0) {
                if (model != null) {
                    // read model.emailVerificationVisible
                    modelEmailVerificationVisible = model.isEmailVerificationVisible();
                }
        }
        // Mask 0x1c4 is 0x100, 0x80, 0x40 and 0x4 combined. The inner masks 0x144 and 0x184 split
        // it, so a field-112 change (0x40) rereads only showMessage. A null msgModel keeps the
        // defaults false and null.
        if ((dirtyFlags & 0x1c4L) != 0) {
                if ((dirtyFlags & 0x144L) != 0 && msgModel != null) {
                    // read msgModel.showMessage
                    msgModelShowMessage = msgModel.isShowMessage();
                }
                if ((dirtyFlags & 0x184L) != 0 && msgModel != null) {
                    // read msgModel.messageModel
                    msgModelMessageModel = msgModel.getMessageModel();
                }
        }
        // Mask 0x108 covers invalidation and header changes.
        if ((dirtyFlags & 0x108L) != 0) {
                if (headerModel != null) {
                    // read headerModel.onCloseClicked
                    headerModelOnCloseClicked = headerModel.getOnCloseClicked();
                }

                // One wrapper is reused across passes. When the header model or its listener is
                // null, the local listener stays null, and the later setOnClickListener(null)
                // removes any earlier click handler.
                if (headerModelOnCloseClicked != null) {
                    if (mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener == null) {
                        mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener = mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener.setValue(headerModelOnCloseClicked);
                }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The busy Boolean is passed through as is, including null.
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.busyViewContainer, isBusy);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.headerFrame.setOnClickListener(headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.messageBinding.setModel(msgModelMessageModel);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, msgModelShowMessage);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.verificationFragment, modelEmailVerificationVisible);
        }
        // The included binding is run after its model was set above, so it renders the new message
        // model in this same pass.
        executeBindingsOn(messageBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so callers attach nothing instead of a wrapper that
         * would throw when clicked.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the listener from the latest setValue.
            this.value.onClick(arg0); 
        }
    }
}
