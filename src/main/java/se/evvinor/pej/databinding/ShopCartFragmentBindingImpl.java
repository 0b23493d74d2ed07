/*
 * Binds a ShopCartViewModel and an isBusy flag onto a checkout button and a header in a constraint
 * layout. Dirty bits: 0x1 model, 0x2 isBusy, 0x4 actionEnabled, 0x8 actionTitle, 0x10 full
 * invalidate. Setters and model notices set bits, and executeBindings applies only what those bits
 * select. A header click goes through mCallback4 into _internalCallbackOnClick, which calls the
 * model's interaction listener. A button click goes through a reused OnClickListenerImpl that
 * wraps the model's onClickAction.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;
import se.belvato.shop.ShopCartInteractionListener;
import se.belvato.shop.ShopCartViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;

public class ShopCartFragmentBindingImpl extends ShopCartFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cartItems and actionButtonContainer have ids but no expressions, so they are only looked
        // up into slots 3 and 4.
        sViewsWithIds.put(R.id.cartItems, 3);
        sViewsWithIds.put(R.id.actionButtonContainer, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private final View.OnClickListener mCallback4;
    /**
     * Cached wrapper, created on first need and reused on later passes by swapping its target.
     */
    @Nullable
    private OnClickListenerImpl mModelOnClickActionOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    /**
     * Creates an instance of the ShopCartFragmentBinding.
     *
     * @param bindingComponent The DataBindingComponent used by this binding.
     * @param root The root View of the binding.
     */
    public ShopCartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShopCartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Only the model is observable (local field 0); isBusy is a plain Boolean that changes
        // only through setIsBusy.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (PejButton) bindings[2]
            , (PejHeader) bindings[1]
            );
        this.checkoutButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.pejHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // 76: model
        if (76 == variableId) {
            setModel((ShopCartViewModel) variable);
        }
        // 58: isBusy
        else if (58 == variableId) {
            // Variable id 58 maps to isBusy; 76 maps to model.
            setIsBusy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShopCartViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setIsBusy(@Nullable Boolean IsBusy) {
        // No updateRegistration here, because a Boolean sends no change notices.
        this.mIsBusy = IsBusy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ShopCartViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ShopCartViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.actionEnabled
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.actionTitle
        else if (fieldId == 3) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean actionEnabled = false;
        ShopCartViewModel model = mModel;
        String actionTitle = null;
        OnClickListenerImpl modelOnClickActionOnClickAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsBusy = false;
        View.OnClickListener modelOnClickAction = null;
        Boolean isBusy_ = mIsBusy;

        // 0x1d covers the model-derived bits and 0x10 but not 0x2, since isBusy is not read from
        // the model.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.actionTitle
                    actionTitle = model.getActionTitle();
                }
            }
            // onClickAction has no change bit of its own, so it is reread only when the model is
            // replaced, sends a whole-object notice, or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0) {
                if (model != null) {
                    // read model.onClickAction
                    modelOnClickAction = model.getOnClickAction();
                }
                // A null action leaves the local wrapper null, so the button's listener is
                // cleared.
                if (modelOnClickAction != null) {
                    // read model.onClickAction::onClick
                    modelOnClickActionOnClickAndroidViewViewOnClickListener = (((mModelOnClickActionOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickActionOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickActionOnClickAndroidViewViewOnClickListener).setValue(modelOnClickAction));
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.actionEnabled
                    actionEnabled = model.isActionEnabled();
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns null into false; for example setIsBusy(null) ends in setBusy(false).
            androidxDatabindingViewDataBindingSafeUnboxIsBusy = ViewDataBinding.safeUnbox(isBusy_);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.checkoutButton.setBusy(androidxDatabindingViewDataBindingSafeUnboxIsBusy);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.checkoutButton.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.checkoutButton.setTitle(actionTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.checkoutButton.setOnClickListener(modelOnClickActionOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // mCallback4 never changes, so it is attached only on a full invalidate.
            this.pejHeader.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the button's listener instead
            // of installing a wrapper with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ShopCartViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            // Nothing happens when either the model or its interaction listener is null.
            ShopCartInteractionListener interactionListener = model.getInteractionListener();
            // model.interactionListener != null
            boolean interactionListenerJavaLangObjectNull = false;

            interactionListenerJavaLangObjectNull = (interactionListener) != (null);
            if (interactionListenerJavaLangObjectNull) {
                interactionListener.onHeaderClicked();
            }
        }
    }
}
