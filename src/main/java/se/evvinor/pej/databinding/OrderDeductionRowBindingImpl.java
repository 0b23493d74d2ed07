/*
 * Fills the deduction row's title and price from an OrderOffer and a currency string. Each setter
 * stores its value, sets its bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * a snapshot of the bits, clears them and updates only the TextViews whose inputs changed.
 * mDirtyFlags is read and written only under the instance lock, because setters and the rebind
 * pass can run at different times.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.models.Item;
import se.belvato.models.OrderOffer;

public class OrderDeductionRowBindingImpl extends OrderDeductionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderDeductionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three view slots: index 0 holds the root RelativeLayout, 1 the title and 2 the
        // price, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderDeductionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        // invalidateAll is called last, once every view reference has been assigned, so the first
        // binding pass can write to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the "all" bit. Both masks in executeBindings (0x7
                // and 0x5) include it, so the next pass rewrites both texts.
                mDirtyFlags = 0x4L;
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
        // 81 is the same id that setOffer sends to notifyPropertyChanged, and 23 matches
        // setCurrency. Any other id is left unhandled and reported as false.
        if (81 == variableId) {
            setOffer((OrderOffer) variable);
        }
        else if (23 == variableId) {
            setCurrency((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOffer(@Nullable OrderOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so a pass that is already
            // waiting sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setCurrency(@Nullable String Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setter that runs after this point
        // sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderOffer offer = mOffer;
        java.lang.String currency = mCurrency;
        java.lang.String javaLangStringOfferTitle = null;
        java.lang.String javaLangStringPriceOfferTotalCurrency = null;
        java.lang.Long offerTotal = null;

        // 0x7 covers the offer, the currency and all. The price depends on both inputs, so a
        // change to either one re-formats it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (offer != null) {
                    // read offer.total
                    offerTotal = offer.total;
                }
                // read Item.formatPrice(offer.total, currency)
                javaLangStringPriceOfferTotalCurrency = Item.formatPrice(offerTotal, currency);

                // 0x5 leaves out the currency bit. Example: after setCurrency alone the flags are
                // 0x2, so 0x2 & 0x7 refreshes the price but 0x2 & 0x5 is 0, and the title is left
                // as it is.
                if (((dirtyFlags & 0x5L) != 0)) {

                        if (offer != null) {
                            // read offer.title
                            javaLangStringOfferTitle = offer.title;
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, javaLangStringPriceOfferTotalCurrency);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringOfferTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): currency
        flag 2 (0x4L): all
    flag mapping end*/
}
