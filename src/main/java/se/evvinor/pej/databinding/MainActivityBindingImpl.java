/*
 * Connects the main activity layout to an InputActivityViewModel and to two included layouts,
 * whose child bindings it drives. setModel and observer callbacks record what changed as bits in
 * mDirtyFlags, and a later executeBindings pass takes and clears those bits. That pass reads only
 * the model properties whose bits are set, hands models to the child bindings and sets the two
 * containers' visibility. The child bindings are always executed after this binding's own pass,
 * and invalidation and the lifecycle owner are passed down to them.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainActivityBindingImpl extends MainActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: 0 is the root CoordinatorLayout, 1 and 2 are the FrameLayouts that
        // host included layouts, 3 and 4 receive the included bindings, and 5 is the view pager.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 1 includes input_fragment, and its binding lands in slot 3, which the private
        // constructor casts to InputFragmentBinding; slot 2 pairs with slot 4 the same way for
        // message_fragment.
        sIncludes.setIncludes(1, 
            new String[] {"input_fragment"},
            new int[] {3},
            new int[] {se.evvinor.pej.R.layout.input_fragment});
        sIncludes.setIncludes(2, 
            new String[] {"message_fragment"},
            new int[] {4},
            new int[] {se.evvinor.pej.R.layout.message_fragment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager has an id but no binding expression, so it is only looked up and stored
        // in slot 5.
        sViewsWithIds.put(se.evvinor.pej.R.id.viewPager, 5);
    }
    /**
     * Root view from slot 0, kept here so its tag can be cleared in the constructor.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 6-element array using the two tables
        // above; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (se.evvinor.pej.databinding.InputFragmentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (se.evvinor.pej.databinding.MessageFragmentBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.authInput);
        // Clears the layout tag that mapBindings used to find this view.
        this.inputContainer.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.messageBinding);
        this.messageViewContainer.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll calls into authInput and
        // messageBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x80 is part of every mask in executeBindings (0xf9,
                // 0x89, 0x91, 0xa1, 0xc1), so the next pass re-reads every model property.
                mDirtyFlags = 0x80L;
        }
        authInput.invalidateAll();
        messageBinding.invalidateAll();
        // Schedules a pass instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either child has outstanding work; own flags are checked first
        // under the same lock that guards writes.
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
        // Only id 76 is known here; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (76 == variableId) {
            setModel((se.belvato.user.InputActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.user.InputActivityViewModel Model) {
        // Moves observer slot 0 to the new model, so its property changes arrive in onFieldChange
        // as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in all masks, so a new model, even null, causes every property to be
            // re-read and re-applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner as this binding.
        authInput.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is the model registered in setModel, 3 is the
        // model's inputModel registered in executeBindings, and 1 and 2 route to the child-binding
        // handlers.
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
    /**
     * Maps a changed model property id to its own bit and returns true only for ids it handles.
     * Example: fieldId 111 sets 0x10, which only mask 0x91 matches, so only showInput is re-read
     * and only inputContainer is updated.
     */
    private boolean onChangeModel(se.belvato.user.InputActivityViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // Shares bit 0x8 with a change inside inputModel; either way inputModel is re-read and
            // passed to authInput again.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageBinding(se.evvinor.pej.databinding.MessageFragmentBinding MessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in none of the masks executeBindings tests; the child's own
                    // updates run through executeBindingsOn.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving while this pass runs sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showInput = false;
        se.belvato.common.MessageViewModel modelMessageModel = null;
        se.belvato.user.InputActivityViewModel model = mModel;
        se.belvato.user.InputViewModel modelInputModel = null;
        boolean showMessage = false;

        // 0xf9 covers every bit except 0x2 and 0x4, so child-only changes skip all model reads.
        if ((dirtyFlags & 0xf9L) != 0) {


            if (((dirtyFlags & 0xa1L) != 0)) {
                    // With a null model the locals keep their defaults, so both containers receive
                    // false and both children receive a null model.
                    if (model != null) {
                        // read model.showMessage
                        showMessage = model.isShowMessage();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (model != null) {
                        // read model.messageModel
                        modelMessageModel = model.getMessageModel();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (model != null) {
                        // read model.showInput
                        showInput = model.isShowInput();
                    }
            }
            // 0x89 is the inputModel bit, the model bit and the invalidate-all bit.
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (model != null) {
                        // read model.inputModel
                        modelInputModel = model.getInputModel();
                    }
                    // Re-registers slot 3 even when the value is null, so observation always
                    // follows the current inputModel and its changes come back as local field 3.
                    updateRegistration(3, modelInputModel);
            }
        }
        // The writes use the same masks as the reads, so each view is updated only with a value
        // read in this pass.
        if ((dirtyFlags & 0x89L) != 0) {

            this.authInput.setModel(modelInputModel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.inputContainer, showInput);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.messageBinding.setModel(modelMessageModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, showMessage);
        }
        // Runs regardless of the dirty bits, so pending work in either child is applied in the
        // same pass.
        executeBindingsOn(authInput);
        executeBindingsOn(messageBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): messageBinding
        flag 2 (0x4L): authInput
        flag 3 (0x8L): model.inputModel
        flag 4 (0x10L): model.showInput
        flag 5 (0x20L): model.showMessage
        flag 6 (0x40L): model.messageModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
