/*
 * Shows one place row from a PlaceRowModel: name, description, their alpha and visibility, the
 * arrow and the top separator. A tap anywhere on the row goes to the model's selection listener.
 * The constructor maps six slots, with separator found by id alone, creates a single listener with
 * source id 1 and invalidates. Dirty bit 0x1 marks a new model and 0x2 a full refresh that also
 * attaches the row click listener. executeBindings consumes both bits under the object lock.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;

public class ShopPlaceAdapterRowBindingImpl extends ShopPlaceAdapterRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // separator is collected by id into slot 5 only so it can be reached through the binding;
        // nothing in executeBindings writes to it.
        sViewsWithIds.put(R.id.separator, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public ShopPlaceAdapterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShopPlaceAdapterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 rootLayout, 1 separatorTop, 2 name, 3 description, 4 arrow, 5 separator.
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
        // Source id 1 is the only one, which is why the click handler does not switch on sourceId.
        mCallback43 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2; the value block tests 0x3 and the listener block tests 0x2, so
                // both run.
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
        // 76 is the id of the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.view.place.PlaceRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.view.place.PlaceRowModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes the row's contents; the click listener is left in place because it
            // reads mModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setModel during this pass is kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsFirstPlace = false;
        java.lang.String modelDescription = null;
        boolean modelIsDescriptionHidden = false;
        boolean modelIsNameHidden = false;
        boolean modelIsDisabled = false;
        java.lang.String modelPlaceName = null;
        float modelAlpha = 0f;
        se.belvato.models.PlaceSpec modelPlace = null;
        int modelIsDescriptionHiddenViewGONEViewVISIBLE = 0;
        int modelIsDisabledViewINVISIBLEViewVISIBLE = 0;
        int modelIsNameHiddenViewGONEViewVISIBLE = 0;
        se.belvato.view.place.PlaceRowModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the booleans stay false, the texts stay null and alpha stays
                // 0f.
                if (model != null) {
                    // read model.isDescriptionHidden
                    modelIsDescriptionHidden = model.isDescriptionHidden();
                    // read model.isDisabled
                    modelIsDisabled = model.isDisabled();
                    // read model.isNameHidden
                    modelIsNameHidden = model.isNameHidden();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.alpha
                    modelAlpha = model.getAlpha();
                    // read model.place
                    modelPlace = model.getPlace();
                    // read model.isFirstPlace
                    modelIsFirstPlace = model.isFirstPlace();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelIsDescriptionHidden) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelIsDisabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelIsNameHidden) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read model.isDescriptionHidden ? View.GONE : View.VISIBLE
                modelIsDescriptionHiddenViewGONEViewVISIBLE = ((modelIsDescriptionHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.isDisabled ? View.INVISIBLE : View.VISIBLE
                modelIsDisabledViewINVISIBLEViewVISIBLE = ((modelIsDisabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read model.isNameHidden ? View.GONE : View.VISIBLE
                modelIsNameHiddenViewGONEViewVISIBLE = ((modelIsNameHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // No model or no place leaves the name text null.
                if (modelPlace != null) {
                    // read model.place.name
                    modelPlaceName = modelPlace.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A disabled row hides the arrow with INVISIBLE, keeping its space, while a hidden
            // name or description uses GONE and collapses it. With a null model all three values
            // stay 0, which equals View.VISIBLE.
            this.arrow.setVisibility(modelIsDisabledViewINVISIBLEViewVISIBLE);
            this.description.setVisibility(modelIsDescriptionHiddenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            this.name.setVisibility(modelIsNameHiddenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelPlaceName);
            // separatorTop is shown only when isFirstPlace is true, and is GONE otherwise.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.separatorTop, modelIsFirstPlace);
            // getBuildSdkInt() is the device API level, and setAlpha needs 11 or higher. A null
            // model leaves alpha at 0f, which makes both texts fully transparent.
            if (getBuildSdkInt() >= 11) {
                this.description.setAlpha(modelAlpha);
                this.name.setAlpha(modelAlpha);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The whole row is the tap target; the listener is attached only on a full refresh.
            this.rootLayout.setOnClickListener(mCallback43);
        }
    }
    /**
     * Reads the model when the tap happens. Nothing is done when the model is null, when
     * isDisabled is true or when the listener is null. Otherwise the listener gets
     * model.getPlace(), which may itself be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.isDisabled
        boolean modelIsDisabled = false;
        // model.place
        se.belvato.models.PlaceSpec modelPlace = null;
        // model.onSelectedListener != null
        boolean modelOnSelectedListenerJavaLangObjectNull = false;
        // model.onSelectedListener
        se.belvato.view.place.PlaceAdapter.OnSelectedListener<se.belvato.models.PlaceSpec> modelOnSelectedListener = null;
        // model
        se.belvato.view.place.PlaceRowModel model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            modelIsDisabled = model.isDisabled();

            if (!modelIsDisabled) {

                modelPlace = model.getPlace();
                modelOnSelectedListener = model.getOnSelectedListener();

                modelOnSelectedListenerJavaLangObjectNull = (modelOnSelectedListener) != (null);
                if (modelOnSelectedListenerJavaLangObjectNull) {

                    modelOnSelectedListener.selected(modelPlace);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
