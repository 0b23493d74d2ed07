/*
 * Binds a PejMenuOptionGroupViewModel to a row of four text views (name, price, info,
 * quantityInfo) and locates an items list without binding anything to it. setModel and
 * onFieldChange record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the model values whose bits are
 * set, and pushes them into the views. The model is observed through slot 0, so its notifications
 * for group, priceText and priceVisible refresh only the views that depend on them.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.models.local.CartItemOptionGroup;
import se.belvato.models.local.OptionGroupInterface;
import se.belvato.services.BR;
import se.belvato.services.R;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;
import se.belvato.view.menuoption.PejMenuOptionGroupViewModel;

public class PejMenuOptionsGroupBindingImpl extends PejMenuOptionsGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The items view has no binding expression, so it is found by its id and placed in slot 5
        // of the bindings array; the other slots are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.items, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PejMenuOptionsGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, cover the root layout, the four text views and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PejMenuOptionsGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot used by updateRegistration(0,
        // Model); the casts fix which array index feeds which view, e.g. index 1 is name and index
        // 5 is items.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view.
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.quantityInfo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a model
        // is set, with null text and false visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is the full-refresh bit and every mask in
                // executeBindings contains it, so any pending partial bits are already covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails with ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((PejMenuOptionGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PejMenuOptionGroupViewModel Model) {
        // Moves the property-change subscription from the old model to the new one (or drops it
        // for null), so later notifications reach onFieldChange with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings, so swapping the model refreshes
            // all four text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot returns false and
                // requests no rebind.
                return onChangeModel((PejMenuOptionGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PejMenuOptionGroupViewModel Model, int fieldId) {
        // A notification for all properties is handled like a new model; each named property sets
        // its own bit, and an unrecognised property id returns false so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.group) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.priceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.priceVisible) {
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
        // Snapshots and clears under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGroupName = null;
        java.lang.String modelPriceText = null;
        java.lang.String groupName = null;
        boolean modelQuantityVisible = false;
        boolean modelInfoVisible = false;
        CartItemOptionGroup modelGroup = null;
        OptionGroupInterface modelGroupGroup = null;
        boolean modelPriceVisible = false;
        se.belvato.view.menuoption.PejMenuOptionGroupViewModel Model = mModel;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Quantity and info visibility have no bit of their own, so they are reread only
                // for a new model, an all-properties notification, or invalidateAll (0x1 or 0x10).
                if ((dirtyFlags & 0x11L) != 0) {

                        if (Model != null) {
                            // read Model.quantityVisible
                            modelQuantityVisible = Model.isQuantityVisible();
                            // read Model.infoVisible
                            modelInfoVisible = Model.isInfoVisible();
                        }
                }
                // Example: a priceText notification leaves dirtyFlags at 0x4; only this mask
                // (0x15) and the matching write below match, so only the price text is updated.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (Model != null) {
                            // read Model.priceText
                            modelPriceText = Model.getPriceText();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (Model != null) {
                            // read Model.priceVisible
                            modelPriceVisible = Model.isPriceVisible();
                        }
                }
                // Each step of model.group.group.name is null-checked; a null at any step leaves
                // the name text null.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (Model != null) {
                            // read Model.group
                            modelGroup = Model.getGroup();
                        }
                        if (modelGroup != null) {
                            // read Model.group.group
                            modelGroupGroup = modelGroup.group;
                        }
                        if (modelGroupGroup != null) {
                            // read Model.group.group.name
                            groupName = modelGroupGroup.getName();
                        }


                        // read (Model.group.group)?.name
                        javaLangStringGroupName = groupName;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The description adapters receive the whole model instead of single properties.
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.info, modelInfoVisible);
            PejMenuOptionGroupAdapterKt.menuOptionGroupDescription(this.info, Model);
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.quantityInfo, modelQuantityVisible);
            PejMenuOptionGroupAdapterKt.menuOptionQuantityDescription(this.quantityInfo, Model);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, javaLangStringGroupName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceText);
        }
        // Price visibility has its own bit, so a priceVisible notification (0x8) touches only the
        // visibility and leaves the price text alone.
        if ((dirtyFlags & 0x19L) != 0) {

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.price, modelPriceVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.group
        flag 2 (0x4L): Model.priceText
        flag 3 (0x8L): Model.priceVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
