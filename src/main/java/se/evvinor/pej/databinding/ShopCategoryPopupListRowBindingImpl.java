/*
 * Keeps the row's title, description and quantity views in step with a
 * ShopCategoryPopupListRowModel by means of a bit mask of dirty flags. Calling setModel, or an
 * observed property change, sets bits and schedules a rebind. executeBindings later takes and
 * clears the mask under the instance lock and updates only the views whose bits are set. Title and
 * description are shown only when their text is non-null and non-empty, while quantityVisible
 * toggles the layout held at binding index 3. The constructor calls invalidateAll, so the first
 * pass binds every view.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopCategoryPopupListRowModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class ShopCategoryPopupListRowBindingImpl extends ShopCategoryPopupListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; slots 0 to 4 have
        // no entry here and are found through their binding tags instead, which the constructor
        // then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.remove, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.separatorTop, 9);
        sViewsWithIds.put(R.id.separator, 10);
    }
    @NonNull
    private final LinearLayout mboundView3;

    public ShopCategoryPopupListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of slots, 0 through 10, that the private constructor reads from the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShopCategoryPopupListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setModel uses to watch the model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[10]
            , (View) bindings[9]
            , (TextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.quantity.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with only the invalidate-all bit, which is enough for
        // the first pass to read and bind everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces a full rebind because each per-view mask in
                // executeBindings (0x23, 0x25, 0x29, 0x31) contains it.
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
        // Returns false for any id other than the model, telling the caller this binding has no
        // such variable.
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((ShopCategoryPopupListRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShopCategoryPopupListRowModel Model) {
        // Moves the change listener from the previous model to the new one in slot 0, so that
        // property changes on an old model stop marking this row dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot falls through and is
                // reported as no change.
                return onChangeModel((ShopCategoryPopupListRowModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id reported by the model into its dirty bit. Returning true tells the
     * base class the row needs a rebind, and an unknown id returns false, so nothing is redrawn.
     */
    private boolean onChangeModel(ShopCategoryPopupListRowModel Model, int fieldId) {
        // 0: whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 117: title
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 27: description
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 103: quantityVisible
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 102: quantity
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value below keeps its default of null or false, so all texts are
        // cleared and every visibility call receives false.
        ShopCategoryPopupListRowModel model = mModel;
        boolean descriptionNotNull = false;
        java.lang.String description = null;
        boolean descriptionNotEmpty = false;
        boolean descriptionVisible = false;
        boolean quantityVisible = false;
        java.lang.String quantity = null;
        boolean titleNotNull = false;
        boolean titleNotEmpty = false;
        boolean titleVisible = false;
        java.lang.String title = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 combines the model, quantityVisible and invalidate-all bits; the masks that
            // follow use the same pattern, each with its own property bit.
            if (((dirtyFlags & 0x29L) != 0)) {
                if (model != null) {
                    // read model.quantityVisible
                    quantityVisible = model.isQuantityVisible();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (model != null) {
                    // read model.description
                    description = model.getDescription();
                }

                    // Records the null check as bit 0x200 or 0x100, so the length test further
                    // down runs only for non-null text.
                    descriptionNotNull = description != null;
                if((dirtyFlags & 0x25L) != 0) {
                    if(descriptionNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                if (model != null) {
                    // read model.title
                    title = model.getTitle();
                }

                    titleNotNull = title != null;
                if((dirtyFlags & 0x23L) != 0) {
                    if(titleNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                if (model != null) {
                    // read model.quantity
                    quantity = model.getQuantity();
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: a description of "" is non-null, so bit 0x200 is set, but its length of 0
            // makes descriptionNotEmpty false, and the view is passed false for visibility.
            descriptionNotEmpty = ((description != null) ? description.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            titleNotEmpty = ((title != null) ? title.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Example: a null title sets bit 0x40 instead of 0x80, so titleNotEmpty keeps its
            // default false and titleVisible ends up false.
            titleVisible = titleNotNull ? titleNotEmpty : false;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            descriptionVisible = descriptionNotNull ? descriptionNotEmpty : false;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.description, description);
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, descriptionVisible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Quantity visibility goes to the layout at binding index 3, not to the quantity text
            // view, whose text is set separately under mask 0x31.
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView3, quantityVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.quantity, quantity);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.title, titleVisible);
        }
    }
    /**
     * Begins with every bit set, but the constructor's invalidateAll overwrites it before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.quantityVisible
        flag 4 (0x10L): model.quantity
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): model.title == null
        flag 7 (0x80L): model.title != null
        flag 8 (0x100L): model.description == null
        flag 9 (0x200L): model.description != null
    flag mapping end*/
}
