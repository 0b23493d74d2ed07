/*
 * Binds a ShopCategoryHorizontalScrollModel onto a title, a description and the description's
 * visibility. Dirty bits: 0x1 model, 0x2 title, 0x4 description, 0x8 descriptionVisible, 0x10 full
 * invalidate. Model notices set only the bit of the property that changed, and executeBindings
 * reads and applies just those properties. The items RecyclerView is only looked up here; nothing
 * is bound to it.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import se.evvinor.pej.R;
import se.belvato.shop.adapter.ShopCategoryHorizontalScrollModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class ShopCategoryHorizontalScrollBindingImpl extends ShopCategoryHorizontalScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // items has an id but no expression, so it only gets slot 3.
        sViewsWithIds.put(R.id.items, 3);
    }
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Creates an instance of the ShopCategoryHorizontalScrollBinding.
     *
     * @param bindingComponent The DataBindingComponent used by this binding.
     * @param root The root View of the binding.
     */
    public ShopCategoryHorizontalScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShopCategoryHorizontalScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // rootLayout is slot 0, the root itself, so no separate root view field is kept.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );

        this.description.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every apply mask, so this forces title, description and
                // visibility to be set again.
                mDirtyFlags = 0x10L;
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
        // 76: model
        if (76 == variableId) {
            // Only variable id 76 is accepted; other ids return false.
            setModel((ShopCategoryHorizontalScrollModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShopCategoryHorizontalScrollModel Model) {
        // Moves the change listener to the new model at local field 0 so its notices reach
        // onChangeModel.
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
                return onChangeModel((ShopCategoryHorizontalScrollModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ShopCategoryHorizontalScrollModel Model, int fieldId) {
        // Ids 117, 27 and 28 map to title, description and descriptionVisible; fieldId 0 marks the
        // whole model changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.title
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.description
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.descriptionVisible
        else if (fieldId == 28) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelDescriptionVisible = false;
        ShopCategoryHorizontalScrollModel model = mModel;
        String modelGetDescription = null;
        String modelGetTitle = null;

        // 0x1f is every bit, so any pending change goes through the model reads.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // A null model leaves the defaults: null texts and false visibility.
                if (model != null) {
                    // read model.descriptionVisible
                    modelDescriptionVisible = model.isDescriptionVisible();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (model != null) {
                    // read model.title
                    modelGetTitle = model.getTitle();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.description
                    modelGetDescription = model.getDescription();
                }
            }
        }
        // Example: a description notice sets 0x4; 0x4 & 0x15 is nonzero, so the text is set, while
        // 0x4 & 0x19 is zero, so visibility is left alone.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.description, modelGetDescription);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Visibility has its own bit, so toggling it does not reset the description text.
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelDescriptionVisible);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelGetTitle);
        }
    }
}
