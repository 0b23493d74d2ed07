/*
 * Binds one menu option row to its item view model and list position. It pushes the option text,
 * sold-out dimming and the visibility of the clear button, description and out-of-stock label into
 * the row's views. Setters and model property notifications only set bits in mDirtyFlags and ask
 * the androidx data binding runtime for a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose bits are set. The model is observed through local field
 * slot 0, while the position is a plain value that is never observed, so it changes only through
 * setPosition or setVariable.
 */
package se.belvato.services.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;

public class PejMenuOptionItemBindingImpl extends PejMenuOptionItemBinding {

    /**
     * Both lookups are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings fills all seven slots from tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root layout from slot 0; it is used here only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PejMenuOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 7 views indexed by their
        // binding tags, and the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PejMenuOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable slots; slot 0 holds the model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The binding tags that mapBindings relied on are cleared, which leaves the tags of
        // clearButton and clickable free to carry the position later.
        this.button.setTag(null);
        this.clearButton.setTag(null);
        this.clickable.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.outOfStock.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view before any model is
        // set: with a null model the option is null, the alpha is 1.0 and all three visibility
        // flags are false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id sets nothing and returns false, reporting that the variable was not taken.
        if (BR.model == variableId) {
            setModel((se.belvato.view.menuoption.PejMenuOptionItemViewModel) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.view.menuoption.PejMenuOptionItemViewModel Model) {
        // Moves the slot 0 listener from the previous model to this one, so later property changes
        // reach onFieldChange; a null model just drops the listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 means the whole model changed, so every model-dependent block rereads from
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is not registered for change events, and bit 0x2 drives only the two
        // position tags.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; returning true tells the runtime that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.view.menuoption.PejMenuOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(se.belvato.view.menuoption.PejMenuOptionItemViewModel Model, int fieldId) {
        // _all means any property may have changed, so it is treated like a new model; soldOut and
        // option get their own bits, 0x4 and 0x8, and any other property id sets nothing and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.soldOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.option) {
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
            // The bits are taken and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCurrency = null;
        se.belvato.view.menuoption.PejMenuOptionItemViewModel model = mModel;
        float propertyAsAlphaClickableModelSoldOut = 0;
        boolean modelSoldOut = false;
        java.lang.Integer position = mPosition;
        boolean modelClearButtonVisible = false;
        se.belvato.models.local.CartItemOption modelOption = null;
        boolean modelHasDescription = false;

        // 0x1d covers the model (0x1), soldOut (0x4), option (0x8) and full refresh (0x10), so a
        // position-only change (0x2) skips every model read.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x19 is a new model, an option change or a full refresh; currency is read together
            // with the option because the name adapter needs both, and it has no bit of its own.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.currency
                    modelCurrency = model.getCurrency();
                    // read model.option
                    modelOption = model.getOption();
                }
            }
            // For example, a soldOut notification sets only 0x4, so this is the only read block
            // entered: soldOut true gives alpha 0.5 and later shows outOfStock, while the option
            // views and the tags are left alone.
            if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    // read model.soldOut
                    modelSoldOut = model.getSoldOut();
                }

                // sold-out options are shown dimmed
                propertyAsAlphaClickableModelSoldOut = modelSoldOut ? 0.5F : 1.0F;
            }
            // 0x11 has no per-property bit, so these two values refresh only on a new model, _all
            // or a full refresh.
            if ((dirtyFlags & 0x11L) != 0) {

                if (model != null) {
                    // read model.isClearButtonVisible()
                    modelClearButtonVisible = model.isClearButtonVisible();
                    // read model.hasDescription
                    modelHasDescription = model.getHasDescription();
                }
            }
        }

        // With a null model, these adapters receive a null option and a null currency.
        if ((dirtyFlags & 0x19L) != 0) {

                se.belvato.view.menuoption.PejMenuOptionItemAdapterKt.menuOptionView(this.button, modelOption);
                se.belvato.view.menuoption.PejMenuOptionItemAdapterKt.menuOptionDescription(this.description, modelOption);
                se.belvato.view.menuoption.PejMenuOptionItemAdapterKt.menuOptionName(this.name, modelOption, modelCurrency);
        }
        // The position is stored as the tag of both tappable views, and a null position clears
        // those tags.
        if ((dirtyFlags & 0x12L) != 0) {

            this.clearButton.setTag(position);
            this.clickable.setTag(position);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // setAlpha exists only from API 11, so older builds skip the dimming but still toggle
            // outOfStock.
            if (getBuildSdkInt() >= 11) {
                this.clickable.setAlpha(propertyAsAlphaClickableModelSoldOut);
                this.description.setAlpha(propertyAsAlphaClickableModelSoldOut);
            }
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.outOfStock, modelSoldOut);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.clearButton, modelClearButtonVisible);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelHasDescription);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
