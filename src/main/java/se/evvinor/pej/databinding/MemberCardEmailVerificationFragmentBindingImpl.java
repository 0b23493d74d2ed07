/*
 * Implements the email verification binding as a view of one step: the model's currentStep decides
 * which of four cards (busy, send, wait-confirm, complete) is shown, its email feeds the step 2
 * body text, and each step's button reports a fixed step to the model's interaction listener. The
 * model is registered as observed field 0, so its property changes come through onChangeModel,
 * which sets dirty bits as setModel and invalidateAll do. executeBindings takes and clears those
 * bits under synchronized(this) and, through masks, updates only the views whose inputs changed.
 * Clicks arrive in _internalCallbackOnClick, keyed by a source id.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class MemberCardEmailVerificationFragmentBindingImpl extends MemberCardEmailVerificationFragmentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions are looked up by id into slots 9 to 16; slots 0 to 8 hold the
        // root and the eight views the expressions touch.
        sViewsWithIds.put(R.id.headerImage, 9);
        sViewsWithIds.put(R.id.headerText, 10);
        sViewsWithIds.put(R.id.bodyText, 11);
        sViewsWithIds.put(R.id.headerImageStep2, 12);
        sViewsWithIds.put(R.id.headerTextStep2, 13);
        sViewsWithIds.put(R.id.headerImageStep3, 14);
        sViewsWithIds.put(R.id.headerTextStep3, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The three click listeners are built once in the constructor, each with a source id (1, 2, 3)
     * that _internalCallbackOnClick switches on.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public MemberCardEmailVerificationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the expression views at 1 to 8 and the id-only views at 9 to
        // 16, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MemberCardEmailVerificationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 holds the model once setModel registers it.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[2]
            , (se.belvato.view.custom.PejButton) bindings[5]
            , (se.belvato.view.custom.PejButton) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            );
        // Clears the tags on the root and the eight expression views; the id-only views keep
        // theirs.
        this.actionButton.setTag(null);
        this.actionButtonStep2.setTag(null);
        this.actionButtonStep3.setTag(null);
        this.bodyTextStep2.setTag(null);
        this.busyContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.step1Container.setTag(null);
        this.step2Container.setTag(null);
        this.step3Container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        mCallback3 = new se.evvinor.pej.generated.callback.OnClickListener(this, 3);
        mCallback1 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        // The listeners above must exist before this, since the first bind attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is within 0xf, 0xd and 0xb, so a full invalidate reattaches the
                // listeners and rereads email and currentStep.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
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
            // Any other id returns false; an object of the wrong type makes this cast throw
            // ClassCastException.
            setModel((se.belvato.membercard.MemberCardEmailVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardEmailVerificationViewModel Model) {
        // Moves observation in slot 0 to the new model so its later property changes reach
        // onChangeModel; a null model only ends the old observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in 0xd and 0xb but not in 0x8, so a new model refreshes email and card
            // visibility without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field; any other slot returns false and triggers no
            // rebind.
            case 0 :
                return onChangeModel((se.belvato.membercard.MemberCardEmailVerificationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property change to one dirty bit: whole model 0x1, currentStep 0x2, email 0x4;
     * returning true makes the base request a rebind, and any other property returns false,
     * leaving the views untouched.
     */
    private boolean onChangeModel(se.belvato.membercard.MemberCardEmailVerificationViewModel Model, int fieldId) {
        // 0: all properties, 24: currentStep, 30: email
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    // A currentStep change, 0x2, passes only the 0xb mask (0x2 & 0xd = 0), so just
                    // the card visibility updates.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    // An email change, 0x4, passes only the 0xd mask (0x4 & 0xb = 0), so just the
                    // step 2 body text is rewritten.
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
            // Take-and-clear under the lock: a change arriving during the bind sets a fresh bit
            // and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmail = null;
        boolean modelCurrentStepSTEPBUSY = false;
        boolean modelCurrentStepSTEPSEND = false;
        se.belvato.membercard.VerificationStep modelCurrentStep = null;
        se.belvato.membercard.MemberCardEmailVerificationViewModel model = mModel;
        boolean modelCurrentStepSTEPWAITCONFIRM = false;
        boolean modelCurrentStepSTEPCOMPLETE = false;

        // 0xf is any of the four bits; the inner masks then pick which getters run.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the model, email and full-bind bits; for example an email change gives 0x4 &
            // 0xd = 0x4, so getEmail runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
            }
            // 0xb is the model, currentStep and full-bind bits; for example a step change gives
            // 0x2 & 0xb = 0x2, so getCurrentStep runs.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null model currentStep stays null, so all four == checks below are
                    // false and every card receives false.
                    if (model != null) {
                        // read model.currentStep
                        modelCurrentStep = model.getCurrentStep();
                    }


                    // read model.currentStep == STEP_WAIT_CONFIRM
                    modelCurrentStepSTEPWAITCONFIRM = (modelCurrentStep) == (se.belvato.membercard.VerificationStep.STEP_WAIT_CONFIRM);
                    // read model.currentStep == STEP_BUSY
                    modelCurrentStepSTEPBUSY = (modelCurrentStep) == (se.belvato.membercard.VerificationStep.STEP_BUSY);
                    // read model.currentStep == STEP_SEND
                    modelCurrentStepSTEPSEND = (modelCurrentStep) == (se.belvato.membercard.VerificationStep.STEP_SEND);
                    // read model.currentStep == STEP_COMPLETE
                    modelCurrentStepSTEPCOMPLETE = (modelCurrentStep) == (se.belvato.membercard.VerificationStep.STEP_COMPLETE);
            }
        }
        // Listeners are attached only on the full-bind bit; they need no update on a model change
        // because clicks read mModel when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
            this.actionButtonStep2.setOnClickListener(mCallback2);
            this.actionButtonStep3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The email, possibly null, goes to the emailSentToAddress helper rather than straight
            // into setText.
            se.belvato.membercard.MemberCardEmailVerificationFragmentKt.emailSentToAddress(this.bodyTextStep2, modelEmail);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Each card gets true only when currentStep equals its step, so at most one card gets
            // true per bind.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.busyContainer, modelCurrentStepSTEPBUSY);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.step1Container, modelCurrentStepSTEPSEND);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.step2Container, modelCurrentStepSTEPWAITCONFIRM);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.step3Container, modelCurrentStepSTEPCOMPLETE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener's constructor: 1 for actionButton, 2 for
        // actionButtonStep2, 3 for actionButtonStep3.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.MemberCardEmailVerificationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                // A click with no model or no interaction listener does nothing.
                if (modelJavaLangObjectNull) {



                    // The listener is fetched when the click fires, so one set on the model after
                    // binding is still used.
                    se.belvato.membercard.MemberCardEmailVerificationInteractionListener interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;



                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {


                        // The step 1 button always reports STEP_SEND, the step its card is shown
                        // for.
                        interactionListener.onActionStep(se.belvato.membercard.VerificationStep.STEP_SEND);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.MemberCardEmailVerificationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    se.belvato.membercard.MemberCardEmailVerificationInteractionListener interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;



                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {


                        // The step 2 button reports STEP_WAIT_CONFIRM, the step its card is shown
                        // for.
                        interactionListener.onActionStep(se.belvato.membercard.VerificationStep.STEP_WAIT_CONFIRM);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.MemberCardEmailVerificationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    se.belvato.membercard.MemberCardEmailVerificationInteractionListener interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;



                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {


                        // The step 3 button reports STEP_COMPLETE, the step its card is shown for.
                        interactionListener.onActionStep(se.belvato.membercard.VerificationStep.STEP_COMPLETE);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): currentStep
        flag 2 (0x4L): email
        flag 3 (0x8L): null
      flag mapping end*/
}
