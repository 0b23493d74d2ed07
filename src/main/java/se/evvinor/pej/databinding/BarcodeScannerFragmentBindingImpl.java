/*
 * Binds the barcode scanner screen's views to a BarcodeScannerViewModel, a header click listener
 * and a busy flag. Setters and model property notifications do not touch views; they only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads
 * only the model values that the set bits need, and pushes the results into the views. Some values
 * it reads decide extra bits within the same pass, so the alpha values are picked per branch.
 * Click targets are wrapped in reusable delegating listeners, so each view keeps the same listener
 * object across rebinds.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class BarcodeScannerFragmentBindingImpl extends BarcodeScannerFragmentBinding  {

    /**
     * No included layouts are declared, so mapBindings resolves only views in this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that are reached by id to fixed slots 12 to 19 of the bindings
     * array; the casts in the constructor rely on these slot numbers matching the order passed to
     * the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hdrFrameLayout, 12);
        sViewsWithIds.put(R.id.message, 13);
        sViewsWithIds.put(R.id.cancel_okay_layout, 14);
        sViewsWithIds.put(R.id.separator, 15);
        sViewsWithIds.put(R.id.captureArea, 16);
        sViewsWithIds.put(R.id.cameraPreview, 17);
        sViewsWithIds.put(R.id.scannerView, 18);
        sViewsWithIds.put(R.id.redLine, 19);
    }
    // views
    @NonNull
    private final android.view.View mboundView11;
    // variables
    private se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl1 mModelOnClickAgeOnClickAndroidViewViewOnClickListener;
    /**
     * Each wrapper is created on first need in executeBindings and then only retargeted, so a
     * rebind reuses the object already attached to a view instead of allocating a new one.
     */
    private se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl mModelOnClickPayOnClickAndroidViewViewOnClickListener;
    private se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl2 mHeaderClickListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Allocates 20 slots, 0 to 19, which must cover the highest slot in sViewsWithIds, 19, before
     * the private constructor casts them.
     */
    public BarcodeScannerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BarcodeScannerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model is observed, as local field
        // 0, matching updateRegistration in setModel and the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (se.belvato.view.custom.PejButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.camera.view.PreviewView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (se.belvato.view.custom.PejHeader) bindings[10]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (se.belvato.common.CameraScannerView) bindings[18]
            , (android.view.View) bindings[15]
            );
        // Clears the tags of the views taken from numbered slots once they are held in fields;
        // btnPlainLeft instead ends up with the literal tag "cancel".
        this.actionButton.setTag(null);
        this.btnPlainLeft.setTag("cancel");
        this.btnPlainRight.setTag(null);
        this.cardLayout.setTag(null);
        this.cartIconContainer.setTag(null);
        this.checkmark.setTag(null);
        this.itemAddedText.setTag(null);
        this.itemCount.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.pejHeader.setTag(null);
        this.rootLayout.setTag(null);
        this.scanPrompt.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Must run after every view field is assigned, because the first binding pass writes into
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x400 alone; every mask in
                // executeBindings includes 0x400, so one pass rebinds every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits left by setters or notifications since the last pass,
            // means some view still shows an old value.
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
            setModel((se.belvato.barcodescanner.BarcodeScannerViewModel) variable);
        }
        else if (49 == variableId) {
            setHeaderClickListener((android.view.View.OnClickListener) variable);
        }
        else if (58 == variableId) {
            setIsBusy((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setCartButtonListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.barcodescanner.BarcodeScannerViewModel Model) {
        // Moves observation from the previous model to this one, or drops it for null, so the
        // model's property notifications reach onFieldChange as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model-related mask, so a new model re-reads and rebinds
            // every model-driven view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setHeaderClickListener(@Nullable android.view.View.OnClickListener HeaderClickListener) {
        this.mHeaderClickListener = HeaderClickListener;
        synchronized(this) {
            // Bit 0x2 only affects the click listener of pejHeader.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIsBusy(@Nullable java.lang.Boolean IsBusy) {
        this.mIsBusy = IsBusy;
        synchronized(this) {
            // Bit 0x4 drives the busy state of actionButton and the visibility of the view in slot
            // 11.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCartButtonListener(@Nullable android.view.View.OnClickListener CartButtonListener) {
        this.mCartButtonListener = CartButtonListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.barcodescanner.BarcodeScannerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.barcodescanner.BarcodeScannerViewModel Model, int fieldId) {
        // Field id 0 marks the model as a whole and dirties every model-driven view; each other
        // recognised id sets the one bit that the flag mapping below assigns to a model property.
        // Returning true tells the caller a rebind is needed, while unknown ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, then binds from the copy outside it; a
        // change that arrives during binding sets fresh bits and gets its own later pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the model is null: null strings, false
        // flags and 0 alpha.
        java.lang.String actionTitleModel = null;
        java.lang.String totalQuantityModel = null;
        android.view.View.OnClickListener modelOnClickAge = null;
        se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl1 modelOnClickAgeOnClickAndroidViewViewOnClickListener = null;
        float minAlphaFloat0f = 0f;
        android.view.View.OnClickListener headerClickListener = mHeaderClickListener;
        se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl2 headerClickListenerOnClickAndroidViewViewOnClickListener = null;
        float maxAlphaModelMaxAlphaFloat = 0f;
        boolean modelActionEnabled = false;
        android.view.View.OnClickListener modelOnClickPay = null;
        se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl.OnClickListenerImpl modelOnClickPayOnClickAndroidViewViewOnClickListener = null;
        boolean isAddingItemsModelIsAddingItemsBoolean0false = false;
        java.lang.String modelItemsAddedTitle = null;
        se.belvato.barcodescanner.BarcodeScannerViewModel model = mModel;
        float minAlphaFloat = 0f;
        java.lang.Boolean isBusy = mIsBusy;
        boolean isBusyUnboxed = false;
        float minAlpha = 0f;
        float maxAlpha = 0f;
        float medAlpha = 0f;
        boolean showAgeMessage = false;

        // 0x7f1 covers the model bit, its six property bits and the invalidate bit 0x400; a pass
        // triggered only by the header or busy bits skips every model read.
        if ((dirtyFlags & 0x7f1L) != 0) {


                // Click targets are read only when the model is replaced or everything is
                // invalidated; property notifications never rewire the buttons.
                if ((dirtyFlags & 0x401L) != 0) {
                        if (model != null) {
                            // read model.onClickAge
                            modelOnClickAge = model.getOnClickAge();
                            // read model.onClickPay
                            modelOnClickPay = model.getOnClickPay();
                        }


                        // A null onClickAge leaves the local null, so both plain buttons below get
                        // no listener rather than a wrapper with nothing to call.
                        if (modelOnClickAge != null) {
                            // read model.onClickAge::onClick
                            if (mModelOnClickAgeOnClickAndroidViewViewOnClickListener == null) {
                                mModelOnClickAgeOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            }
                            // setValue returns the wrapper only for a non-null target; because the
                            // same wrapper is retargeted, a view already holding it forwards to
                            // the new target at once.
                            modelOnClickAgeOnClickAndroidViewViewOnClickListener = mModelOnClickAgeOnClickAndroidViewViewOnClickListener.setValue(modelOnClickAge);
                        }
                        if (modelOnClickPay != null) {
                            // read model.onClickPay::onClick
                            if (mModelOnClickPayOnClickAndroidViewViewOnClickListener == null) {
                                mModelOnClickPayOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            modelOnClickPayOnClickAndroidViewViewOnClickListener = mModelOnClickPayOnClickAndroidViewViewOnClickListener.setValue(modelOnClickPay);
                        }
                }
                // The branch adds 0x4000 or 0x2000 to the local copy only, never to mDirtyFlags,
                // so the second batch reads maxAlpha when the action is enabled and medAlpha when
                // it is disabled.
                if ((dirtyFlags & 0x481L) != 0) {
                        if (model != null) {
                            // read model.isActionEnabled
                            modelActionEnabled = model.isActionEnabled();
                        }
                    if((dirtyFlags & 0x481L) != 0) {
                        if(modelActionEnabled) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x501L) != 0) {
                        if (model != null) {
                            // read model.totalQuantity
                            totalQuantityModel = model.getTotalQuantity();
                        }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                        if (model != null) {
                            // read model.actionTitle
                            actionTitleModel = model.getActionTitle();
                        }
                }
                if ((dirtyFlags & 0x441L) != 0) {
                        if (model != null) {
                            // read model.itemsAddedTitle
                            modelItemsAddedTitle = model.getItemsAddedTitle();
                        }
                }
                // Each branch adds two bits: true adds 0x1000 and 0x10000, false adds 0x800 and
                // 0x8000. By the masks below, both cases read minAlpha and maxAlpha; the branch
                // decides which views receive which value, not which values are read.
                if ((dirtyFlags & 0x421L) != 0) {
                        if (model != null) {
                            // read model.isAddingItems
                            isAddingItemsModelIsAddingItemsBoolean0false = model.isAddingItems();
                        }
                    if((dirtyFlags & 0x421L) != 0) {
                        if(isAddingItemsModelIsAddingItemsBoolean0false) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x411L) != 0) {
                        if (model != null) {
                            // read model.isShowAgeMessage
                            showAgeMessage = model.isShowAgeMessage();
                        }
                }
        }
        // Kept outside the model block so a new header listener alone costs no model reads.
        if ((dirtyFlags & 0x402L) != 0) {
                if (headerClickListener != null) {
                    // read headerClickListener::onClick
                    if (mHeaderClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        mHeaderClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    headerClickListenerOnClickAndroidViewViewOnClickListener = mHeaderClickListenerOnClickAndroidViewViewOnClickListener.setValue(headerClickListener);
                }
        }
        if ((dirtyFlags & 0x404L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset busy flag leaves the
                // button not busy.
                isBusyUnboxed = ViewDataBinding.safeUnbox(isBusy);
        }
        // batch finished

        if ((dirtyFlags & 0x2000L) != 0) {
                // Reached only when the first batch found the action disabled and added 0x2000.
                if (model != null) {
                    // read model.medAlpha
                    medAlpha = model.getMedAlpha();
                }
        }
        if ((dirtyFlags & 0x14800L) != 0) {
                // Reached for bit 0x4000 (action enabled) or either adding-items bit 0x800 or
                // 0x10000.
                if (model != null) {
                    // read model.maxAlpha
                    maxAlpha = model.getMaxAlpha();
                }
        }
        if ((dirtyFlags & 0x9000L) != 0) {
                // Reached for either adding-items bit 0x1000 or 0x8000.
                if (model != null) {
                    // read model.minAlpha
                    minAlpha = model.getMinAlpha();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x421L) != 0) {
            // Example: with isAddingItems true, minAlpha 0.3 and maxAlpha 1, checkmark and
            // itemAddedText get 1 and scanPrompt gets 0.3; with false the values swap, giving
            // checkmark and text 0.3 and the prompt 1.
            if (isAddingItemsModelIsAddingItemsBoolean0false) {
                minAlphaFloat0f = maxAlpha;
                minAlphaFloat = minAlpha;
            } else {
                minAlphaFloat0f = minAlpha;
                minAlphaFloat = maxAlpha;
            }
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // The cart icon is shown at maxAlpha while the action is enabled and at medAlpha
            // otherwise; with a null model both are 0.
            if (modelActionEnabled) {
                maxAlphaModelMaxAlphaFloat = maxAlpha;
            } else {
                maxAlphaModelMaxAlphaFloat = medAlpha;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x404L) != 0) {
            this.actionButton.setBusy(isBusyUnboxed);
            // Passes the boxed isBusy, not the unboxed value, so the helper receives null when the
            // flag was never set.
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView11, isBusy);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.actionButton.setEnabled(modelActionEnabled);
            // View.setAlpha exists only from API level 11, so on older builds the alpha is left
            // unchanged.
            if (getBuildSdkInt() >= 11) {

                this.cartIconContainer.setAlpha(maxAlphaModelMaxAlphaFloat);
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.actionButton.setTitle(actionTitleModel);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // A null wrapper local clears the view's listener; both plain buttons share the single
            // age wrapper.
            this.actionButton.setOnClickListener(modelOnClickPayOnClickAndroidViewViewOnClickListener);
            this.btnPlainLeft.setOnClickListener(modelOnClickAgeOnClickAndroidViewViewOnClickListener);
            this.btnPlainRight.setOnClickListener(modelOnClickAgeOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.cardLayout, showAgeMessage);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.checkmark.setAlpha(minAlphaFloat0f);
                this.itemAddedText.setAlpha(minAlphaFloat0f);
                this.scanPrompt.setAlpha(minAlphaFloat);
            }
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAddedText, modelItemsAddedTitle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, totalQuantityModel);
            // Runs after the text is set and receives the same quantity string, which is null when
            // the model is null.
            se.belvato.barcodescanner.BarcodeScannerFragmentKt.itemCountColor(this.itemCount, totalQuantityModel);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // When the header listener is null the local stays null and the header's click
            // listener is cleared.
            this.pejHeader.setOnClickListener(headerClickListenerOnClickAndroidViewViewOnClickListener);
        }
        // batch finished
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the target the wrapper forwards to; executeBindings replaces it through setValue
         * on each rebind that involves the model.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The wrapper is attached only right after receiving a non-null target, so this call
            // goes to the target set by the latest pass.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same delegation as OnClickListenerImpl, used for the model's age target on both plain
     * buttons.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same delegation, used for the header click listener on pejHeader.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl2 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): headerClickListener
        flag 2 (0x4L): isBusy
        flag 4 (0x10L): model.showAgeMessage
        flag 5 (0x20L): model.addingItems
        flag 6 (0x40L): model.itemsAddedTitle
        flag 7 (0x80L): model.actionEnabled
        flag 8 (0x100L): model.totalQuantity
        flag 9 (0x200L): model.actionTitle
        flag 10 (0x400L): null
        flag 11 (0x800L): model.addingItems false
        flag 12 (0x1000L): model.addingItems true
        flag 13 (0x2000L): model.actionEnabled false
        flag 14 (0x4000L): model.actionEnabled true
        flag 15 (0x8000L): model.addingItems false
        flag 16 (0x10000L): model.addingItems true
    */
}
