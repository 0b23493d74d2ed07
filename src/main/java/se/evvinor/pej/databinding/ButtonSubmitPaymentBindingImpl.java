/*
 * Binds the submit-payment button layout to an OrderSubmitButtonViewModel: the button's enabled
 * state and title, plus the warning text and its visibility. Model property notifications set bits
 * in mDirtyFlags, and executeBindings re-reads and pushes only the values whose bits are set. The
 * two click targets are fixed callback objects numbered 1 and 2 that come back into
 * _internalCallbackOnClick, which reads the model's listener at click time, so clicks reach the
 * current model's listener without any rebinding.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

/**
 * Implementing the callback Listener lets the numbered click callbacks call back into
 * _internalCallbackOnClick.
 */
public class ButtonSubmitPaymentBindingImpl extends ButtonSubmitPaymentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts editText at slot 4 by id; the constructor's cast of slot 4 relies on this.
        sViewsWithIds.put(R.id.editText, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final se.belvato.view.custom.PejButton mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // variables
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Both callbacks are built once in the constructor with source ids 1 and 2; the id chooses the
     * branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback42;

    public ButtonSubmitPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, cover the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonSubmitPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only the model is observed, as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (se.belvato.view.custom.PejButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.warning.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        mCallback42 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        // Must run after the callbacks exist, because the first pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is set only here, so the click listeners are attached on the first pass
                // and after later invalidations, never on model changes.
                mDirtyFlags = 0x20L;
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
        // Only id 76, routed to setModel, belongs to this layout; any other id returns false.
        if (76 == variableId) {
            setModel((se.belvato.checkout.OrderSubmitButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.checkout.OrderSubmitButtonViewModel Model) {
        // Moves observation to the new model, or drops it for null, so its property notifications
        // arrive as local field 0.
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
                return onChangeModel((se.belvato.checkout.OrderSubmitButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.checkout.OrderSubmitButtonViewModel Model, int fieldId) {
        // Field id 0 marks the whole model dirty; each other recognised id sets one property bit
        // from the flag mapping below. Example: id 36 sets 0x2, and in executeBindings only the
        // 0x23 mask then matches, so only the warning text is re-read and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock so changes during binding start a later pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorModel = null;
        boolean errorVisibleModel = false;
        boolean enabledModel = false;
        java.lang.String titleModel = null;
        se.belvato.checkout.OrderSubmitButtonViewModel model = mModel;

        // 0x3f covers all six bits, so any dirty bit enters the read block.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Each mask combines 0x1 (model replaced), 0x20 (invalidate) and one property bit,
                // such as 0x29 for enabled.
                if ((dirtyFlags & 0x23L) != 0) {
                        if (model != null) {
                            // read model.error
                            errorModel = model.getError();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        if (model != null) {
                            // read model.enabled
                            enabledModel = model.isEnabled();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (model != null) {
                            // read model.title
                            titleModel = model.getTitle();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (model != null) {
                            // read model.errorVisible
                            errorVisibleModel = model.isErrorVisible();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // The PejButton gets callback 1 (submit) and the inner LinearLayout callback 2 (edit).
            this.mboundView2.setOnClickListener(mCallback41);
            this.mboundView3.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null model the button is disabled and its title is null.
            this.mboundView2.setEnabled(enabledModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setTitle(titleModel);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, errorModel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Visibility is bound apart from the text, so the warning can hold text while it is
            // not shown.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.warning, errorVisibleModel);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        se.belvato.checkout.OrderSubmitButtonViewModel model = mModel;
        // model.listener
        se.belvato.checkout.OrderSubmitButtonListener modelListener = null;
        // model.listener != null
        boolean modelListenerJavaLangObjectNull = false;



        // Source id 1 calls onClickSubmit and 2 calls onClickEdit; a null model or null listener
        // makes the click do nothing, and any other id falls through to default.
        switch(sourceId) {
            case 1: {
                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        // model.listener
                        modelListener = model.getListener();
                        // model.listener != null
                        modelListenerJavaLangObjectNull = (modelListener) != (null);
                        if (modelListenerJavaLangObjectNull) {




                            modelListener.onClickSubmit();
                        }
                    }
                break;
            }
            case 2: {
                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        // model.listener
                        modelListener = model.getListener();
                        // model.listener != null
                        modelListenerJavaLangObjectNull = (modelListener) != (null);
                        if (modelListenerJavaLangObjectNull) {




                            modelListener.onClickEdit();
                        }
                    }
                break;
            }
            default:
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.error
        flag 2 (0x4L): model.errorVisible
        flag 3 (0x8L): model.enabled
        flag 4 (0x10L): model.title
        flag 5 (0x20L): null
    */
}
