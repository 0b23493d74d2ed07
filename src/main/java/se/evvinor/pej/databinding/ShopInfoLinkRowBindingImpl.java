/*
 * Binds one shop-info link row: a link's name, description and image, their visibility, and a
 * click handler on the row's inner layout. The model is not observed here, so a new setModel call
 * or invalidateAll is the only way to trigger a rebind. Properties that change inside the current
 * model do not cause one. mDirtyFlags uses bit 0x1 for a new model and bit 0x2 for a full
 * invalidation. A click reads whichever model is current and hands its link to the model's
 * interaction listener.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the Listener behind its single click callback, so row clicks are handled by
 * _internalCallbackOnClick.
 */
public class ShopInfoLinkRowBindingImpl extends ShopInfoLinkRowBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all five views are located by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root frame and inner constraint layout are kept here because the abstract binding does
     * not expose them. The inner layout receives the click listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Created once in the constructor and attached during the first full pass, since it does not
     * depend on the model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ShopInfoLinkRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShopInfoLinkRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why setModel registers nothing and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.deliveryPoint.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Built with this binding as its Listener and source id 1 before invalidateAll, so the
        // first pass can attach it.
        mCallback30 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 both refreshes the texts and reattaches the click listener.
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
        // 76: the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.shoplist.ShopInfoUrlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shoplist.ShopInfoUrlViewModel Model) {
        // Only stores the model and marks it dirty. Nothing is registered to observe it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLinkDescription = null;
        boolean modelDescriptionVisible = false;
        java.lang.String modelLinkName = null;
        se.belvato.models.shared.ServingImage modelLinkImage = null;
        se.belvato.models.shared.ShopInfoLink modelLink = null;
        boolean modelImageVisible = false;
        boolean modelTitleVisible = false;
        se.belvato.shoplist.ShopInfoUrlViewModel model = mModel;

        // Example: after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and all link
        // fields are read. A later setModel sets 0x1, which reads them again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every visibility stays false and every text and image stays
                // null.
                if (model != null) {
                    // read model.descriptionVisible
                    modelDescriptionVisible = model.isDescriptionVisible();
                    // read model.link
                    modelLink = model.getLink();
                    // read model.imageVisible
                    modelImageVisible = model.isImageVisible();
                    // read model.titleVisible
                    modelTitleVisible = model.isTitleVisible();
                }


                // A null link leaves the description, image and name null, while the visibilities
                // from the model still apply.
                if (modelLink != null) {
                    // read model.link.description
                    modelLinkDescription = modelLink.getDescription();
                    // read model.link.image
                    modelLinkImage = modelLink.image;
                    // read model.link.name
                    modelLinkName = modelLink.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryPoint, modelLinkDescription);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.deliveryPoint, modelDescriptionVisible);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.imageView, modelImageVisible);
            se.belvato.view.place.PejPlaceHelperKt.servingImage(this.imageView, modelLinkImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, modelLinkName);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.shopName, modelTitleVisible);
        }
        // Only a full invalidation sets the listener. A model change alone does not set it again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback30);
        }
    }

    /**
     * sourceId is not checked because 1 is the only callback. The model is read at click time, so
     * the current model's link is the one delivered.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        se.belvato.shoplist.ShopInfoUrlViewModel model = mModel;



        // With no model, the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            // model.interactionListener != null
            boolean modelInteractionListenerJavaLangObjectNull = false;
            // model.interactionListener
            se.belvato.shoplist.ShopInfoInteractionListener modelInteractionListener = model.getInteractionListener();


            modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
            // With no interaction listener on the model, the click is dropped.
            if (modelInteractionListenerJavaLangObjectNull) {


                // The link is read from the model again here rather than taken from the last bound
                // values.
                modelInteractionListener.onLinkInteraction(model.getLink());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
