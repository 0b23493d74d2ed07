/*
 * Binds a MemberCardDetailsActionsViewModel to two action buttons and a busy indicator, and sends
 * their clicks back to the model's interaction listener. setModel and the model's property
 * notifications set bits in mDirtyFlags. executeBindings later reads and clears those bits,
 * re-reads only the properties whose bits are set, and updates the matching views. Click listeners
 * are attached only on a pass where the invalidateAll bit is set, and the constructor ensures that
 * for the first pass. Clicks arrive in _internalCallbackOnClick, where sourceId tells the two
 * buttons apart.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class MemberCardDetailsActionButtonsBindingImpl extends MemberCardDetailsActionButtonsBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; sViewsWithIds puts the view with R.id.progress into slot 4 of the array
     * that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback7 (source id 2) is set on btnRemove and mCallback6 (source id 1) on btnLoadMore;
     * both forward to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // invalidate flag
    private long mDirtyFlags = -1L;
    public MemberCardDetailsActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 is the root ConstraintLayout, 1 btnLoadMore, 2
        // loadMoreBusy, 3 btnRemove and 4 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MemberCardDetailsActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model, which setModel registers
        // at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnLoadMore.setTag(null);
        this.btnRemove.setTag(null);
        this.loadMoreBusy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        mCallback6 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10. The first executeBindings
        // therefore attaches the click listeners, and because every property mask includes 0x10 it
        // also reads all three model properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns exactly 0x10 rather than OR-ing it, which drops any pending bits. No work is
        // lost, because 0x10 falls inside every mask that executeBindings tests.
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setModel((se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel Model) {
        // Moves observation of local field 0 to the new model, so its later property changes
        // arrive through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in all three property masks, so replacing the model makes executeBindings
            // re-read every property.
            mDirtyFlags |= 0x1L;
        }
        // 76 is the same id that setVariable routes to this method.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id from the model to one dirty bit: 0 (whole object) sets 0x1, 12 sets
     * 0x2, 72 sets 0x4 and 13 sets 0x8. Returning true asks for a rebind. Any other id returns
     * false and leaves the views untouched.
     */
    private boolean onChangeModel(se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel Model, int fieldId) {
        switch (fieldId) {
            // all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // canLoadMore
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // loadMoreBusy
            case 72: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // canRemove
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel Model = mModel;
        // With a null model all three stay false.
        boolean canRemove = false;
        boolean canLoadMore = false;
        boolean isLoadMoreBusy = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each mask is 0x10 | 0x1 | the property's own bit: 0x19 for canRemove (0x8), 0x13 for
            // canLoadMore (0x2) and 0x15 for loadMoreBusy (0x4). Example: a change to canLoadMore
            // alone gives flags 0x2. Since 0x2 & 0x13 is nonzero, btnLoadMore is updated. Since
            // 0x2 & 0x19 and 0x2 & 0x15 are zero, btnRemove and loadMoreBusy are left alone.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (Model != null) {
                        // read model.canRemove
                        canRemove = Model.getCanRemove();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (Model != null) {
                        // read model.canLoadMore
                        canLoadMore = Model.getCanLoadMore();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (Model != null) {
                        // read model.isLoadMoreBusy
                        isLoadMoreBusy = Model.isLoadMoreBusy();
                    }
            }
        }
        // Listeners are set only on passes after invalidateAll, and setModel alone does not re-set
        // them. That suffices because the callbacks read mModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnLoadMore.setOnClickListener(mCallback6);
            this.btnRemove.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Each view's visibility follows its own boolean, using the same mask that gated the
            // read above.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnLoadMore, canLoadMore);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnRemove, canRemove);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.loadMoreBusy, isLoadMoreBusy);
        }
    }
    /**
     * sourceId 1 comes from mCallback6 on btnLoadMore and 2 from mCallback7 on btnRemove; any
     * other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel Model = mModel;
                // model.getInteractionListener()
                se.belvato.membercard.MemberCardDetailsInteractionListener modelInteractionListener = null;
                // model.getInteractionListener() != null
                boolean modelInteractionListenerJavaLangObjectNull = false;



                // mModel is read once into a local, so a setModel on another thread cannot swap it
                // between the null check and the call. A null model or a null listener makes the
                // click do nothing.
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    modelInteractionListener = Model.getInteractionListener();
                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        modelInteractionListener.onLoadMoreClicked();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.adapter.MemberCardDetailsActionsViewModel Model = mModel;
                // model.getInteractionListener()
                se.belvato.membercard.MemberCardDetailsInteractionListener modelInteractionListener = null;
                // model.getInteractionListener() != null
                boolean modelInteractionListenerJavaLangObjectNull = false;



                // Same null checks as for source id 1, ending in onRemoveClicked.
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    modelInteractionListener = Model.getInteractionListener();
                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        modelInteractionListener.onRemoveClicked();
                    }
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): all
        flag 1 (0x2L): canLoadMore
        flag 2 (0x4L): loadMoreBusy
        flag 3 (0x8L): canRemove
        flag 4 (0x10L): null
    flag mapping end*/
}
