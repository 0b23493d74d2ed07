/*
 * Concrete data binding for the instant-order scan screen. After inflation it fills a 16-slot view
 * array and watches the view model and its input model for changes. A long bit mask records which
 * inputs changed; setters and change callbacks set bits, and each asks for a rebind.
 * executeBindings takes and clears the mask under a lock, reads model properties into locals and
 * writes each view only when its mask bits are set. It then runs the two included bindings for
 * input and messages. Click listeners are passed through reusable wrapper objects, so a listener's
 * identity stays stable across rebinds.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScanInstantOrderActivityBindingImpl extends ScanInstantOrderActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 16 slots. Slot 2 (inputContainer) hosts input_fragment, whose
        // binding lands in slot 7. Slot 3 (messageViewContainer) hosts message_fragment, whose
        // binding lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"input_fragment"},
            new int[] {7},
            new int[] {se.evvinor.pej.R.layout.input_fragment});
        sIncludes.setIncludes(3, 
            new String[] {"message_fragment"},
            new int[] {8},
            new int[] {se.evvinor.pej.R.layout.message_fragment});
        // Views found by resource id fill slots 9 to 15. Slots 0 to 6 are the tagged, bound views
        // that the constructor reads from bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.evvinor.pej.R.id.captureArea, 9);
        sViewsWithIds.put(se.evvinor.pej.R.id.cameraPreview, 10);
        sViewsWithIds.put(se.evvinor.pej.R.id.scannerView, 11);
        sViewsWithIds.put(se.evvinor.pej.R.id.itemAddedText, 12);
        sViewsWithIds.put(se.evvinor.pej.R.id.pejHeader, 13);
        sViewsWithIds.put(se.evvinor.pej.R.id.nfcHeader, 14);
        sViewsWithIds.put(se.evvinor.pej.R.id.nfcDescription, 15);
    }
    // views
    @NonNull
    private final se.belvato.view.custom.PejButton mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    // variables
    @Nullable
    private OnClickListenerImpl mCancelButtonListenerOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mActionButtonListenerOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScanInstantOrderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 16-slot array described by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ScanInstantOrderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable slots: 0 model, 1 messageBinding, 2 authInput, 3 model.inputModel,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (se.belvato.view.custom.PejButton) bindings[1]
            , (se.evvinor.pej.databinding.InputFragmentBinding) bindings[7]
            , (androidx.camera.view.PreviewView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (se.evvinor.pej.databinding.MessageFragmentBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (se.belvato.view.custom.PejHeader) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.belvato.common.CameraScannerView) bindings[11]
            );
        // Clears the tags used during mapping on each bound view, so the tree no longer carries
        // them.
        this.actionButton.setTag(null);
        // Registers the included binding as a child so its change notifications reach
        // onFieldChange in slot 2.
        setContainedBinding(this.authInput);
        this.inputContainer.setTag(null);
        this.mboundView5 = (se.belvato.view.custom.PejButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.messageBinding);
        this.messageViewContainer.setTag(null);
        this.nfcScanContainer.setTag(null);
        this.rootLayout.setTag(null);
        // Marks root as owned by this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show layout defaults until
        // some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, not ORs, 0x800; every mask tested in executeBindings includes 0x800, so
                // the next pass refreshes every bound view.
                mDirtyFlags = 0x800L;
        }
        // Included bindings are invalidated too, so their views are rebuilt in the same pass.
        authInput.invalidateAll();
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use; then either included binding
        // with pending work also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (authInput.hasPendingBindings()) {
            return true;
        }
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps generated variable ids to setters; an id this layout does not declare returns false
        // rather than throwing.
        if (76 == variableId) {
            setModel((se.belvato.user.InputActivityViewModel) variable);
        }
        else if (58 == variableId) {
            setIsBusy((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setCancelButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setActionButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setIsNfcScanning((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.user.InputActivityViewModel Model) {
        // Moves the observation in slot 0 from the old model to the new one, so the new model's
        // property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners about the change, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setIsBusy(@Nullable java.lang.Boolean IsBusy) {
        // A plain value with no observation; only bit 0x10 records the change, which drives both
        // setBusy and the busy overlay's visibility.
        this.mIsBusy = IsBusy;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCancelButtonListener(@Nullable android.view.View.OnClickListener CancelButtonListener) {
        this.mCancelButtonListener = CancelButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setActionButtonListener(@Nullable android.view.View.OnClickListener ActionButtonListener) {
        this.mActionButtonListener = ActionButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsNfcScanning(@Nullable java.lang.Boolean IsNfcScanning) {
        this.mIsNfcScanning = IsNfcScanning;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so LiveData they observe follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        authInput.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or setContainedBinding. Returning
        // true asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.user.InputActivityViewModel) object, fieldId);
            case 1 :
                return onChangeMessageBinding((se.evvinor.pej.databinding.MessageFragmentBinding) object, fieldId);
            case 2 :
                return onChangeAuthInput((se.evvinor.pej.databinding.InputFragmentBinding) object, fieldId);
            case 3 :
                return onChangeModelInputModel((se.belvato.user.InputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.user.InputActivityViewModel Model, int fieldId) {
        // fieldId 0 means the whole model changed, setting bit 0x1, which every model block
        // re-reads. Each specific id sets only the bit its block needs: 111 sets 0x100
        // (showInput), 112 sets 0x200 (showMessage), 74 sets 0x400 (messageModel) and 56 sets 0x8
        // (inputModel). Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The 0x2 bit only marks this binding dirty; the included message views refresh through
     * executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeMessageBinding(se.evvinor.pej.databinding.MessageFragmentBinding MessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthInput(se.evvinor.pej.databinding.InputFragmentBinding AuthInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change inside the current input model sets 0x8, the same bit as model fieldId 56, so
     * authInput receives a fresh model reference.
     */
    private boolean onChangeModelInputModel(se.belvato.user.InputViewModel ModelInputModel, int fieldId) {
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
        // Flags are copied and zeroed in one locked step; a setter running mid-pass sets bits that
        // the next pass will handle rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShowMessage = false;
        se.belvato.common.MessageViewModel modelMessageModel = null;
        se.belvato.user.InputActivityViewModel model = mModel;
        java.lang.Boolean isBusy = mIsBusy;
        boolean booleanUnboxIsBusy = false;
        android.view.View.OnClickListener cancelButtonListener = mCancelButtonListener;
        android.view.View.OnClickListener actionButtonListener = mActionButtonListener;
        boolean modelShowInput = false;
        java.lang.Boolean isNfcScanning = mIsNfcScanning;
        android.view.View.OnClickListener javaLangObjectNullCancelButtonListener = null;
        android.view.View.OnClickListener javaLangObjectNullActionButtonListener = null;
        se.belvato.user.InputViewModel modelInputModel = null;

        // 0xf09 is the union of every model-derived mask: 0x1, 0x8, 0x100, 0x200, 0x400 and 0x800.
        // If none are set, no model getter runs.
        if ((dirtyFlags & 0xf09L) != 0) {


            // 0xa01 = 0x800 | 0x200 | 0x1. For example, a fieldId 112 change sets 0x200, so
            // showMessage is re-read while showInput (0x901) is not. A null model leaves it false.
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (model != null) {
                        // read model.showMessage
                        modelShowMessage = model.isShowMessage();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (model != null) {
                        // read model.messageModel
                        modelMessageModel = model.getMessageModel();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (model != null) {
                        // read model.inputModel
                        modelInputModel = model.getInputModel();
                    }
                    // Re-points slot 3 at the current input model, or stops observing when it is
                    // null, for example when the model itself is null.
                    updateRegistration(3, modelInputModel);
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    if (model != null) {
                        // read model.showInput
                        modelShowInput = model.isShowInput();
                    }
            }
        }
        // safeUnbox turns a null isBusy into false for setBusy; setVisibleOrGone still receives
        // the boxed value.
        if ((dirtyFlags & 0x810L) != 0) {
            // read safeUnbox(isBusy)
            booleanUnboxIsBusy = androidx.databinding.ViewDataBinding.safeUnbox(isBusy);
        }
        if ((dirtyFlags & 0x820L) != 0) {


            // One wrapper per listener is created lazily and reused. setValue returns the wrapper
            // for a non-null listener, while a null listener leaves the local null, so the view's
            // click listener is cleared.
            if (cancelButtonListener != null) {
                // read cancelButtonListener::onClick
                javaLangObjectNullCancelButtonListener = (((mCancelButtonListenerOnClickAndroidViewViewOnClickListener == null) ? (mCancelButtonListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCancelButtonListenerOnClickAndroidViewViewOnClickListener).setValue(cancelButtonListener));
            }
        }
        if ((dirtyFlags & 0x840L) != 0) {


            if (actionButtonListener != null) {
                // read actionButtonListener::onClick
                javaLangObjectNullActionButtonListener = (((mActionButtonListenerOnClickAndroidViewViewOnClickListener == null) ? (mActionButtonListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActionButtonListenerOnClickAndroidViewViewOnClickListener).setValue(actionButtonListener));
            }
        }

        // All reads finish before any view is written; each block below repeats the mask of the
        // read that fed it.
        if ((dirtyFlags & 0x810L) != 0) {

            this.actionButton.setBusy(booleanUnboxIsBusy);
            // The same busy value toggles mboundView6's visibility alongside the action button's
            // busy state.
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView6, isBusy);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.actionButton.setOnClickListener(javaLangObjectNullActionButtonListener);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.authInput.setModel(modelInputModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // showInput shows or hides the container that hosts the included input_fragment.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.inputContainer, modelShowInput);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            // mboundView5 is the second button in the layout, the one the cancel listener is
            // attached to.
            this.mboundView5.setOnClickListener(javaLangObjectNullCancelButtonListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.messageBinding.setModel(modelMessageModel);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, modelShowMessage);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.nfcScanContainer, isNfcScanning);
        }
        // Runs after setModel on each included binding, so their pending work uses the models just
        // assigned.
        executeBindingsOn(authInput);
        executeBindingsOn(messageBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the caller's listener; setValue returns this wrapper only for a non-null listener,
         * so a wrapper with no target is never installed.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged to whichever listener was last set.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same forwarding wrapper as OnClickListenerImpl, kept as a separate type for the action
     * button's listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
