/*
 * Keeps a row made of a root layout and two text views in step with five bindable values: header
 * and footer text, two visibility flags, and a url stored as the root's tag. Each setter stores
 * its value, sets one dirty bit under the object lock and schedules a rebind. executeBindings
 * later takes and clears all bits at once, then refreshes only the views whose masks intersect
 * them. invalidateAll sets bit 0x20, which is part of every mask, so a full refresh touches every
 * view; the constructor calls it so the first pass binds everything.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShopHeaderFooterRowBindingImpl extends ShopHeaderFooterRowBinding {

    /**
     * Both lookup tables are null, so mapBindings gets nulls and has no id-mapped views or
     * included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ShopHeaderFooterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array mapBindings fills: index 0 is the root layout, 1 and 2 the
        // two text views, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShopHeaderFooterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means none of the bound values is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x20, which is enough
                // because every mask in executeBindings includes it.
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
        boolean variableSet = true;
        if (48 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setHasFooter((java.lang.Boolean) variable);
        }
        else if (122 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setFooter((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setHasHeader((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            // The bit is set under the lock so a concurrent executeBindings, which swaps the flags
            // under the same lock, cannot drop it; the other four setters do the same with bits
            // 0x2, 0x4, 0x8 and 0x10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setHasFooter(@Nullable java.lang.Boolean HasFooter) {
        this.mHasFooter = HasFooter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public void setFooter(@Nullable java.lang.String Footer) {
        this.mFooter = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setHasHeader(@Nullable java.lang.Boolean HasHeader) {
        this.mHasHeader = HasHeader;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setter that runs after this point
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        java.lang.Boolean hasFooter = mHasFooter;
        java.lang.String url = mUrl;
        java.lang.String footer = mFooter;
        java.lang.Boolean hasHeader = mHasHeader;

        // Each block runs when its own bit or bit 0x20 is set. Example: after only setHeader,
        // dirtyFlags is 0x1, so only 0x21 matches and just the header text is set; 0x30 & 0x1 is
        // 0, so the visibility of mboundView1 is left alone.
        if ((dirtyFlags & 0x24L) != 0) {
                this.mboundView0.setTag(url);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, header);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView1, hasHeader);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, footer);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView2, hasFooter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): hasFooter
        flag 2 (0x4L): url
        flag 3 (0x8L): footer
        flag 4 (0x10L): hasHeader
        flag 5 (0x20L): null
    flag mapping end*/
}
