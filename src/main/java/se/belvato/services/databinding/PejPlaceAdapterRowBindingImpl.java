/*
 * Binds a PlaceRowModel to one place row, setting the name and description text with their
 * visibility and alpha, the arrow visibility and the top separator, and routes taps on rootLayout
 * to the model's selection listener. The model is not observed, so views refresh only when
 * setModel or invalidateAll sets a bit and executeBindings runs. Changes made inside a model that
 * is already set do not appear until one of those calls. The click path reads the current model at
 * tap time, so it needs no rebind when the model changes.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;
import se.belvato.services.R;
import se.belvato.services.generated.callback.OnClickListener;
import se.belvato.view.place.PlaceRowModel;

public class PejPlaceAdapterRowBindingImpl extends PejPlaceAdapterRowBinding implements se.belvato.services.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // separator has no binding expression, so it is found by id and placed in slot 5.
        sViewsWithIds.put(R.id.separator, 5);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public PejPlaceAdapterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 rootLayout, 1 separatorTop, 2 name, 3 description, 4 arrow, 5 separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PejPlaceAdapterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.arrow.setTag(null);
        this.description.setTag(null);
        this.name.setTag(null);
        this.rootLayout.setTag(null);
        this.separatorTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is the only bit that attaches the click
                // listener.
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
        // Only the model id is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((PlaceRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PlaceRowModel Model) {
        // Stores the model and sets bit 0x1 without subscribing to it, so later property changes
        // inside the model are not seen.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock so that a setModel call during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelNameHidden = false;
        java.lang.String modelPlaceName = null;
        java.lang.String modelDescription = null;
        boolean modelDescriptionHidden = false;
        float modelAlpha = 0;
        boolean modelFirstPlace = false;
        boolean modelDisabled = false;
        se.belvato.view.place.PlaceRowModel Model = mModel;
        se.belvato.models.PlaceSpec modelPlace = null;
        int descriptionVisibility = 0;
        int arrowVisibility = 0;
        int nameVisibility = 0;

        // Mask 0x3 matches either a new model (0x1) or a full refresh (0x2); every view except the
        // click listener is refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null model every flag stays false and alpha stays 0, so all views are
                    // visible, but both text views are fully transparent and the name is empty.
                    if (Model != null) {
                        // read Model.descriptionHidden
                        modelDescriptionHidden = Model.isDescriptionHidden();
                        // read Model.disabled
                        modelDisabled = Model.isDisabled();
                        // read Model.nameHidden
                        modelNameHidden = Model.isNameHidden();
                        // read Model.description
                        modelDescription = Model.getDescription();
                        // read Model.alpha
                        modelAlpha = Model.getAlpha();
                        // read Model.place
                        modelPlace = Model.getPlace();
                        // read Model.firstPlace
                        modelFirstPlace = Model.isFirstPlace();
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (modelDescriptionHidden) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (modelDisabled) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (modelNameHidden) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                    // read descriptionHidden ?  View.GONE : View.VISIBLE
                    descriptionVisibility = ((modelDescriptionHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read disabled ?  View.INVISIBLE : View.VISIBLE
                    arrowVisibility = ((modelDisabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read nameHidden ?  View.GONE : View.VISIBLE
                    nameVisibility = ((modelNameHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // A null place leaves the name text null.
                    if (modelPlace != null) {
                        // read Model.place.name
                        modelPlaceName = modelPlace.getName();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.arrow.setVisibility(arrowVisibility);
            this.description.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            this.name.setVisibility(nameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelPlaceName);
            // firstPlace is passed to setVisibleOrGone for separatorTop.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.separatorTop, modelFirstPlace);
            // View.setAlpha exists from API level 11, so builds below that skip the alpha.
            if(getBuildSdkInt() >= 11) {
                this.description.setAlpha(modelAlpha);
                this.name.setAlpha(modelAlpha);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full refresh, because the click handler reads the model at tap
            // time anyway.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        se.belvato.view.place.PlaceRowModel placeRowModel = mModel;
        se.belvato.view.place.PlaceAdapter.OnSelectedListener<se.belvato.models.PlaceSpec> onSelectedListener = null;

        // disabled rows ignore clicks
        if (placeRowModel != null && !placeRowModel.isDisabled()) {

            // The listener is also fetched at tap time, so a listener replaced on the model takes
            // effect without a rebind.
            onSelectedListener = placeRowModel.getOnSelectedListener();
            if (onSelectedListener != null) {

                // selected receives whatever getPlace returns, which may be null.
                onSelectedListener.selected(placeRowModel.getPlace());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.nameHidden ? View.GONE : View.VISIBLE
        flag 3 (0x8L): model.nameHidden ? View.GONE : View.VISIBLE
        flag 4 (0x10L): model.disabled ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): model.disabled ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): model.descriptionHidden ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.descriptionHidden ? View.GONE : View.VISIBLE
    flag mapping end*/
}
