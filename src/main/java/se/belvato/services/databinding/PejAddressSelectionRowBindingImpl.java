/*
 * Binds a PlaceAddress prediction to a two-line row, putting its primary text into placeName and
 * its secondary text into placeRegion. Setting the prediction or calling invalidateAll sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under
 * the lock, then writes both texts in one pass. A null prediction leaves both texts null, and null
 * is what gets passed to both text setters.
 */
package se.belvato.services.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;

public class PejAddressSelectionRowBindingImpl extends PejAddressSelectionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final RelativeLayout mboundView0;

    public PejAddressSelectionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 3-slot array, which the private constructor
        // reads as the root layout (0), placeName (1) and placeRegion (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PejAddressSelectionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so nothing is observed and onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the view tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.placeName.setTag(null);
        this.placeRegion.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind pass sees fully assigned view fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside executeBindings' 0x3 mask, so both
                // texts are rewritten even if no prediction was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.prediction is accepted. Any other ID returns false, telling the caller that this
        // binding has no such variable.
        if (BR.prediction == variableId) {
            setPrediction((se.belvato.view.place.PlaceAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrediction(@Nullable se.belvato.view.place.PlaceAddress Prediction) {
        // The field is written before the dirty bit is set, so a bind pass triggered by that bit
        // reads the new value.
        this.mPrediction = Prediction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prediction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and causes another pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.view.place.PlaceAddress Prediction = mPrediction;
        SpannableString pejAddressSelectionRowPlacePrimaryTextAndroidText = null;
        SpannableString pejAddressSelectionRowPlaceSecondaryTextAndroidText = null;

        // 0x3 covers both bits; for example, after setPrediction the flags are 0x1, and 0x1 & 0x3
        // is nonzero, so both texts are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Prediction != null) {
                    // read Prediction.primaryText
                    pejAddressSelectionRowPlacePrimaryTextAndroidText = Prediction.getPrimaryText();
                    // read Prediction.secondaryText
                    pejAddressSelectionRowPlaceSecondaryTextAndroidText = Prediction.getSecondaryText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeName, pejAddressSelectionRowPlacePrimaryTextAndroidText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeRegion, pejAddressSelectionRowPlaceSecondaryTextAndroidText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prediction
        flag 1 (0x2L): null
    flag mapping end*/
}
