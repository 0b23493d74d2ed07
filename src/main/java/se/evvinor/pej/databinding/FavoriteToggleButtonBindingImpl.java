/*
 * Shows a favourite toggle as a star icon plus a label inside a linear layout, both driven by one
 * nullable Boolean. setSelected, or setVariable with id 107, stores the value, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. When the runtime later runs
 * executeBindings, it takes and clears the flags under the object's lock. It then unboxes the
 * value, treating null as false, and chooses between the filled and bordered star drawables and
 * two string resources.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class FavoriteToggleButtonBindingImpl extends FavoriteToggleButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FavoriteToggleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root at index 0, the image at 1 and the text at 2.
        // Both lookup tables are null, so no includes or id-based views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoriteToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout put on each view so mapBindings could find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the icon and text are set even if setSelected is never called; a
        // null value then shows the bordered star.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because bit 0x2 alone already makes executeBindings
                // refresh both views through its 0x3 mask.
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
        // 107 is the id of the selected variable; any other id returns false so the caller knows
        // it was not handled. A non-Boolean value fails the cast with ClassCastException.
        if (107 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 107 that setVariable accepts.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setSelected arriving during the bind
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Selected = mSelected;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableStarFilledMboundView1AndroidDrawableStarBordered = null;
        // Example: mSelected null gives false, so the bordered star and the
        // shop_list_favourite_select string; Boolean.TRUE gives the filled star and
        // shop_list_favourite_selected.
        boolean SelectedSafeUnbox = false;
        java.lang.String mboundView2AndroidStringShopListFavouriteSelectMboundView2AndroidStringShopListFavouriteSelected = null;

        // Mask 0x3 matches either a changed selection (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                    // read Selected
                    SelectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(Selected);
                if((dirtyFlags & 0x3L) != 0) {
                    if(SelectedSafeUnbox) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // read Selected ? @drawable/ic_star_filled : @drawable/ic_star_bordered
                mboundView1AndroidDrawableStarFilledMboundView1AndroidDrawableStarBordered = SelectedSafeUnbox ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_star_filled) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_star_bordered);
                // read Selected ? @string/shop_list_favourite_selected : @string/shop_list_favourite_select
                mboundView2AndroidStringShopListFavouriteSelectMboundView2AndroidStringShopListFavouriteSelected = SelectedSafeUnbox ? mboundView2.getResources().getString(R.string.shop_list_favourite_selected) : mboundView2.getResources().getString(R.string.shop_list_favourite_select);
        }
        // Views are only written when one of those bits was set, so an unrelated rebind leaves
        // them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1AndroidDrawableStarFilledMboundView1AndroidDrawableStarBordered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringShopListFavouriteSelectMboundView2AndroidStringShopListFavouriteSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
