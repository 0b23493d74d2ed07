/*
 * Keeps the image-row views in step with a ShopItemImageRowModel: property changes on the model
 * set bits in mDirtyFlags, and executeBindings later reads only the dirty properties and pushes
 * them to the views. setModel and onChangeModel set bits under the object lock and then request a
 * rebind, and executeBindings takes a snapshot of the flags and clears them before reading the
 * model. Bit 0x100 is the full-refresh bit set by invalidateAll and included in every mask, and
 * only a full refresh applies image sizing and click listeners. Clicks on the root layout and the
 * remove icon arrive in _internalCallbackOnClick, which forwards them to the model's listener.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;

public class ShopItemImageRowBindingImpl extends ShopItemImageRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views carry no model bindings and are found by id during mapBindings, which puts
        // them at slots 8 to 10 of the bindings array, after the tagged views at 0 to 7.
        sViewsWithIds.put(R.id.image_overlay, 8);
        sViewsWithIds.put(R.id.delivery_point, 9);
        sViewsWithIds.put(R.id.title_layout, 10);
    }
    /**
     * Bits 0x1 to 0x80 track model replacement and seven observed properties, and 0x100 means full
     * refresh; 0x200 and 0x400 are set only in the local copy inside executeBindings. The all-ones
     * start value is replaced by invalidateAll in the constructor before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback44;

    public ShopItemImageRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects 11 views into an array whose indexes
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShopItemImageRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields: the model is local field 0, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clears the layout tags that mapBindings used to find these views, so once captured the
        // views no longer carry binding tags.
        this.image.setTag(null);
        this.imageLayout.setTag(null);
        this.outOfStock.setTag(null);
        this.price.setTag(null);
        this.quantity.setTag(null);
        this.remove.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 1);
        // Must come after the views and listeners are assigned, because the rebind it requests
        // uses both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because 0x100 appears in every mask checked in
                // executeBindings, this one bit is enough to refresh every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits that onChangeModel or setModel set after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the model's variable id is accepted; any other id returns false, so the caller
        // learns that the variable does not belong to this layout.
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((se.belvato.shop.adapter.ShopItemImageRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.shop.adapter.ShopItemImageRowModel Model) {
        // Registers the new model as local field 0 so its property changes reach onFieldChange,
        // replacing whatever registration field 0 held before.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model refreshes every model-driven
            // view, but not the listeners and sizing, which need 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field; returning true makes the base class request
        // a rebind, and false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.shop.adapter.ShopItemImageRowModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit, so the next pass refreshes only the views that
     * use that property; an unrecognised id returns false and schedules nothing.
     */
    private boolean onChangeModel(se.belvato.shop.adapter.ShopItemImageRowModel Model, int fieldId) {
        // any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // itemWarningVisible
        if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // removeVisible
        if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // quantityVisible
        if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // quantity
        if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // itemName
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // itemPrice
        if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // itemPriceVisible
        if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so with a null model the text views receive null and
        // every visibility call receives false.
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelItemPrice = null;
        boolean modelItemPriceVisible = false;
        boolean modelRemoveVisible = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelQuantityVisible = false;
        java.lang.String modelQuantity = null;
        boolean modelQuantityVisible = false;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelItemName = null;
        se.belvato.shop.adapter.ShopItemImageRowModel Model = mModel;
        boolean modelItemWarningVisible = false;

        // 0x1ff covers the model bit, the seven property bits and the full-refresh bit; the model
        // is read only when at least one of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x181L) != 0)) {
                    if (Model != null) {
                        // read Model.itemPriceVisible
                        modelItemPriceVisible = Model.isItemPriceVisible();
                    }
            }


            if (((dirtyFlags & 0x109L) != 0)) {

                    // read Model != null
                    if (Model != null) {
                        // read Model.quantityVisible
                        modelQuantityVisible = Model.getQuantityVisible();
                    }
            }


            if (((dirtyFlags & 0x121L) != 0)) {
                    if (Model != null) {
                        // read Model.itemName
                        androidXDatabindingViewDataBindingSafeUnboxModelItemName = Model.getItemName();
                    }
            }


            if (((dirtyFlags & 0x141L) != 0)) {
                    if (Model != null) {
                        // read Model.itemPrice
                        androidXDatabindingViewDataBindingSafeUnboxModelItemPrice = Model.getItemPrice();
                    }
            }


            if (((dirtyFlags & 0x103L) != 0)) {

                    // read Model != null
                    if (Model != null) {
                        // read Model.itemWarningVisible
                        modelItemWarningVisible = Model.getItemWarningVisible();
                    }
            }


            // The remove icon depends on removeVisible (0x4) and quantityVisible (0x8), so this
            // mask includes both bits as well as 0x1 and 0x100.
            if (((dirtyFlags & 0x10dL) != 0)) {


                    // read Model != null
                    if (Model != null) {
                        // read Model.removeVisible
                        modelRemoveVisible = Model.isRemoveVisible();
                    }
                // Records the branch that removeVisible took in the local flags, 0x400 for true
                // and 0x200 for false; only 0x400 is tested afterwards.
                if((dirtyFlags & 0x10dL) != 0) {
                    if(modelRemoveVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }


            if (((dirtyFlags & 0x111L) != 0)) {

                    // read Model != null
                    if (Model != null) {
                        // read Model.quantity
                        modelQuantity = Model.getQuantity();
                    }
            }
        }
        // quantityVisible is read a second time here, and only when removeVisible was true, to
        // serve as the value for the remove icon.
        if (((dirtyFlags & 0x400L) != 0)) {

                // read Model != null
                if (Model != null) {
                    // read Model.quantityVisible
                    androidXDatabindingViewDataBindingSafeUnboxModelQuantityVisible = Model.getQuantityVisible();
                }
        }
        // the remove button is only shown when both removeVisible and quantityVisible hold
        if (((dirtyFlags & 0x10dL) != 0)) {

                // Example: removeVisible true and quantityVisible false leave the icon value
                // false, and removeVisible false forces false whatever quantityVisible holds.
                if(!modelRemoveVisible) {
                        androidXDatabindingViewDataBindingSafeUnboxModelQuantityVisible = false;
                }
        }
        // Runs only on a full refresh, which happens after construction or invalidateAll;
        // replacing the model through setModel neither resizes the image nor re-attaches the
        // listeners.
        if ((dirtyFlags & 0x100L) != 0) {

            se.belvato.shop.adapter.ShopItemAdapterKt.setScreenRelativeCellSize(this.image, 3.0);
            se.belvato.shop.adapter.ShopItemAdapterKt.setScreenRelativeCellSize(this.imageLayout, 3.0);
            this.remove.setOnClickListener(mCallback45);
            this.rootLayout.setOnClickListener(mCallback44);
        }
        // Each write below uses the same mask as the matching read above, so a local that was
        // never read in this pass never overwrites its view.
        if ((dirtyFlags & 0x103L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.outOfStock, modelItemWarningVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, androidXDatabindingViewDataBindingSafeUnboxModelItemPrice);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.price, modelItemPriceVisible);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantity, modelQuantity);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.quantity, modelQuantityVisible);
        }
        if ((dirtyFlags & 0x10dL) != 0) {

            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.remove, androidXDatabindingViewDataBindingSafeUnboxModelQuantityVisible);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidXDatabindingViewDataBindingSafeUnboxModelItemName);
        }
    }
    // callback impls: 1 = root layout click, 2 = remove click
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a click after setModel reaches the current model; a
        // null model or a null listener turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // Model
                se.belvato.shop.adapter.ShopItemImageRowModel Model = mModel;
                // Model != null
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {



                    // Model.itemInteractionListener
                    se.belvato.shop.adapter.ItemInteractionListener ModelItemInteractionListener = Model.getItemInteractionListener();
                    // Model.itemInteractionListener != null
                    boolean ModelItemInteractionListenerJavaLangObjectNull = false;


                    ModelItemInteractionListenerJavaLangObjectNull = (ModelItemInteractionListener) != (null);
                    if (ModelItemInteractionListenerJavaLangObjectNull) {




                        // Passes the item and position of the model read at click time, together
                        // with false, to onClickRoot.
                        ModelItemInteractionListener.onClickRoot(Model.getItem(), Model.getPosition(), false);
                    }
                }
                break;
            }
            case 2: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                se.belvato.shop.adapter.ShopItemImageRowModel Model = mModel;


                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    // Model.itemInteractionListener != null
                    boolean ModelItemInteractionListenerJavaLangObjectNull = false;
                    // Model.itemInteractionListener
                    se.belvato.shop.adapter.ItemInteractionListener ModelItemInteractionListener = Model.getItemInteractionListener();


                    ModelItemInteractionListenerJavaLangObjectNull = (ModelItemInteractionListener) != (null);
                    if (ModelItemInteractionListenerJavaLangObjectNull) {



                        // Goes through the same null checks as the root click, but calls
                        // onClickRemove with only the item and position.
                        ModelItemInteractionListener.onClickRemove(Model.getItem(), Model.getPosition());
                    }
                }
                break;
            }
        }
    }
}
