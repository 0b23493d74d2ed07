/*
 * Connects the add-card row to a ProfileEventHandler, so taps on the row's root RelativeLayout
 * call the handler's addCardClicked with the tapped view. Setting the handler marks bit 0 dirty
 * and schedules a rebind. executeBindings then wraps the handler in a reused OnClickListenerImpl
 * and installs it, or installs null when no handler is set. No observable fields are registered,
 * so only setProfileEventHandler and invalidateAll lead to rebinds.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileAddCardRowBindingImpl extends ProfileAddCardRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_brand has an id but no expression, so it is only looked up into slot 1 and handed
        // to the base class.
        sViewsWithIds.put(se.evvinor.pej.R.id.card_brand, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mProfileEventHandlerAddCardClickedAndroidViewViewOnClickListener;

    public ProfileAddCardRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileAddCardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because the 0x3 mask in executeBindings includes it.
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
        // 100: id of the "profileEventHandler" variable
        if (100 == variableId) {
            setProfileEventHandler((se.belvato.user.ProfileEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileEventHandler(@Nullable se.belvato.user.ProfileEventHandler ProfileEventHandler) {
        // The handler is stored but not observed, so changes inside the handler object never cause
        // a rebind.
        this.mProfileEventHandler = ProfileEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        se.belvato.user.ProfileEventHandler profileEventHandler = mProfileEventHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerProfileEventHandlerAddCardClickedAndroidViewView = null;

        // 0x3 covers a new handler (bit 0) and a full refresh (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {




                // With a null handler the listener stays null, and setOnClickListener(null)
                // removes any earlier listener.
                if (profileEventHandler != null) {
                    // read ProfileEventHandler::addCardClicked
                    androidViewViewOnClickListenerProfileEventHandlerAddCardClickedAndroidViewView = (((mProfileEventHandlerAddCardClickedAndroidViewViewOnClickListener == null) ? (mProfileEventHandlerAddCardClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mProfileEventHandlerAddCardClickedAndroidViewViewOnClickListener).setValue(profileEventHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(androidViewViewOnClickListenerProfileEventHandlerAddCardClickedAndroidViewView);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private se.belvato.user.ProfileEventHandler value;
        /**
         * Returns this only for a non-null handler, so the caller gets null rather than a listener
         * with no target.
         */
        public OnClickListenerImpl setValue(se.belvato.user.ProfileEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the handler held at this moment.
            this.value.addCardClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileEventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
