/*
 * Binds one shop-item row layout to a row model. It copies model properties into the text and
 * visibility of the row's views, and it sends clicks on the row, remove and edit views to the
 * model's interaction listener. Each model property change sets its own bit in mDirtyFlags. Bit
 * 0x1 stands for a new model and bit 0x400 for a full rebind. executeBindings takes and clears the
 * flags under the lock, then reads and applies only the values whose bits are set. setModel
 * registers the model as observed field 0, so its notifications arrive in onFieldChange. The three
 * click listeners are built once in the constructor and attached on the first full pass.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.evvinor.pej.R;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

/**
 * Implements the click callback interface so that all three listeners built in the constructor end
 * up in _internalCallbackOnClick, where their source id tells them apart.
 */
public class ShopItemPlainRowBindingImpl extends ShopItemPlainRowBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has none to inflate or bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an id but no binding expression; the separator takes slot 8 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public ShopItemPlainRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated tree into a 9-slot array: slots 0 to 7 hold bound
        // views and slot 8 holds the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShopItemPlainRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; the model is the only one, at index 0. The casts
        // pass the array slots in the order the base constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clear the marker tags that mapping used to find each bound view, now that direct
        // references are held.
        this.description.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.quantity.setTag(null);
        this.remove.setTag(null);
        this.soldOut.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        mCallback48 = new se.evvinor.pej.generated.callback.OnClickListener(this, 3);
        mCallback46 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings pass fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x400 is in every mask in executeBindings, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit, means executeBindings still has work to do.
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
        // 76 is the variable id that setModel also passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (76 == variableId) {
            setModel((se.belvato.shop.adapter.ShopItemRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shop.adapter.ShopItemRowModel Model) {
        // Observe the new model in slot 0 so its property notifications reach onFieldChange; the
        // previous model stops being observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new model refreshes every view that depends on
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.shop.adapter.ShopItemRowModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its own dirty bit. Returning true tells the base class the
     * change needs a rebind; unknown ids return false and are dropped.
     */
    private boolean onChangeModel(se.belvato.shop.adapter.ShopItemRowModel Model, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Id 0 means every property changed, so it reuses the new-model bit 0x1 rather than
            // setting each property bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // itemName
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // itemPrice
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // itemDescription
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // itemDescriptionVisible
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // itemWarningVisible
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // quantity
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // quantityVisible
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // removeVisible
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // editVisible
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelItemDescription = null;
        boolean modelEditVisible = false;
        java.lang.String modelItemName = null;
        java.lang.String modelItemPrice = null;
        boolean modelItemDescriptionVisible = false;
        boolean modelItemWarningVisible = false;
        // Read the model field once so the whole pass works on a single instance even if setModel
        // runs meanwhile.
        se.belvato.shop.adapter.ShopItemRowModel Model = mModel;
        java.lang.String modelQuantity = null;
        boolean modelRemoveVisible = false;
        boolean modelQuantityVisible = false;
        boolean modelEditVisibleModelQuantityVisibleBooleanFalse = false;
        boolean modelRemoveVisibleModelQuantityVisibleBooleanFalse = false;

        // 0x7ff covers the new-model bit 0x1, the nine property bits and 0x400; the higher bits
        // are only ever set inside this method.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x481 is the full rebind 0x400 plus quantityVisible 0x80 plus the new model 0x1;
            // each read below follows this pattern of its own bit plus 0x401.
            if ((dirtyFlags & 0x481L) != 0) {
                // With a null model every read is skipped, so the defaults declared above, null
                // and false, are what gets applied to the views.
                if (Model != null) {
                    // read model.quantityVisible
                    modelQuantityVisible = Model.getQuantityVisible();
                }
            }
            if ((dirtyFlags & 0x681L) != 0) {
                if (Model != null) {
                    // read model.editVisible
                    modelEditVisible = Model.isEditVisible();
                }
                if((dirtyFlags & 0x681L) != 0) {
                    // Record which side of the edit ternary applies: 0x1000 for visible, 0x800 for
                    // hidden. The block below uses this to decide whether quantityVisible must be
                    // read.
                    if(modelEditVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (Model != null) {
                    // read model.itemName
                    modelItemName = Model.getItemName();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (Model != null) {
                    // read model.itemPrice
                    modelItemPrice = Model.getItemPrice();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (Model != null) {
                    // read model.itemDescription
                    modelItemDescription = Model.getItemDescription();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (Model != null) {
                    // read model.itemDescriptionVisible
                    modelItemDescriptionVisible = Model.getItemDescriptionVisible();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (Model != null) {
                    // read model.itemWarningVisible
                    modelItemWarningVisible = Model.getItemWarningVisible();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (Model != null) {
                    // read model.quantity
                    modelQuantity = Model.getQuantity();
                }
            }
            if ((dirtyFlags & 0x581L) != 0) {
                if (Model != null) {
                    // read model.removeVisible
                    modelRemoveVisible = Model.isRemoveVisible();
                }
                if((dirtyFlags & 0x581L) != 0) {
                    // Same for remove: 0x4000 when visible, 0x2000 when hidden.
                    if(modelRemoveVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // quantityVisible is also needed when edit or remove is visible
        if ((dirtyFlags & 0x5000L) != 0) {
            // Example: only editVisible changed (0x200) and it is now true. Mask 0x481 skipped the
            // read above, but 0x1000 forces it here so the ternary sees the current value.
            if (Model != null) {
                // read model.quantityVisible
                modelQuantityVisible = Model.getQuantityVisible();
            }
        }

        // Edit shows only when both editVisible and quantityVisible are true; editVisible true
        // with quantityVisible false still hides it.
        if ((dirtyFlags & 0x681L) != 0) {
                // read model.editVisible ? model.quantityVisible : false
                modelEditVisibleModelQuantityVisibleBooleanFalse = ((modelEditVisible) ? (modelQuantityVisible) : (false));
        }
        // Remove follows the same rule, gated on removeVisible.
        if ((dirtyFlags & 0x581L) != 0) {
                // read model.removeVisible ? model.quantityVisible : false
                modelRemoveVisibleModelQuantityVisibleBooleanFalse = ((modelRemoveVisible) ? (modelQuantityVisible) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x409L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.description, modelItemDescription);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // api target 1

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelItemDescriptionVisible);
        }
        // Only a full rebind carries 0x400, so the listeners are attached after invalidateAll
        // rather than on each model change.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            this.edit.setOnClickListener(mCallback48);
            this.mboundView0.setOnClickListener(mCallback46);
            this.remove.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x681L) != 0) {
            // api target 1

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.edit, modelEditVisibleModelQuantityVisibleBooleanFalse);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.price, modelItemPrice);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.quantity, modelQuantity);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // api target 1

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.quantity, modelQuantityVisible);
        }
        // Uses the combined value, so remove is hidden whenever quantityVisible is false, even if
        // removeVisible is true.
        if ((dirtyFlags & 0x581L) != 0) {
            // api target 1

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.remove, modelRemoveVisibleModelQuantityVisibleBooleanFalse);
        }
        // The soldOut view follows the model's itemWarningVisible flag.
        if ((dirtyFlags & 0x421L) != 0) {
            // api target 1

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.soldOut, modelItemWarningVisible);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.title, modelItemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                se.belvato.shop.adapter.ShopItemRowModel Model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.itemInteractionListener
                se.belvato.shop.adapter.ItemInteractionListener modelItemInteractionListener = null;
                // model.itemInteractionListener != null
                boolean modelItemInteractionListenerJavaLangObjectNull = false;



                // A null model or a null listener makes the click do nothing.
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    modelItemInteractionListener = Model.getItemInteractionListener();
                    modelItemInteractionListenerJavaLangObjectNull = (modelItemInteractionListener) != (null);
                }


                if (modelItemInteractionListenerJavaLangObjectNull) {


                    // A row click passes the item, its position and true.
                    modelItemInteractionListener.onClickRoot(Model.getItem(), Model.getPosition(), true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                se.belvato.shop.adapter.ShopItemRowModel Model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.itemInteractionListener
                se.belvato.shop.adapter.ItemInteractionListener modelItemInteractionListener = null;
                // model.itemInteractionListener != null
                boolean modelItemInteractionListenerJavaLangObjectNull = false;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    modelItemInteractionListener = Model.getItemInteractionListener();
                    modelItemInteractionListenerJavaLangObjectNull = (modelItemInteractionListener) != (null);
                }


                if (modelItemInteractionListenerJavaLangObjectNull) {


                    // Remove passes the item and its position, with no flag.
                    modelItemInteractionListener.onClickRemove(Model.getItem(), Model.getPosition());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.shop.adapter.ShopItemRowModel Model = mModel;
                // model.itemInteractionListener
                se.belvato.shop.adapter.ItemInteractionListener modelItemInteractionListener = null;
                // model.itemInteractionListener != null
                boolean modelItemInteractionListenerJavaLangObjectNull = false;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    modelItemInteractionListener = Model.getItemInteractionListener();

                    modelItemInteractionListenerJavaLangObjectNull = (modelItemInteractionListener) != (null);
                    if (modelItemInteractionListenerJavaLangObjectNull) {


                        // Edit passes only the item.
                        modelItemInteractionListener.onClickEdit(Model.getItem());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
