/*
 * Binds a MessageActivityViewModel to the member card activity layout. It passes
 * model.getMessageModel() into a nested message_fragment binding, and it shows or hides the
 * message container from model.isShowMessage(). Dirty bits: 0x1 means the model was replaced or
 * changed as a whole, 0x2 means field 112 changed, 0x4 means field 74 changed, and 0x8 means a
 * full invalidation. Invalidation, pending checks, the lifecycle owner and each binding pass are
 * also forwarded to the nested binding.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.belvato.common.MessageActivityViewModel;
import se.belvato.common.MessageViewModel;

public class MemberCardActivityBindingImpl extends MemberCardActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized for the three binding slots. It records that the view in slot 1 (the container)
        // includes a message_fragment layout, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1
            , new String[] {"message_fragment"}
            , new int[] {2}
            , new int[] { se.evvinor.pej.R.layout.message_fragment});
    }

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = null;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final MessageFragmentBinding messageFragment;

    public MemberCardActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds three slots: 0 is the root ConstraintLayout, 1 is the container FrameLayout, and
        // 2 is the nested MessageFragmentBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberCardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageFragment = (MessageFragmentBinding) bindings[2];
        // Registers the nested binding as contained in this one, so it is driven from this
        // binding's passes.
        setContainedBinding(this.messageFragment);
        this.messageViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks used in executeBindings (0xb and 0xd). A full
                // invalidation therefore re-reads showMessage and the message model.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested binding as well, so its views are also fully rebound.
        messageFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding or the nested one still has updates.
        if (messageFragment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 76 is the only one accepted. Any other id returns false.
        if (76 == variableId) {
            setModel((MessageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MessageActivityViewModel Model) {
        // Moves observation in slot 0 to the new model, so its notifications reach onFieldChange
        // with localFieldId 0.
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
        // Gives the nested binding the same lifecycle owner as this one.
        messageFragment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MessageActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(MessageActivityViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field 112 sets 0x2, which matches 0xb but not 0xd, so only showMessage is re-read.
            // Field 74 sets 0x4, which matches 0xd but not 0xb, so only the message model is
            // re-read. Any other field id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 112: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 74: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        MessageActivityViewModel model = mModel;
        boolean modelShowMessage = false;
        MessageViewModel modelMessageModel = null;

        // 0xf covers all four bits, so any pending change enters the read section.
        if ((dirtyFlags & 0xfL) != 0) {


            // A null model leaves showMessage false.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.showMessage
                    modelShowMessage = model.isShowMessage();
                }
            }
            // A null model leaves the message model null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.messageModel
                    modelMessageModel = model.getMessageModel();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The nested binding receives the message model, which can be null, before
            // executeBindingsOn runs it below. Its own pass then sees the new value.
            this.messageFragment.setModel(modelMessageModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null model, or showMessage false, passes false for the container's visibility.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageViewContainer, modelShowMessage);
        }
        // Runs the nested binding's pending updates in this same pass. This comes after its model
        // was set above, so the order must stay.
        executeBindingsOn(messageFragment);
    }
}
