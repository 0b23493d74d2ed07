/*
 * Binds a PejPlaceFragmentViewModel to the place-grid screen: header image, title, description,
 * place list and close-button click. setModel registers the model as observed slot 0. Each
 * property change then arrives in onChangeModel, which sets one dirty bit per property.
 * executeBindings reads only the properties whose bit, the whole-model bit 0x1 or the full-refresh
 * bit 0x20 is set, and pushes them through PejPlaceHelperKt adapters and TextViewBindingAdapter.
 * The close button receives a reused OnClickListenerImpl wrapper. mDirtyFlags is read and written
 * only while holding the lock on this.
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

public class PejGridPlaceFragmentBindingImpl extends PejGridPlaceFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no bound expressions get the array slots after the tagged views
        // (0–5), so mapBindings places them at 6–9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.titleContainer, 7);
        sViewsWithIds.put(R.id.addressSelectionContainer, 8);
        sViewsWithIds.put(R.id.timeSelectionContainer, 9);
    }
    /**
     * Cached across bind passes, so at most one wrapper is created per binding.
     */
    private OnClickListenerImpl mModelOnBackClickListenerAndroidViewViewOnClickListener;

    public PejGridPlaceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, matching indices 0–9 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PejGridPlaceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.closeButton.setTag(null);
        this.headerImage.setTag(null);
        this.headerText.setTag(null);
        this.placeGrid.setTag(null);
        this.relativeLayout.setTag(null);
        this.subText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask in executeBindings, so a full invalidate
                // refreshes every view. It is also the only bit that triggers
                // screenRelativeSquare.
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
        if (BR.model == variableId) {
            setModel((se.belvato.view.place.PejPlaceFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.view.place.PejPlaceFragmentViewModel Model) {
        // Registers the model in observed slot 0, which routes its property changes to
        // onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of every property mask except the 0x20-only one, so a new model
            // refreshes all model-driven views but does not re-apply screenRelativeSquare.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.view.place.PejPlaceFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.view.place.PejPlaceFragmentViewModel Model, int fieldId) {
        // BR._all means every property may have changed, so it is handled the same way as a new
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.servingImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.places) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unknown property returns false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.view.place.PejPlaceFragmentViewModel Model = mModel;
        se.belvato.models.shared.ServingImage modelServingImage = null;
        java.util.ArrayList modelPlaces = null;
        java.lang.String modelTitle = null;
        OnClickListenerImpl modelOnBackClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String modelDescription = null;

        // 0x3f is the union of all six bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 = places bit 0x10 + model bit 0x1 + full refresh 0x20; the same pattern
                // applies to the masks below.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (Model != null) {
                            // read Model.places
                            modelPlaces = Model.getPlaces();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (Model != null) {
                            // read Model.servingImage
                            modelServingImage = Model.getServingImage();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {

                        if (Model != null) {
                            // read Model.title
                            modelTitle = Model.getTitle();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        if (Model != null) {
                            // read Model.description
                            modelDescription = Model.getDescription();
                        }
                }
                // The listener is re-read only on a model change or full refresh, because no
                // property bit is assigned to it.
                if ((dirtyFlags & 0x21L) != 0) {
                        android.view.View.OnClickListener modelOnBackClickListener = null;

                        if (Model != null) {
                            // read Model.getOnBackClickListener()
                            modelOnBackClickListener = Model.getOnBackClickListener();
                        }

                        // With a null model or null listener, the local stays null and the close
                        // button's listener is set to null.
                        if (modelOnBackClickListener != null) {
                            // one wrapper instance is reused across rebinds
                            if (mModelOnBackClickListenerAndroidViewViewOnClickListener == null) {
                                mModelOnBackClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            // setValue returns the wrapper itself because the value here is
                            // non-null.
                            modelOnBackClickListenerAndroidViewViewOnClickListener = mModelOnBackClickListenerAndroidViewViewOnClickListener.setValue(modelOnBackClickListener);
                        }
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.closeButton.setOnClickListener(modelOnBackClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when bit 0x20 is set, which invalidateAll does; 40.0f is a fixed argument.
            se.belvato.view.place.PejPlaceHelperKt.screenRelativeSquare(this.closeButton, 40.0f);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // When the model is null, the adapter receives a null serving image.
            se.belvato.view.place.PejPlaceHelperKt.servingImage(this.headerImage, modelServingImage);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, modelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives null when the model is null, as does each text setter below.
            se.belvato.view.place.PejPlaceHelperKt.setPlaces(this.placeGrid, modelPlaces);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subText, modelDescription);
        }
    }
    /**
     * Forwards clicks to whichever listener was last stored. Because the wrapper is reused, the
     * view keeps the same listener object while the target changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.servingImage
        flag 2 (0x4L): model.title
        flag 3 (0x8L): model.description
        flag 4 (0x10L): model.places
        flag 5 (0x20L): null
    flag mapping end*/
}
