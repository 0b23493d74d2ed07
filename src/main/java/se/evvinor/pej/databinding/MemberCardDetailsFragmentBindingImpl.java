/*
 * Binds a MemberCardDetailsViewModel to the fragment's action button. The button is shown or
 * hidden from the model's isDebit value, and a click on it calls onTopUpClicked on the model's
 * interaction listener. In mDirtyFlags, bit 0x1 marks a new or wholly changed model and bit 0x2
 * comes from invalidateAll; executeBindings consumes both. Only a whole-object notification (field
 * id 0) from the model marks it dirty, so a change to one property alone does not update the
 * button.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class MemberCardDetailsFragmentBindingImpl extends MemberCardDetailsFragmentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    /**
     * The five listed ids go to fixed slots 2 to 6; slot 0 is the root and slot 1 the action
     * button.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 2);
        sViewsWithIds.put(R.id.cardDetails, 3);
        sViewsWithIds.put(R.id.busyContainer, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single click callback, with source id 1, attached to actionButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // invalidate flag
    private long mDirtyFlags = -1L;
    public MemberCardDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 root, 1 actionButton, 2 headerFrame, 3 cardDetails, 4
        // busyContainer, 5 progress, 6 loading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MemberCardDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (se.belvato.view.custom.PejHeader) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the click listener and also reads
        // isDebit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the 0x3 mask, so a full invalidation also re-reads isDebit.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setModel((se.belvato.membercard.MemberCardDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.MemberCardDetailsViewModel Model) {
        // Observes the new model at local index 0, marks bit 0x1, and notifies under id 76, the id
        // that setVariable routes here.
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
                return onChangeModel((se.belvato.membercard.MemberCardDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, sent when the whole object is reported changed, sets a dirty bit. Any
     * specific property id returns false and causes no rebind.
     */
    private boolean onChangeModel(se.belvato.membercard.MemberCardDetailsViewModel Model, int fieldId) {
        switch (fieldId) {
            // all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock keeps changes that arrive during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.membercard.MemberCardDetailsViewModel Model = mModel;
        boolean modelIsDebit = false;

        // Example: setModel leaves flags at 0x1. Since 0x1 & 0x3 is nonzero, isDebit is read and
        // applied to the button. Since 0x1 & 0x2 is zero, the listener is not set again. A null
        // model leaves modelIsDebit false.
        if ((dirtyFlags & 0x3L) != 0) {


                    if (Model != null) {
                        // read model.isDebit
                        modelIsDebit = Model.isDebit();
                    }
        }
        // Same mask as the read above, so the button's visibility is set on every pass that
        // re-read isDebit.
        if ((dirtyFlags & 0x3L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.actionButton, modelIsDebit);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback16);
        }
    }
    /**
     * sourceId is ignored because mCallback16 is the only callback. mModel is copied to a local
     * once, and a null model or null listener makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        se.belvato.membercard.MemberCardDetailsViewModel Model = mModel;
        // model.getInteractionListener()
        se.belvato.membercard.MemberCardDetailsInteractionListener modelInteractionListener = null;
        // model.getInteractionListener() != null
        boolean modelInteractionListenerJavaLangObjectNull = false;



        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {


            modelInteractionListener = Model.getInteractionListener();
            modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
            if (modelInteractionListenerJavaLangObjectNull) {




                modelInteractionListener.onTopUpClicked();
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): all
        flag 1 (0x2L): null
    flag mapping end*/
}
