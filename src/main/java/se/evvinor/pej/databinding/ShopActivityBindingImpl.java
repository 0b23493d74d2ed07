/*
 * Binds an InputActivityViewModel onto a coordinator layout holding an included input fragment, an
 * included message fragment, a busy overlay and two containers. Setting the model, or a change
 * notice from it or its nested input model, sets bits in mDirtyFlags and schedules a rebind.
 * executeBindings then reads only the model properties whose bits are set and pushes them to the
 * containers and child bindings. The two included bindings are registered as contained bindings,
 * so invalidation, lifecycle owner and pending-binding checks are passed on to them, and each pass
 * ends by flushing them. All reads and writes of mDirtyFlags happen under synchronized(this).
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.evvinor.pej.R;
import se.belvato.common.MessageViewModel;
import se.belvato.user.InputActivityViewModel;
import se.belvato.user.InputViewModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class ShopActivityBindingImpl extends ShopActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven view slots: slot 1 (inputContainer) includes input_fragment, whose binding lands
        // in slot 4, and slot 2 (messageViewContainer) includes message_fragment in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"input_fragment"}, new int[] {4}, new int[] {R.layout.input_fragment});
        sIncludes.setIncludes(2, new String[] {"message_fragment"}, new int[] {5}, new int[] {R.layout.message_fragment});
        sViewsWithIds = new SparseIntArray();
        // The progress view has an id but no expression, so it is only looked up into slot 6.
        sViewsWithIds.put(R.id.progress, 6);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Creates an instance of the ShopActivityBinding.
     *
     * @param bindingComponent The DataBindingComponent used by this binding.
     * @param root The root View of the binding.
     */
    public ShopActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShopActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Four observable local fields, matching onFieldChange: 0 model, 1 messageBinding, 2
        // authInput, 3 model.inputModel.
        super(bindingComponent, root, 4
            , (InputFragmentBinding) bindings[4]
            , (RelativeLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (MessageFragmentBinding) bindings[5]
            , (FrameLayout) bindings[2]
            , (ProgressBar) bindings[6]
            );
        setContainedBinding(this.authInput);
        // Clearing the tags that mapBindings used to find the bound views keeps them from being
        // taken as binding markers later.
        this.busyViewContainer.setTag(null);
        this.inputContainer.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        setContainedBinding(this.messageBinding);
        this.messageViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so a full invalidate recomputes
                // every property; the children are invalidated too because they keep their own
                // flags.
                mDirtyFlags = 0x100L;
        }
        authInput.invalidateAll();
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here as well.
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
        // 76: model
        if (76 == variableId) {
            // Only variable id 76 is accepted; any other id makes the method return false so the
            // caller knows the variable was not set.
            setModel((InputActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable InputActivityViewModel Model) {
        // Moves the change listener from the old model to the new one at local field 0, so the
        // model's property notices reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        authInput.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InputActivityViewModel) object, fieldId);
            case 1 :
                return onChangeMessageBinding((MessageFragmentBinding) object, fieldId);
            case 2 :
                return onChangeAuthInput((InputFragmentBinding) object, fieldId);
            case 3 :
                return onChangeModelInputModel((InputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(InputActivityViewModel Model, int fieldId) {
        // fieldId 0 means the whole object changed; bit 0x1 is part of every model mask, so all
        // model properties are reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.showInput
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // model.inputModel
        else if (fieldId == 56) {
            // Uses the same bit 0x8 as onChangeModelInputModel, so both swapping the inputModel
            // reference and a whole-object change inside it rebind authInput.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.showMessage
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // model.messageModel
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // model.busy
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageBinding(MessageFragmentBinding MessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthInput(InputFragmentBinding AuthInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputModel(InputViewModel ModelInputModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so bits set while this pass runs
            // start a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputActivityViewModel model = mModel;
        InputViewModel modelInputModel = null;
        MessageViewModel modelMessageModel = null;
        boolean modelShowMessage = false;
        boolean modelBusy = false;
        boolean modelShowInput = false;

        // 0x1f9 covers every model-derived bit but leaves out 0x2 and 0x4, since a change inside a
        // child binding needs no model read here.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                // With a null model the defaults stay, so children receive null models and the
                // visibility calls receive false.
                if (model != null) {
                    // read model.showMessage
                    modelShowMessage = model.isShowMessage();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (model != null) {
                    // read model.messageModel
                    modelMessageModel = model.getMessageModel();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (model != null) {
                    // read model.showInput
                    modelShowInput = model.isShowInput();
                }
            }
            // Example: an inputModel notice sets 0x8; 0x8 & 0x109 is nonzero, so inputModel is
            // reread, re-registered and pushed to authInput, while busy (mask 0x181) is not
            // touched.
            if ((dirtyFlags & 0x109L) != 0) {
                if (model != null) {
                    // read model.inputModel
                    modelInputModel = model.getInputModel();
                }
                // Re-registers local field 3 on the current nested model so its own change notices
                // are heard; null is passed when the model is null.
                updateRegistration(3, modelInputModel);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (model != null) {
                    // read model.busy
                    modelBusy = model.isBusy();
                }
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.authInput.setModel(modelInputModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.busyViewContainer, modelBusy);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.inputContainer, modelShowInput);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.messageBinding.setModel(modelMessageModel);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, modelShowMessage);
        }
        // The children are flushed after their models are set, so the included views update in
        // this same pass.
        executeBindingsOn(authInput);
        executeBindingsOn(messageBinding);
    }
}
