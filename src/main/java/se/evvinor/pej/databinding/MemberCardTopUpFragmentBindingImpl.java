/*
 * Connects the top-up screen to a MemberCardTopUpViewModel in both directions. Model values fill
 * the amount input's text and hint, the action button's selected state and the busy container's
 * visibility. Edits to the input go back through setTopupInput, and button clicks go to the
 * model's interaction listener. setModel and property notifications set bits in mDirtyFlags under
 * the lock, and executeBindings takes and clears them before updating only the views whose mask
 * matches. Listeners are installed on any pass where the 0x10 bit is set, and invalidateAll sets
 * that bit.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;

public class MemberCardTopUpFragmentBindingImpl extends MemberCardTopUpFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 4 to 9. The root, the amount input, the action button and the
        // busy container take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 4);
        sViewsWithIds.put(R.id.bodyText, 5);
        sViewsWithIds.put(R.id.amount_layout, 6);
        sViewsWithIds.put(R.id.amountList, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created in the constructor with source id 1. It forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Writes the edited amount text back to model.topupInput
    private androidx.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.topupInput
            //         is model.setTopupInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            se.belvato.membercard.MemberCardTopUpViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            // With no model the edited text is dropped. Otherwise the current input string, read
            // through getTextString, is passed to setTopupInput.
            if (modelJavaLangObjectNull) {

                model.setTopupInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public MemberCardTopUpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping 10 slots matches the highest index, 9, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MemberCardTopUpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the model, in slot 0, is registered.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (se.belvato.view.custom.PejHeader) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            );
        this.actionButton.setTag(null);
        this.amountInput.setTag(null);
        this.busyContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 must already exist here, because the pass this schedules is the one that
        // installs it on actionButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x10 bit is in all five masks. It is also the only bit that installs the
                // click and text listeners.
                mDirtyFlags = 0x10L;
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
     * Only variable id 76 is accepted. Any other id returns false without side effects.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((se.belvato.membercard.MemberCardTopUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardTopUpViewModel Model) {
        // Observation moves to the new model, so its notifications arrive as local field 0.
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
                return onChangeModel((se.belvato.membercard.MemberCardTopUpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.membercard.MemberCardTopUpViewModel Model, int fieldId) {
        // Field id 0 sets 0x1, meaning everything. Id 120 sets 0x2, and only the 0x13 mask
        // refreshes the input text. Id 124 sets 0x4, and the 0x15 mask refreshes the button's
        // selected state. Id 10 sets 0x8, and the 0x19 mask refreshes the busy container. The hint
        // uses 0x11, so it changes only when the model is replaced or everything is invalidated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Clearing under the lock lets edits made during this pass mark new bits instead of
            // being lost.
            mDirtyFlags = 0;
        }
        // These defaults apply with a null model: no hint or text, not valid and not busy.
        java.lang.String javaLangStringInputHintModelInputHint = null;
        boolean modelValid = false;
        java.lang.String modelTopupInput = null;
        boolean modelBusy = false;
        se.belvato.membercard.MemberCardTopUpViewModel Model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {

                if (Model != null) {
                    // read model.topupInput
                    modelTopupInput = Model.getTopupInput();
                }
            }
            // inputHint receives the root view's context. It runs only for the model-replaced bit
            // or the invalidate bit.
            if ((dirtyFlags & 0x11L) != 0) {

                if (Model != null) {
                    // read Model.inputHint(getRoot().getContext())
                    javaLangStringInputHintModelInputHint = Model.inputHint(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (Model != null) {
                    // read model.valid
                    modelValid = Model.isValid();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                // read model.busy
                if (Model != null) {
                    modelBusy = Model.isBusy();
                }
            }
        }
        // setTextWatcher passes null for the before-change, on-change and after-change hooks. It
        // attaches amountInputandroidTextAttrChanged, so every text change is sent to the model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The action button's selected state follows model.valid. It is false while no model
            // is set.
            se.belvato.membercard.MemberCardTopUpFragmentKt.setAmountButtonSelected(this.actionButton, modelValid);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.amountInput.setHint(javaLangStringInputHintModelInputHint);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The input is refilled from model.topupInput whenever the model is replaced or that
            // property is reported changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, modelTopupInput);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The whole busy container is shown or hidden by one value, model.busy.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.busyContainer, modelBusy);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.belvato.membercard.MemberCardTopUpViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A click does nothing when the model or its interaction listener is null. sourceId goes
        // unchecked because mCallback1 is the only callback this class creates.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            // model.interactionListener != null
            boolean modelInteractionListenerJavaLangObjectNull = false;
            // model.interactionListener
            se.belvato.membercard.MemberCardTopUpInteractionListener modelInteractionListener = null;

            modelInteractionListener = model.getInteractionListener();

            modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
            if (modelInteractionListenerJavaLangObjectNull) {

                modelInteractionListener.onActionClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.topupInput
        flag 2 (0x4L): model.valid
        flag 3 (0x8L): model.busy
        flag 4 (0x10L): null
    flag mapping end*/
}
