/*
 * Binds a coordinator-layout screen to a MessageActivityViewModel; the screen holds a frame
 * container and an included message_fragment layout. Setting the model, or a change notice from
 * it, sets bits in mDirtyFlags and schedules a rebind. executeBindings then reads showMessage and
 * messageModel. It pushes messageModel into the included MessageFragmentBinding, shows or hides
 * messageViewContainer, and finally runs the included binding's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also forward to the included binding, so the two
 * stay in step.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileActivityBindingImpl extends ProfileActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total. Slot 1, the frame that becomes messageViewContainer, hosts
        // the included message_fragment layout, and that layout's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"message_fragment"},
            new int[] {2},
            new int[] {se.evvinor.pej.R.layout.message_fragment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has an id but no expression, so it is only looked up into slot 3 and
        // passed to the base constructor as the first FrameLayout.
        sViewsWithIds.put(se.evvinor.pej.R.id.container, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final se.evvinor.pej.databinding.MessageFragmentBinding mboundView1;

    public ProfileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // that setModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping; setRootTag below then
        // links this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (se.evvinor.pej.databinding.MessageFragmentBinding) bindings[2];
        // Marks the included binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView1);
        this.messageViewContainer.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending so the first executeBindings applies every
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, yet both masks in executeBindings include it: 0x8 & 0xb = 0x8
                // and 0x8 & 0xd = 0x8. So this alone reapplies both the visibility and the message
                // model.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings ends by running
        // it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 76: id of the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.common.MessageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.common.MessageActivityViewModel Model) {
        // Observes the model in slot 0 so its property changes arrive through onFieldChange; a new
        // model moves the registration to the new object.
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
        // The included binding gets the same owner so its own expressions can observe
        // lifecycle-aware data.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.common.MessageActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a change on the model to a dirty bit: field 0 to bit 0 (everything), 112 to bit 1
     * (visibility only), 74 to bit 2 (message model only). Any other field returns false, so no
     * rebind is scheduled.
     */
    private boolean onChangeModel(se.belvato.common.MessageActivityViewModel Model, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 112: showMessage
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 74: messageModel
        else if (fieldId == 74) {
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
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowMessageJavaLangBooleanFalse = null;
        se.belvato.common.MessageActivityViewModel Model = mModel;
        se.belvato.common.MessageViewModel modelMessageModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelShowMessage = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers bits 0, 1 and 3. A null model or a null showMessage unboxes to false,
            // which hides the container.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (Model != null) {
                        // read Model.showMessage
                        modelShowMessageJavaLangBooleanFalse = Model.isShowMessage();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Model.showMessage)
                androidxDatabindingViewDataBindingSafeUnboxModelShowMessage = androidx.databinding.ViewDataBinding.safeUnbox(modelShowMessageJavaLangBooleanFalse);
            }
            // 0xd covers bits 0, 2 and 3. With a null model, null is passed to the included
            // binding.
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (Model != null) {
                        // read Model.messageModel
                        modelMessageModel = Model.getMessageModel();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setModel(modelMessageModel);
        }
        // Example: a showMessage change alone sets 0x2, which passes the 0xb test but fails the
        // 0xd test, so only the container visibility is reapplied.
        if ((dirtyFlags & 0xbL) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, androidxDatabindingViewDataBindingSafeUnboxModelShowMessage);
        }
        // Runs the included binding now, so the message model set above is applied in this same
        // pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.showMessage
        flag 2 (0x4L): model.messageModel
        flag 3 (0x8L): null
    flag mapping end*/
}
