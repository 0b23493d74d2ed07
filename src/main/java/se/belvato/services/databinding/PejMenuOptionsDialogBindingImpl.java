/*
 * Keeps the menu options dialog in step with two models. The fragment view model drives the
 * description, the price text and the add button's title, alpha and color scheme, and the header
 * model drives the header text and its close click. Each setter or property notification sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes the bits and, mask by mask,
 * reads only the properties whose bits are set and writes only their views. Slot 0 observes the
 * fragment model and slot 1 the header model, and one cached OnClickListenerImpl forwards the
 * header's close handler.
 */
package se.belvato.services.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;

public class PejMenuOptionsDialogBindingImpl extends PejMenuOptionsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(se.belvato.services.R.id.quantityLayout, 5);
        sViewsWithIds.put(se.belvato.services.R.id.decreaseButton, 6);
        sViewsWithIds.put(se.belvato.services.R.id.quantityButton, 7);
        sViewsWithIds.put(se.belvato.services.R.id.increaseButton, 8);
        sViewsWithIds.put(se.belvato.services.R.id.menuOptions, 9);
    }
    /**
     * Root layout from slot 0; it is used only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created the first time a close handler is present and reused on every later rebind.
     */
    @Nullable
    private OnClickListenerImpl onCloseClickedListener;

    public PejMenuOptionsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots hold the root, four tagged bound views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PejMenuOptionsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable slot count; the slot order is root 0, pejHeader 1, description
        // 2, optionsPrice 3, addButton 4, quantityLayout 5, decreaseButton 6, quantityButton 7,
        // increaseButton 8 and menuOptions 9.
        super(bindingComponent, root, 2
            , (se.belvato.view.custom.PejButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (se.belvato.view.menuoption.PejMenuOptionsRecycleView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (se.belvato.view.custom.PejHeader) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Only the root and the four tagged views have their binding tags cleared; views 5 to 9
        // were found by id and are left as they are.
        this.addButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionsPrice.setTag(null);
        this.pejHeader.setTag(null);
        setRootTag(root);
        // This first full refresh runs with both models null: description and price get null text
        // and are gone, the add button gets alpha 0 and a null title, and the header gets null
        // text and a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x200L;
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
            setModel((se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel) variable);
        }
        else if (BR.headerModel == variableId) {
            setHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel Model) {
        // Moves the slot 0 listener to the new model; a null model removes it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setHeaderModel(@Nullable se.belvato.view.custom.PejHeaderLayoutModel HeaderModel) {
        // Slot 1 observes the header model, and bit 0x2 rereads both the header text and the close
        // handler.
        updateRegistration(1, HeaderModel);
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which model sent the change; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel) object, fieldId);
            case 1 :
                return onChangeHeaderModel((se.belvato.view.custom.PejHeaderLayoutModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel Model, int fieldId) {
        // Property bits: 0x4 description, 0x8 descriptionVisible, 0x10 optionsPriceText, 0x20
        // addButtonText, 0x40 addButtonAlpha and 0x80 addButtonColor; _all sets 0x1 like a new
        // model, and unknown ids set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.optionsPriceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.addButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.addButtonAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.addButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(se.belvato.view.custom.PejHeaderLayoutModel HeaderModel, int fieldId) {
        // Only the header text has its own bit, 0x100; the close handler has none, so it is reread
        // only on a new header model, _all or a full refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.header) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so notifications that arrive during
            // this pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        java.lang.String modelOptionsPriceText = null;
        boolean modelDescriptionVisible = false;
        se.belvato.view.custom.PejHeaderLayoutModel headerModel = mHeaderModel;
        se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel model = mModel;
        float modelAddButtonAlpha = 0;
        boolean propertyAsVisibleOrGoneModelOptionsPriceTextLengthGt0 = false;
        android.view.View.OnClickListener headerModelOnCloseClicked = null;
        OnClickListenerImpl headerModelOnCloseClickedListener = null;
        java.lang.String headerModelHeader = null;
        java.lang.String modelAddButtonText = null;
        se.belvato.view.custom.PejButtonColorScheme modelAddButtonColor = null;

        // 0x2fd is the union of every fragment-model bit plus the full refresh, so a header-only
        // change skips all of these reads.
        if ((dirtyFlags & 0x2fdL) != 0) {


            if ((dirtyFlags & 0x205L) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
            }
            // A null text counts as length 0, so null and empty both hide the label; the same text
            // read here is also written into optionsPrice.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (model != null) {
                        // read model.optionsPriceText
                        modelOptionsPriceText = model.getOptionsPriceText();
                    }


                    // price text is shown only when it is not empty
                    propertyAsVisibleOrGoneModelOptionsPriceTextLengthGt0 = ((modelOptionsPriceText != null ? modelOptionsPriceText.length() : 0) > 0)? true: false;
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (model != null) {
                        // read model.descriptionVisible
                        modelDescriptionVisible = model.isDescriptionVisible();
                    }
            }
            // For example, an addButtonAlpha notification sets only 0x40, so only this read runs
            // and only the addButton alpha is written later.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (model != null) {
                        // read model.addButtonAlpha
                        modelAddButtonAlpha = model.getAddButtonAlpha();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.addButtonText
                        modelAddButtonText = model.getAddButtonText();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.addButtonColor
                        modelAddButtonColor = model.getAddButtonColor();
                    }
            }
        }
        // 0x302 rereads the header text on a new header model, a header change or a full refresh;
        // the nested 0x202 check keeps a header-only change (0x100) from touching the click
        // listener.
        if ((dirtyFlags & 0x302L) != 0) {

            if ((dirtyFlags & 0x202L) != 0) {

                    if (headerModel != null) {
                        // read headerModel.onCloseClicked
                        headerModelOnCloseClicked = headerModel.getOnCloseClicked();
                    }
                    // A null handler leaves the local listener null, which clears pejHeader's
                    // click listener; otherwise the cached wrapper is pointed at the new handler.
                    if (headerModelOnCloseClicked != null) {
                        headerModelOnCloseClickedListener = ((onCloseClickedListener == null) ? (onCloseClickedListener = new OnClickListenerImpl()) : onCloseClickedListener).setValue(headerModelOnCloseClicked);
                    }
            }

            if (headerModel != null) {
                // read headerModel.header
                headerModelHeader = headerModel.getHeader();
            }
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // setAlpha needs API 11 or later.
            if (getBuildSdkInt() >= 11) {
                this.addButton.setAlpha(modelAddButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.addButton.setTitle(modelAddButtonText);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // The color scheme is applied through an adapter function, which receives null when
            // there is no model.
            se.belvato.view.menuoption.PejMenuOptionsFragmentKt.setPejButtonColorScheme(this.addButton, modelAddButtonColor);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelDescriptionVisible);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionsPrice, modelOptionsPriceText);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.optionsPrice, propertyAsVisibleOrGoneModelOptionsPriceTextLengthGt0);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.pejHeader.setHeaderText(headerModelHeader);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // The close handler is attached to the whole pejHeader view.
            this.pejHeader.setOnClickListener(headerModelOnCloseClickedListener);
        }
    }
    /**
     * Forwards each click to the handler held in value, so a single wrapper instance can be reused
     * across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null handler makes the caller install no listener rather than a
            // wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onClick(view);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
