/*
 * Binds two observable sources onto a header layout: a PejMenuOptionsFragmentViewModel in slot 0
 * drives the description text and its visibility, and a PejHeaderLayoutModel in slot 1 drives the
 * header text and close listener of expandingActionBar. Setters and property notifications set
 * bits in mDirtyFlags and request a rebind. executeBindings consumes the bits and rereads only the
 * affected values. The close listener is wrapped in a cached OnClickListenerImpl, so repeated
 * rebinds reuse one wrapper.
 */
package se.belvato.services.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.belvato.services.BR;
import se.belvato.view.custom.PejHeaderLayoutModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;
import se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel;

public class PejMenuOptionsHeaderBindingImpl extends PejMenuOptionsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all three slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener;

    public PejMenuOptionsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, 1 is expandingActionBar and 2 is description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PejMenuOptionsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one per variable: model in 0 and headerModel in 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (se.belvato.view.custom.PejHeader) bindings[1]
            );
        this.description.setTag(null);
        this.expandingActionBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view, so description and header start out defined
        // even with no models set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask in executeBindings contains it.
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
        // Accepts the model and headerModel ids; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((PejMenuOptionsFragmentViewModel) variable);
        }
        else if (BR.headerModel == variableId) {
            setHeaderModel((PejHeaderLayoutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PejMenuOptionsFragmentViewModel Model) {
        // Subscribes to the new fragment model in slot 0; its bit 0x1 is part of masks 0x25 and
        // 0x29, so both description visibility and text are reread.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setHeaderModel(@Nullable PejHeaderLayoutModel HeaderModel) {
        // Subscribes to the new header model in slot 1; its bit 0x2 is part of masks 0x32 and
        // 0x22, so both the header text and the close listener are reread.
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
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PejMenuOptionsFragmentViewModel) object, fieldId);
            case 1 :
                return onChangeHeaderModel((PejHeaderLayoutModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PejMenuOptionsFragmentViewModel Model, int fieldId) {
        // descriptionVisible and description get separate bits, so a change to one does not reread
        // the other.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(PejHeaderLayoutModel HeaderModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.header) {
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
        // Snapshots and clears under the lock so that changes arriving during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        boolean modelDescriptionVisible = false;
        se.belvato.view.menuoption.PejMenuOptionsFragmentViewModel Model = mModel;
        se.belvato.view.custom.PejHeaderLayoutModel headerModel = mHeaderModel;
        android.view.View.OnClickListener headerModelOnCloseClick = null;
        java.lang.String headerHeader = null;
        OnClickListenerImpl headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: 0x25 combines model (0x1), descriptionVisible (0x4) and full refresh
            // (0x20); a description-text notification (0x8) does not match it.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Model != null) {
                        // read Model.descriptionVisible
                        modelDescriptionVisible = Model.isDescriptionVisible();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Model != null) {
                        // read Model.description
                        modelDescription = Model.getDescription();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // The listener is reread only for a new header model or a full refresh (mask
                    // 0x22), not for a header-text change.
                    if ((dirtyFlags & 0x22L) != 0) {

                        if (headerModel != null) {
                            // read headerModel.onCloseClicked
                            headerModelOnCloseClick = headerModel.getOnCloseClicked();
                        }

                        // When onCloseClicked is null the local wrapper stays null, and the click
                        // listener on expandingActionBar is cleared below.
                        if (headerModelOnCloseClick != null) {


                            // wrap the close listener, reusing the cached wrapper
                            headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener = ((mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener == null) ? (mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHeaderModelOnCloseClickedOnClickAndroidViewViewOnClickListener).setValue(headerModelOnCloseClick);
                        }
                    }

                    // With a null headerModel the header text is set to null.
                    if (headerModel != null) {
                        // read headerModel.header
                        headerHeader = headerModel.getHeader();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.description, modelDescriptionVisible);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.expandingActionBar.setHeaderText(headerHeader);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The listener is attached to the whole expandingActionBar view.
            this.expandingActionBar.setOnClickListener(headerModelOnCloseClickedOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The forwarded listener; onClick calls it without a null check, so it must be set before
         * any click arrives.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener instead of installing an empty
            // wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged.
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): headerModel
        flag 2 (0x4L): model.descriptionVisible
        flag 3 (0x8L): model.description
        flag 4 (0x10L): headerModel.header
        flag 5 (0x20L): null
    flag mapping end*/
}
