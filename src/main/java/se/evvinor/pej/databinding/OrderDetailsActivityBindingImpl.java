/*
 * Binds the order details screen to an InputActivityViewModel, which decides whether the input
 * container and the message container are shown. It also passes that model's inputModel and
 * messageModel down to the two included fragment bindings. setModel registers the model as an
 * observable. Property changes come back through onFieldChange, which turns each property id into
 * a dirty bit. executeBindings then uses bit masks to re-read only the affected getters, after
 * which it runs both child bindings. Invalidating, checking for pending work and setting the
 * lifecycle owner are all forwarded to the two children, so they stay in step with this binding.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.belvato.user.InputActivityViewModel;

public class OrderDetailsActivityBindingImpl extends OrderDetailsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five view slots in total. Slots 1 and 2 are the containers, and slots 3 and 4 hold the
        // bindings of the layouts included inside them.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Inside the view at slot 1, the input_fragment include is bound as slot 3, which becomes
        // authInput. The message_fragment include inside slot 2 becomes slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"input_fragment"},
            new int[] {3},
            new int[] {R.layout.input_fragment});
        sIncludes.setIncludes(2, 
            new String[] {"message_fragment"},
            new int[] {4},
            new int[] {R.layout.message_fragment});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final MessageFragmentBinding mboundView2;

    public OrderDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are used: 0 for the model, 1 for authInput and 2 for
        // model.inputModel, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (InputFragmentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Makes authInput a child of this binding, so its changes and lifecycle are tied to this
        // one.
        setContainedBinding(this.authInput);
        this.inputContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The message fragment binding is kept privately. It is fed only through its setModel call
        // in executeBindings.
        this.mboundView2 = (MessageFragmentBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.messageViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "all" bit, which every mask below includes. The children are
                // invalidated too, so the whole tree rebinds.
                mDirtyFlags = 0x40L;
        }
        authInput.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (authInput.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setModel((InputActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable InputActivityViewModel Model) {
        // Registering in slot 0 replaces any earlier model's observation, so only the current
        // model's changes come back through onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to both children so that any LiveData they observe uses the same owner.
        authInput.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InputActivityViewModel) object, fieldId);
            case 1 :
                return onChangeAuthInput((InputFragmentBinding) object, fieldId);
            case 2 :
                return onChangeModelInputModel((se.belvato.user.InputViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed model property id to the dirty flag of the bindings reading it.
    private boolean onChangeModel(InputActivityViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
    /**
     * Bit 0x2 is left out of every mask in executeBindings. A change in the child only leads to a
     * pass that runs executeBindingsOn on the children.
     */
    private boolean onChangeAuthInput(InputFragmentBinding AuthInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the nested input model reuses bit 0x4, so the 0x45 block re-reads it and hands
     * it to authInput again.
     */
    private boolean onChangeModelInputModel(se.belvato.user.InputViewModel ModelInputModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputActivityViewModel model = mModel;
        boolean modelShowMessage = false;
        se.belvato.common.MessageViewModel modelMessageModel = null;
        boolean modelShowInput = false;
        se.belvato.user.InputViewModel modelInputModel = null;

        // 0x7d is every bit except the authInput bit 0x2, so a child-only change skips reading the
        // model.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x51 is model, showMessage and all. Example: a showMessage change alone (0x10)
            // passes this mask and the 0x51 block below, but fails 0x61, 0x49 and 0x45.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.showMessage
                        modelShowMessage = model.isShowMessage();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.messageModel
                        modelMessageModel = model.getMessageModel();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.showInput
                        modelShowInput = model.isShowInput();
                    }
            }
            // When the model is null, modelInputModel stays null and is registered as null, which
            // clears slot 2's observation. authInput then receives a null model.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.inputModel
                        modelInputModel = model.getInputModel();
                    }
                    // Moves observation in slot 2 to the current inputModel, so changes to it are
                    // reported with localFieldId 2.
                    updateRegistration(2, modelInputModel);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.authInput.setModel(modelInputModel);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // With a null model, showInput stays false and is passed on as false.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.inputContainer, modelShowInput);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView2.setModel(modelMessageModel);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, modelShowMessage);
        }
        // Runs after the models are pushed down, so each child binds the value it was just given
        // in the same pass.
        executeBindingsOn(authInput);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): authInput
        flag 2 (0x4L): model.inputModel
        flag 3 (0x8L): model.showInput
        flag 4 (0x10L): model.showMessage
        flag 5 (0x20L): model.messageModel
        flag 6 (0x40L): all
    flag mapping end*/
}
