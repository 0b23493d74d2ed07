/*
 * Concrete binding for the message layout. It finds the views once, then copies fields of the
 * current MessageViewModel into texts and visibilities. Clicks on the root and on four buttons are
 * routed to the model's interaction listener. setModel and invalidateAll set bits in mDirtyFlags
 * under a lock and schedule a rebind; executeBindings later takes a snapshot of those bits, clears
 * them and refreshes only the groups they name. Click handlers read the model when the click
 * happens, so they follow later setModel calls without being attached again.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class MessageFragmentBindingImpl extends MessageFragmentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id, and cardLayout is
        // placed in slot 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLayout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public MessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array: slots 0 to 7 hold the
        // views with bindings and slot 8 holds cardLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers decide which view each field receives, for example slot 7 becomes
        // btnActionBottom and slot 2 becomes message, so they must stay in step with the layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (se.belvato.view.custom.PejButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views; cardLayout is skipped
        // because it was found by id.
        this.btnActionBottom.setTag(null);
        this.btnActionTop.setTag(null);
        this.btnPlainLeft.setTag(null);
        this.btnPlainRight.setTag(null);
        this.hdrFrameLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.message.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback17 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        mCallback21 = new se.evvinor.pej.generated.callback.OnClickListener(this, 5);
        mCallback19 = new se.evvinor.pej.generated.callback.OnClickListener(this, 3);
        mCallback20 = new se.evvinor.pej.generated.callback.OnClickListener(this, 4);
        mCallback18 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        // Sets the 0x2 bit so the first executeBindings attaches the click listeners and applies
        // whatever model is present, even null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x2 alone passes the 0x3 check, so the model
                // block also runs and a pending 0x1 is not lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit, for the model or the default pass, is waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the id of the model variable, the same id passed to notifyPropertyChanged. Any
        // other id is left alone and reported as false, so the caller knows nothing was set.
        if (76 == variableId) {
            setModel((se.belvato.common.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the lock and bit 0x1 is then marked, so the next executeBindings
     * reads the new model; notifying 76 tells this binding's observers that the model changed.
     */
    public void setModel(@Nullable se.belvato.common.MessageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setModel that arrives while views
        // are being updated marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: strings stay null and flags stay
        // false, so every visibility argument becomes false.
        java.lang.String modelTitleBtnTop = null;
        boolean modelHasBottomButton = false;
        java.lang.String modelTitleBtnBottom = null;
        java.lang.String modelTitleBtnLeft = null;
        boolean modelIsAction1 = false;
        se.belvato.common.MessageViewType modelGetType = null;
        java.lang.String modelMessage = null;
        boolean modelIsClean = false;
        se.belvato.common.MessageViewModel model = mModel;
        java.lang.String modelGetHeader = null;
        boolean modelHasLeftButton = false;
        java.lang.String modelTitleBtnRight = null;

        // Runs for either bit. For example, construction leaves 0x2, a setModel then makes it 0x3,
        // and both this block and the listener block run. A later setModel leaves only 0x1, which
        // refreshes the views here but does not attach the listeners again.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null type matches neither enum constant, so with no model both the action check
            // and the clean check come out false.
            if (model != null) {
                // read model.titleBtnTop
                modelTitleBtnTop = model.getTitleBtnTop();
                // read model.hasBottomButton
                modelHasBottomButton = model.hasBottomButton();
                // read model.titleBtnBottom
                modelTitleBtnBottom = model.getTitleBtnBottom();
                // read model.titleBtnLeft
                modelTitleBtnLeft = model.getTitleBtnLeft();
                // read model.type
                modelGetType = model.getType();
                // read model.message
                modelMessage = model.getMessage();
                // read model.hasLeftButton
                modelHasLeftButton = model.hasLeftButton();
                // read model.header
                modelGetHeader = model.getHeader();
                // read model.titleBtnRight
                modelTitleBtnRight = model.getTitleBtnRight();
            }


            // read model.type == MessageViewType.action
            modelIsAction1 = (modelGetType) == (se.belvato.common.MessageViewType.action);
            // read model.type == MessageViewType.clean
            modelIsClean = (modelGetType) == (se.belvato.common.MessageViewType.clean);
        }
        // Only invalidateAll sets this bit, so listeners are attached on the first pass and again
        // after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnActionBottom.setOnClickListener(mCallback21);
            this.btnActionTop.setOnClickListener(mCallback20);
            this.btnPlainLeft.setOnClickListener(mCallback18);
            this.btnPlainRight.setOnClickListener(mCallback19);
            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The bottom button's visibility follows hasBottomButton, the top action button
            // follows type == action, the left plain button follows hasLeftButton, and the
            // mboundView3 container follows type == clean. btnPlainRight gets its text but no
            // visibility binding of its own.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnActionBottom, modelHasBottomButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnActionBottom, modelTitleBtnBottom);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnActionTop, modelIsAction1);
            // The top button is a PejButton, so its label is set through setTitle rather than the
            // text adapter.
            this.btnActionTop.setTitle(modelTitleBtnTop);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.btnPlainLeft, modelHasLeftButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPlainLeft, modelTitleBtnLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPlainRight, modelTitleBtnRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hdrFrameLayout, modelGetHeader);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView3, modelIsClean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelMessage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel and then its interaction listener at click time, and does nothing
        // if either is null. Case 1 (root) calls onClickRoot, cases 2 and 5 (left plain and bottom
        // action) call onClickReject, and cases 3 and 4 (right plain and top action) call
        // onClickAccept.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.common.MessageViewModel model = mModel;
                // model.interactionListener
                se.belvato.common.MessageViewInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    modelInteractionListener = model.getInteractionListener();

                    boolean modelInteractionListenerJavaLangObjectNull = false;



                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        // A click on the root layout, through mCallback17.
                        modelInteractionListener.onClickRoot();
                    }
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.common.MessageViewModel model = mModel;
                // model.interactionListener
                se.belvato.common.MessageViewInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    modelInteractionListener = model.getInteractionListener();

                    boolean modelInteractionListenerJavaLangObjectNull = false;



                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        // The left plain button, through mCallback18; it rejects in the same way
                        // as the bottom action button in case 5.
                        modelInteractionListener.onClickReject();
                    }
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.common.MessageViewModel model = mModel;
                // model.interactionListener
                se.belvato.common.MessageViewInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    modelInteractionListener = model.getInteractionListener();

                    boolean modelInteractionListenerJavaLangObjectNull = false;



                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        // The right plain button, through mCallback19.
                        modelInteractionListener.onClickAccept();
                    }
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.common.MessageViewModel model = mModel;
                // model.interactionListener
                se.belvato.common.MessageViewInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    modelInteractionListener = model.getInteractionListener();

                    boolean modelInteractionListenerJavaLangObjectNull = false;



                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        // The top action button, through mCallback20; it accepts in the same way
                        // as the right plain button in case 3.
                        modelInteractionListener.onClickAccept();
                    }
                }
                break;
            }
            case 5: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.common.MessageViewModel model = mModel;
                // model.interactionListener
                se.belvato.common.MessageViewInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    modelInteractionListener = model.getInteractionListener();

                    boolean modelInteractionListenerJavaLangObjectNull = false;



                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {




                        // The bottom action button, through mCallback21.
                        modelInteractionListener.onClickReject();
                    }
                }
                break;
            }


            // Source ids outside 1 to 5 are ignored.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.default
    flag mapping end*/
}
