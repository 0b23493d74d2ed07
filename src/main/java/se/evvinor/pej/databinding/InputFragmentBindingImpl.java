/*
 * Binds an input form layout to an InputViewModel and keeps the two in step. The model is observed
 * in slot 0, and each property change id it reports is turned into one bit of a long dirty mask.
 * executeBindings then calls only the getters whose bits are set and pushes those values into the
 * views. Edits to the three text fields flow back through inverse listeners into setEmail, setName
 * and setPassword. Six click listeners route by source id through _internalCallbackOnClick to the
 * model's interaction listener. setModel, onChangeModel, invalidateAll and executeBindings share
 * the mask and guard it with synchronized(this).
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

/**
 * Implementing the generated Listener lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class InputFragmentBindingImpl extends InputFragmentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The Guideline verticalC goes into slot 14, the last of the 15 slots, which the
        // constructor casts from bindings[14].
        sViewsWithIds.put(R.id.verticalC, 14);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mEmailLinkCallback;
    /**
     * Source ids given in the constructor are: dismiss 1, card view 2, contact request 3, create
     * account 4, email link 5 and continue 6. Each id selects the matching case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mContactRequestCallback;
    @Nullable
    private final android.view.View.OnClickListener mDismissCallback;
    @Nullable
    private final android.view.View.OnClickListener mContinueCallback;
    @Nullable
    private final android.view.View.OnClickListener mCreateAccountCallback;
    @Nullable
    private final android.view.View.OnClickListener mCardViewCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called on each text change of loginEmail once the watcher is attached. It reads the
        // current text as a String and stores it through setEmail.
        @Override
        public void onChange() {
            // Inverse of model.email
            String modelEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEmail);
            // mModel is read once into a local so the null test and the setter call act on the
            // same instance even if setModel runs in between.
            se.belvato.user.InputViewModel model = mModel;
            // Is the view model variable null? (model != null)
            boolean modelJavaLangObjectNull = false;
            // With no model bound, the edit stays only in the view and nothing is written back.
            modelJavaLangObjectNull = (((model) != (null)));
            if (modelJavaLangObjectNull) {

                model.setEmail(((java.lang.String) (modelEmail)));
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the name field's text through setName.
     */
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name
            String modelName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            se.belvato.user.InputViewModel model = mModel;
            // Is the view model variable null? (model != null)
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (((model) != (null)));
            if (modelJavaLangObjectNull) {

                model.setName(((java.lang.String) (modelName)));
            }
        }
    };
    /**
     * Same pattern again, writing the password field's text through setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            String modelPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            se.belvato.user.InputViewModel model = mModel;
            // Is the view model variable null? (model != null)
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (((model) != (null)));
            if (modelJavaLangObjectNull) {

                model.setPassword(((java.lang.String) (modelPassword)));
            }
        }
    };
    // End Inverse Binding Event Handlers
    // Dirty Flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 15-element array. Tagged views land at their binding
     * indices 0–13, and verticalC lands at index 14 through sViewsWithIds.
     */
    public InputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private InputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Only slot 0 is used, by updateRegistration in
        // setModel.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[13]
            , (se.belvato.view.custom.PejButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            );
        // Clearing the binding tags that mapBindings used to find each view keeps them from being
        // matched again. setRootTag then stores this binding on the root view.
        this.btnAction.setTag(null);
        this.btnContactRequest.setTag(null);
        this.cardLayout.setTag(null);
        this.createAccount.setTag(null);
        this.emailLayout.setTag(null);
        this.forgotPassword.setTag(null);
        this.loginEmail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.name.setTag(null);
        this.nameLayout.setTag(null);
        this.password.setTag(null);
        this.passwordLayout.setTag(null);
        this.txtHeader.setTag(null);
        setRootTag(root);
        // listeners
        mEmailLinkCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 5);
        mContactRequestCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 3);
        mDismissCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        mContinueCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 6);
        mCreateAccountCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 4);
        mCardViewCallback = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind. mDirtyFlags starts at -1L, which has every bit set, so
        // hasPendingBindings already reports true before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40000 is bit 18, which is tied to no property. Every read mask in
                // executeBindings includes it, so this one bit re-reads every getter and refreshes
                // every view. It is also the only bit that attaches the click listeners and text
                // watchers.
                mDirtyFlags = 0x40000L;
        }
        // Asks the framework to schedule executeBindings rather than binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one with no matching read mask, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the variable id for model, the same id setModel passes to notifyPropertyChanged.
        // Any other id returns false, telling the caller that this layout does not use that
        // variable.
        if (76 == variableId) {
            setModel((se.belvato.user.InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.user.InputViewModel Model) {
        // Registers the new model as the observable in slot 0 and drops the previous one. Its
        // property changes then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every read mask, so a new or null model refreshes all views. Bit 18
            // stays clear, so listeners are not attached again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Changes from any other slot are ignored and return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.user.InputViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed model property id to its dirty flag (see flag mapping below)
    private boolean onChangeModel(se.belvato.user.InputViewModel Model, int fieldId) {
        // Field id 0 marks a change to all properties. It sets bit 0, which every read mask
        // includes, so everything is re-read. The other ids follow the flag mapping table; for
        // example, id 57 sets 0x2, the inputState bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // An unlisted property id marks nothing dirty, and the false result means no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // updating sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, 0, null) are what the views receive when no model is bound, since
        // every getter call below is skipped.
        boolean modelMessageVisible = false;
        int modelEmailError = 0;
        java.lang.String modelEmail = null;
        se.belvato.user.InputViewModel model = mModel;
        boolean modelPasswordVisible = false;
        boolean modelActionEnabled = false;
        int modelPasswordError = 0;
        boolean modelContactRequestVisible = false;
        int modelNameError = 0;
        java.lang.String modelPassword = null;
        boolean modelEmailVisible = false;
        boolean modelCreateAccountVisible = false;
        java.lang.String modelName = null;
        java.lang.String modelMessage = null;
        se.belvato.user.InputState modelInputState = null;
        boolean modelEmailLinkVisible = false;
        boolean modelBusy = false;
        boolean modelNameVisible = false;

        // 0x7ffff covers bits 0 through 18, so every getter call is skipped when no flag is set.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Each read mask is the property's own bit plus bit 0 (model replaced) plus bit 18
            // (full invalidate). For example, 0x44001 = 0x4000 (message) + 0x1 + 0x40000.
            if ((dirtyFlags & 0x44001L) != 0) {
                    if (model != null) {
                        // read model.message
                        modelMessage = model.getMessage();
                    }
            }
            // 0x50001 = 0x10000 (actionEnabled) + 0x1 + 0x40000. The same mask gates
            // btnAction.setEnabled below.
            if ((dirtyFlags & 0x50001L) != 0) {
                    if (model != null) {
                        // read model.actionEnabled
                        modelActionEnabled = model.isActionEnabled();
                    }
            }
            if ((dirtyFlags & 0x41001L) != 0) {
                    if (model != null) {
                        // read model.createAccountVisible
                        modelCreateAccountVisible = model.isCreateAccountVisible();
                    }
            }
            if ((dirtyFlags & 0x40011L) != 0) {
                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
            }
            if ((dirtyFlags & 0x40021L) != 0) {
                    if (model != null) {
                        // read model.emailError
                        modelEmailError = model.getEmailError();
                    }
            }
            if ((dirtyFlags & 0x40009L) != 0) {
                    if (model != null) {
                        // read model.nameError
                        modelNameError = model.getNameError();
                    }
            }
            if ((dirtyFlags & 0x42001L) != 0) {
                    if (model != null) {
                        // read model.emailLinkVisible
                        modelEmailLinkVisible = model.isEmailLinkVisible();
                    }
            }
            if ((dirtyFlags & 0x48001L) != 0) {
                    if (model != null) {
                        // read model.messageVisible
                        modelMessageVisible = model.isMessageVisible();
                    }
            }
            // 0x60001 = 0x20000 (busy) + 0x1 + 0x40000.
            if ((dirtyFlags & 0x60001L) != 0) {
                    if (model != null) {
                        // read model.busy
                        modelBusy = model.isBusy();
                    }
            }
            if ((dirtyFlags & 0x40081L) != 0) {
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
            }
            if ((dirtyFlags & 0x40201L) != 0) {
                    if (model != null) {
                        // read model.passwordVisible
                        modelPasswordVisible = model.isPasswordVisible();
                    }
            }
            if ((dirtyFlags & 0x40041L) != 0) {
                    if (model != null) {
                        // read model.emailVisible
                        modelEmailVisible = model.isEmailVisible();
                    }
            }
            if ((dirtyFlags & 0x40801L) != 0) {
                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
            }
            // 0x40005 = 0x4 (nameVisible) + 0x1 + 0x40000, so a nameVisible change alone re-reads
            // only this getter.
            if ((dirtyFlags & 0x40005L) != 0) {
                    if (model != null) {
                        // read model.nameVisible
                        modelNameVisible = model.isNameVisible();
                    }
            }
            if ((dirtyFlags & 0x40101L) != 0) {
                    if (model != null) {
                        // read model.contactRequestVisible
                        modelContactRequestVisible = model.isContactRequestVisible();
                    }
            }
            if ((dirtyFlags & 0x40401L) != 0) {
                    if (model != null) {
                        // read model.passwordError
                        modelPasswordError = model.getPasswordError();
                    }
            }
            // 0x40003 = 0x2 (inputState) + 0x1 + 0x40000. It feeds the header update at the end of
            // the method.
            if ((dirtyFlags & 0x40003L) != 0) {
                    if (model != null) {
                        // read model.inputState
                        modelInputState = model.getInputState();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x50001L) != 0) {

            // Each view update uses the same mask as its read, so a view is written only when its
            // value was just fetched.
            this.btnAction.setEnabled(modelActionEnabled);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            this.btnAction.setBusy(modelBusy);
        }
        if ((dirtyFlags & 0x40000L) != 0) {

            // Runs only when bit 0x40000 is set, so listeners are attached once per full
            // invalidate and not on setModel. Both the click and inverse listeners read mModel
            // when the event fires, so they follow later model changes without being attached
            // again.
            this.btnAction.setOnClickListener(mContinueCallback);
            this.btnContactRequest.setOnClickListener(mContactRequestCallback);
            this.cardLayout.setOnClickListener(mCardViewCallback);
            this.createAccount.setOnClickListener(mCreateAccountCallback);
            this.forgotPassword.setOnClickListener(mEmailLinkCallback);
            // Only the inverse listener is attached, with the before, on and after callbacks left
            // null. Each edit of loginEmail then pushes its text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEmailandroidTextAttrChanged);
            // The root ConstraintLayout gets the dismiss callback, source id 1.
            this.mboundView0.setOnClickListener(mDismissCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x40101L) != 0) {

            // Visibility of the contact request button follows contactRequestVisible, and false is
            // passed when no model is bound.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnContactRequest, modelContactRequestVisible);
        }
        if ((dirtyFlags & 0x41001L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.createAccount, modelCreateAccountVisible);
        }
        if ((dirtyFlags & 0x40021L) != 0) {

            // The int error value goes to emailLayout as is; with no model it is 0.
            se.belvato.common.ExtensionKt.setErrorMessage(this.emailLayout, modelEmailError);
        }
        if ((dirtyFlags & 0x40041L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.emailLayout, modelEmailVisible);
        }
        if ((dirtyFlags & 0x42001L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.forgotPassword, modelEmailLinkVisible);
        }
        if ((dirtyFlags & 0x40081L) != 0) {

            // Writes model.email into the field. A user edit travels the other way, through
            // loginEmailandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEmail, modelEmail);
        }
        if ((dirtyFlags & 0x44001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelMessage);
        }
        if ((dirtyFlags & 0x48001L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.message, modelMessageVisible);
        }
        if ((dirtyFlags & 0x40011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
        }
        if ((dirtyFlags & 0x40005L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.nameLayout, modelNameVisible);
        }
        if ((dirtyFlags & 0x40009L) != 0) {

            se.belvato.common.ExtensionKt.setErrorMessage(this.nameLayout, modelNameError);
        }
        if ((dirtyFlags & 0x40801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, modelPassword);
        }
        if ((dirtyFlags & 0x40201L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.passwordLayout, modelPasswordVisible);
        }
        if ((dirtyFlags & 0x40401L) != 0) {

            se.belvato.common.ExtensionKt.setErrorMessage(this.passwordLayout, modelPasswordError);
        }
        if ((dirtyFlags & 0x40003L) != 0) {

            // The header text depends on inputState and receives null when no model is bound.
            se.belvato.user.UserInputKt.setAuthStepHeader(this.txtHeader, modelInputState);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener instance that fired; the clicked view argument
        // is not used. In each case, a null model or a null interaction listener turns the click
        // into a no-op.
        switch(sourceId) {
            // Click on the root layout.
            case 1: {
                // localize variables for thread safety
                // model
                se.belvato.user.InputViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;



                modelJavaLangObjectNull = (model != null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {




                        interactionListener.onClickDismiss();
                    }
                }
                break;
            }
            // Click on cardLayout.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;
                // model
                se.belvato.user.InputViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {




                        interactionListener.onClickCardView();
                    }
                }
                break;
            }
            // Click on btnContactRequest.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.user.InputViewModel model = mModel;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {




                        interactionListener.onClickContactRequest();
                    }
                }
                break;
            }
            // Click on createAccount.
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.user.InputViewModel model = mModel;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {




                        interactionListener.onClickCreateAccount();
                    }
                }
                break;
            }
            // Click on forgotPassword, which is wired to the email link callback.
            case 5: {
                // localize variables for thread safety
                // model
                se.belvato.user.InputViewModel model = mModel;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {




                        interactionListener.onClickEmailLink();
                    }
                }
                break;
            }
            // Click on btnAction.
            case 6: {
                // localize variables for thread safety
                // model
                se.belvato.user.InputViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.interactionListener
                se.belvato.user.InputInteractionListener interactionListener = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                // model.interactionListener
                                interactionListener = model.getInteractionListener();

                    boolean interactionListenerJavaLangObjectNull = false;

                    interactionListenerJavaLangObjectNull = (interactionListener) != (null);
                    if (interactionListenerJavaLangObjectNull) {



                        // Unlike the other cases, this one passes the model itself, which holds
                        // the field values pushed in by the inverse listeners.
                        interactionListener.onClickContinue(model);
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.inputState
        flag 2 (0x4L): model.nameVisible
        flag 3 (0x8L): model.nameError
        flag 4 (0x10L): model.name
        flag 5 (0x20L): model.emailError
        flag 6 (0x40L): model.emailVisible
        flag 7 (0x80L): model.email
        flag 8 (0x100L): model.contactRequestVisible
        flag 9 (0x200L): model.passwordVisible
        flag 10 (0x400L): model.passwordError
        flag 11 (0x800L): model.password
        flag 12 (0x1000L): model.createAccountVisible
        flag 13 (0x2000L): model.emailLinkVisible
        flag 14 (0x4000L): model.message
        flag 15 (0x8000L): model.messageVisible
        flag 16 (0x10000L): model.actionEnabled
        flag 17 (0x20000L): model.busy
        flag 18 (0x40000L): null
    flag mapping end*/
}
