/*
 * Binds a shop screen layout to a ShopViewModel and a scan-button click listener, pushing model
 * values into views and wiring click handlers. Setters and observable-property callbacks do not
 * touch views: they only record what changed as bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings later takes and clears those bits, calls only the model getters the bits
 * require, and updates only the affected views. Click handlers reach the views through small
 * cached wrapper objects that forward to the current listener. The constructor marks everything
 * dirty, so the first pass fills every view.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class ShopFragmentBindingImpl extends ShopFragmentBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots 9 to 16 in the
        // bindings array; slots 0 to 8 hold the root and the views the layout binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hdrFrameLayout, 9);
        sViewsWithIds.put(R.id.message, 10);
        sViewsWithIds.put(R.id.cancel_okay_layout, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.categoryRecyclerView, 13);
        sViewsWithIds.put(R.id.button_container, 14);
        sViewsWithIds.put(R.id.deliveryFee, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * Button in slot 4 and card in slot 5 are held only here; the button shares the age click
     * handler and showAgeMessage visibility, and the card gets the cart handler.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    // variables
    private se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl2 mScanButtonListenerAndroidViewViewOnClickListener;
    /**
     * Wrappers are created on first need and reused on every later rebind; each only forwards
     * clicks to the listener it last received.
     */
    private se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl3 mModelOnClickCartAndroidViewViewOnClickListener;
    private se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl1 mModelOnClickAgeAndroidViewViewOnClickListener;
    private se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl mModelOnClickPayAndroidViewViewOnClickListener;

    public ShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and collects all 17 views into slot order before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShopFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the model and slot 1 for the
        // base model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (se.belvato.view.custom.PejButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[16]
            , (android.view.View) bindings[12]
            );
        // Each bound view's tag is set explicitly after lookup: null for most, and the literal
        // "cancel" for btnPlainLeft and the slot 4 button.
        this.barcodeIconContainer.setTag(null);
        this.btnPlainLeft.setTag("cancel");
        this.btnPlainRight.setTag(null);
        this.cardLayout.setTag(null);
        this.checkoutButton.setTag(null);
        this.contentShop.setTag(null);
        this.itemCount.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag("cancel");
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to root so it can be found again from the view.
        setRootTag(root);
        // Schedules the first pass with all bits set, so views get values even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit and every mask tested in executeBindings
                // includes it, so one pass refreshes every view; assigning instead of OR-ing loses
                // nothing, because any block another bit would trigger is triggered by 0x100 as
                // well.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write them with, so a bit set on another
        // thread is seen.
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
        // Routes a variable by numeric id to its typed setter and returns false for ids this
        // layout does not declare; a value of the wrong type fails the cast with
        // ClassCastException.
        if (76 == variableId) {
            setModel((se.belvato.shop.ShopViewModel) variable);
        }
        else if (105 == variableId) {
            setScanButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setBaseModel((se.belvato.shop.ShopBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.shop.ShopViewModel Model) {
        // Registers Model as observed local field 0 so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model-reading mask (0x101, 0x109, 0x111, 0x121, 0x141, 0x181),
            // so a new model makes the next pass re-read every getter and rewire every listener.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its model variable changed.
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setScanButtonListener(@Nullable android.view.View.OnClickListener ScanButtonListener) {
        // The listener is not observable, so nothing is registered; bit 0x4 lies outside the 0x1f9
        // model-read mask, so the next pass skips every model read and only re-attaches the scan
        // icon's click listener.
        this.mScanButtonListener = ScanButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setBaseModel(@Nullable se.belvato.shop.ShopBaseViewModel BaseModel) {
        this.mBaseModel = BaseModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a true result means a bit was
        // set, which lets the base class schedule the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.shop.ShopViewModel) object, fieldId);
            case 1 :
                return onChangeBaseModel((se.belvato.shop.ShopBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets 0x1 and re-reads everything; each other known id sets one
     * bit that re-reads a single property: 110 gives 0x8 for showAgeMessage, 121 gives 0x10 for
     * totalQuantity, 2 gives 0x20 for actionEnabled, 106 gives 0x40 for scannerEnabled and 3 gives
     * 0x80 for actionTitle. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeModel(se.belvato.shop.ShopViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseModel(se.belvato.shop.ShopBaseViewModel BaseModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock before any model read, so a change
            // arriving mid-pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one model and one listener
        // even if a setter runs meanwhile.
        se.belvato.shop.ShopViewModel model = mModel;
        android.view.View.OnClickListener scanButtonListener = mScanButtonListener;
        // These defaults stand when the model is null or a block is skipped: null text and
        // handlers, false flags and 0 for the badge color.
        java.lang.String modelTotalQuantity = null;
        int modelCartItemCountBackgroundRootGetContextModelTotalQuantity = 0;
        java.lang.String modelActionTitle = null;
        boolean modelActionEnabled = false;
        boolean modelScannerEnabled = false;
        android.view.View.OnClickListener modelOnClickCart = null;
        se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl3 modelOnClickCartAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickAge = null;
        se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl1 modelOnClickAgeAndroidViewViewOnClickListener = null;
        boolean modelShowAgeMessage = false;
        se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl modelOnClickPayAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickPay = null;
        se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl2 scanButtonListenerAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable barcodeIconContainerAndroidDrawableCircleWhiteMainBrandBorderBarcodeIconContainerAndroidDrawableCirclePrimary = null;

        // 0x1f9 is every bit that needs a model read (0x1, 0x8 through 0x80, and 0x100). For
        // example, a showAgeMessage change leaves only 0x8, so of the reads below only the 0x109
        // block runs, and later only the visibility of cardLayout and the slot 4 button is
        // updated.
        if ((dirtyFlags & 0x1f9L) != 0) {

            // No property bit covers the three click handlers, so they are re-read only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (model != null) {
                        // read model.onClickAge
                        modelOnClickAge = model.getOnClickAge();
                        // read model.onClickCart
                        modelOnClickCart = model.getOnClickCart();
                        // read model.onClickPay
                        modelOnClickPay = model.getOnClickPay();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        // read model.actionEnabled
                        modelActionEnabled = model.isActionEnabled();
                    }
            }
            // The badge color is computed from the same totalQuantity text just read, so text and
            // color are always refreshed together under 0x10.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        // read model.totalQuantity
                        modelTotalQuantity = model.getTotalQuantity();
                        // read model.cartItemCountBackground(root.getContext(), model.totalQuantity)
                        modelCartItemCountBackgroundRootGetContextModelTotalQuantity = model.cartItemCountBackground(getRoot().getContext(), modelTotalQuantity);
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.actionTitle
                        modelActionTitle = model.getActionTitle();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        // read model.scannerEnabled
                        modelScannerEnabled = model.isScannerEnabled();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (model != null) {
                        // read model.showAgeMessage
                        modelShowAgeMessage = model.isShowAgeMessage();
                    }
            }
        }

        // Each non-null handler goes into its cached wrapper, and setValue returns that wrapper,
        // so the view keeps the same listener object while its target is swapped. A null handler
        // leaves the local null, which later clears that view's listener.
        if((dirtyFlags & 0x101L) != 0) {

                if (modelOnClickCart != null) {
                    // read model.onClickCart::get
                    modelOnClickCartAndroidViewViewOnClickListener = (((mModelOnClickCartAndroidViewViewOnClickListener == null) ? (mModelOnClickCartAndroidViewViewOnClickListener = new se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl3()) : mModelOnClickCartAndroidViewViewOnClickListener).setValue(modelOnClickCart));
                }
                if (modelOnClickAge != null) {
                    // read model.onClickAge::get
                    modelOnClickAgeAndroidViewViewOnClickListener = (((mModelOnClickAgeAndroidViewViewOnClickListener == null) ? (mModelOnClickAgeAndroidViewViewOnClickListener = new se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl1()) : mModelOnClickAgeAndroidViewViewOnClickListener).setValue(modelOnClickAge));
                }
                if (modelOnClickPay != null) {
                    // read model.onClickPay::get
                    modelOnClickPayAndroidViewViewOnClickListener = (((mModelOnClickPayAndroidViewViewOnClickListener == null) ? (mModelOnClickPayAndroidViewViewOnClickListener = new se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl()) : mModelOnClickPayAndroidViewViewOnClickListener).setValue(modelOnClickPay));
                }
        }
        if((dirtyFlags & 0x104L) != 0) {

                if (scanButtonListener != null) {
                    // read scanButtonListener::get
                    scanButtonListenerAndroidViewViewOnClickListener = (((mScanButtonListenerAndroidViewViewOnClickListener == null) ? (mScanButtonListenerAndroidViewViewOnClickListener = new se.evvinor.pej.databinding.ShopFragmentBindingImpl.OnClickListenerImpl2()) : mScanButtonListenerAndroidViewViewOnClickListener).setValue(scanButtonListener));
                }
        }
        // Chooses the scan icon background: actionEnabled true gives
        // circle_white_main_brand_border, false gives shape_circle_primary; a null model leaves
        // actionEnabled false and so gives shape_circle_primary.
        if ((dirtyFlags & 0x121L) != 0) {

            if (modelActionEnabled) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }


                // read modelActionEnabled ? @drawable/circle_white_main_brand_border : @drawable/shape_circle_primary
                barcodeIconContainerAndroidDrawableCircleWhiteMainBrandBorderBarcodeIconContainerAndroidDrawableCirclePrimary = androidx.appcompat.content.res.AppCompatResources.getDrawable(barcodeIconContainer.getContext(), modelActionEnabled ? se.evvinor.pej.R.drawable.circle_white_main_brand_border : se.evvinor.pej.R.drawable.shape_circle_primary);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // checkoutButton's enabled state follows the same actionEnabled value as the icon
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.barcodeIconContainer, barcodeIconContainerAndroidDrawableCircleWhiteMainBrandBorderBarcodeIconContainerAndroidDrawableCirclePrimary);
                this.checkoutButton.setEnabled(modelActionEnabled);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                // One scannerEnabled value both shows or hides the scan icon and sets
                // checkoutButton's margin, keeping the two in step.
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.barcodeIconContainer, modelScannerEnabled);
                se.belvato.shop.ShopFragmentKt.setAddButtonMargin(this.checkoutButton, modelScannerEnabled);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                this.barcodeIconContainer.setOnClickListener(scanButtonListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x101L) != 0) {

                // The age handler goes to three views, both plain buttons and the slot 4 button;
                // pay goes to checkoutButton and cart to the slot 5 card.
                this.btnPlainLeft.setOnClickListener(modelOnClickAgeAndroidViewViewOnClickListener);
                this.btnPlainRight.setOnClickListener(modelOnClickAgeAndroidViewViewOnClickListener);
                this.checkoutButton.setOnClickListener(modelOnClickPayAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(modelOnClickAgeAndroidViewViewOnClickListener);
                this.mboundView5.setOnClickListener(modelOnClickCartAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.checkoutButton.setTitle(modelActionTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {

                // cardLayout and the slot 4 button always share one visibility taken from
                // showAgeMessage.
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.cardLayout, modelShowAgeMessage);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView4, modelShowAgeMessage);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                // With a null model the count text is null and the color value 0 is turned into
                // the background drawable.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemCount, androidx.databinding.adapters.Converters.convertColorToDrawable(modelCartItemCountBackgroundRootGetContextModelTotalQuantity));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, modelTotalQuantity);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Listener currently forwarded to; the scan wrapper is attached to barcodeIconContainer.
         * setValue returns null for a null listener so its result can be passed straight to
         * setOnClickListener to clear it.
         */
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
    /**
     * Same forwarding wrapper, used for the cart handler on the slot 5 card.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl3 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same forwarding wrapper, used for the age handler on the two plain buttons and the slot 4
     * button.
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
     * Same forwarding wrapper, used for the pay handler on checkoutButton.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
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
}
