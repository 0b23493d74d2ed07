/*
 * Binds a PlaceGridRowModel to a grid card, setting the card's elevation, an icon chosen from the
 * delivery option, the place name, and the alpha of the icon and name. The model is not observed
 * (zero local fields), so only setModel or invalidateAll trigger a rebind. Either one sets a bit
 * inside the 0x3 mask, after which executeBindings recomputes every value together.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;
import se.belvato.services.R;

public class PejGridPlaceIconRowBindingImpl extends PejGridPlaceIconRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cardLayout and spacer carry IDs but no expressions, so they take slots 3 and 4 after the
        // tagged views 0–2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardLayout, 3);
        sViewsWithIds.put(R.id.spacer, 4);
    }

    public PejGridPlaceIconRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0–4 as read below; slot 0 is the card, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PejGridPlaceIconRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.card.setTag(null);
        this.placeIconLarge.setTag(null);
        this.placeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; any set bit matches the 0x3 mask, so every value is
                // rewritten.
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
        if (BR.model == variableId) {
            setModel((se.belvato.view.place.PlaceGridRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.view.place.PlaceGridRowModel Model) {
        // The model is not registered for observation, so later changes to its properties appear
        // only after another setModel or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float androidxCardViewWidgetCardViewMCardElevation = 0f;
        java.lang.String modelPlaceName = null;
        float modelAlpha = 0f;
        float modelElevation = 0f;
        se.belvato.models.enums.DeliveryOption modelOption = null;
        se.belvato.view.place.PlaceGridRowModel Model = mModel;
        se.belvato.models.PlaceSpec modelPlace = null;

        // Both bits share one mask, so every value is read together.
        if ((dirtyFlags & 0x3L) != 0) {


                // read Model.alpha
                modelAlpha = Model != null ? Model.getAlpha() : 0;

                // With a null model, elevation stays 0f and option and place stay null.
                if (Model != null) {
                    // read Model.elevation
                    modelElevation = Model.getElevation();
                    // read Model.option
                    modelOption = Model.getOption();
                    // read Model.place
                    modelPlace = Model.getPlace();
                }

                androidxCardViewWidgetCardViewMCardElevation = modelElevation;

                // A missing place leaves the name null, and null is passed to the text setter.
                if (modelPlace != null) {
                    // read Model.place.name
                    modelPlaceName = modelPlace.getName();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.card.setCardElevation(androidxCardViewWidgetCardViewMCardElevation);
            // The adapter receives the option as is, including null.
            se.belvato.view.place.PejPlaceHelperKt.placeIcon(this.placeIconLarge, modelOption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeName, modelPlaceName);
            // Alpha is applied only when getBuildSdkInt() reports 11 or higher; elevation, icon
            // and text are set either way.
            if(getBuildSdkInt() >= 11) {
                this.placeIconLarge.setAlpha(modelAlpha);
                this.placeName.setAlpha(modelAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
