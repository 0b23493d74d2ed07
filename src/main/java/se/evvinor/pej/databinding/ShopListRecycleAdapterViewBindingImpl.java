/*
 * Fills one shop list row from a ShopListRowModel and routes the row's taps back to that model.
 * The constructor maps the layout into ten slots, with slot 9 holding the included favorite toggle
 * binding nested in slot 2. It then creates five click listeners numbered 1 to 5 and invalidates
 * everything. setModel sets dirty bit 0x1, and invalidateAll sets bit 0x2, which is what also
 * attaches the listeners. executeBindings consumes the bits under the object lock, reads the model
 * once, pushes its values into the views and then runs the nested binding. Taps reach
 * _internalCallbackOnClick with the listener's number, and the matching model action is passed to
 * model.onInteraction.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;

public class ShopListRecycleAdapterViewBindingImpl extends ShopListRecycleAdapterViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots; the include sits inside the view at index 2, which is favButton, and
        // its binding is stored at index 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"favorite_toggle_button"},
            new int[] {9},
            new int[] {R.layout.favorite_toggle_button});
        // Null because no extra views are collected by id alone; every slot is a bound view or the
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final se.evvinor.pej.databinding.FavoriteToggleButtonBinding mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ShopListRecycleAdapterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a ten-entry array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShopListRecycleAdapterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields inside the model are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (se.belvato.view.custom.PejButton) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (se.belvato.view.custom.PejButton) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.bubbleButton.setTag(null);
        this.favButton.setTag(null);
        this.infoButton.setTag(null);
        this.infoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (se.evvinor.pej.databinding.FavoriteToggleButtonBinding) bindings[9];
        // Registers the included toggle binding as a child of this binding.
        setContainedBinding(this.mboundView2);
        this.shopDistance.setTag(null);
        this.shopImage.setTag(null);
        this.shopName.setTag(null);
        this.shopTagline.setTag(null);
        setRootTag(root);
        // Source ids used by _internalCallbackOnClick, as wired in executeBindings: 1 favButton, 2
        // infoImage, 3 shopDistance, 4 bubbleButton, 5 infoButton.
        mCallback12 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        // Must run after the listeners exist, because the pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet executeBindings tests 0x3 for values and 0x2 for listeners,
                // so a full refresh runs both blocks.
                mDirtyFlags = 0x2L;
        }
        // The nested toggle binding is invalidated as well, so its own state is redrawn on the
        // next pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toggle binding also counts, even when this binding's own
        // flags are clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the id of the "model" variable
        if (76 == variableId) {
            // Any other object type makes this cast throw ClassCastException; an unknown id only
            // returns false.
            setModel((se.belvato.shoplist.ShopListRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable se.belvato.shoplist.ShopListRowModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes view contents but not the listeners, which read mModel at tap time
            // anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No fields are observed, so a change inside the same model object shows only after setModel
     * or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel that arrives during this pass
        // leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelShopTagline = null;
        java.lang.String modelDistanceDescription = null;
        java.lang.String modelName = null;
        boolean modelIsFavorite = false;
        boolean modelIsFavoriteVisible = false;
        se.belvato.models.shared.ServingImage modelListImage = null;
        // Read once so every view in this pass reflects the same model even if setModel runs
        // meanwhile.
        se.belvato.shoplist.ShopListRowModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults above stay: null texts and image and false flags,
                // so the row shows empty and the favorite button is hidden.
                if (model != null) {
                    // read model.shopTagline
                    modelShopTagline = model.getShopTagline();
                    // read model.distanceDescription
                    modelDistanceDescription = model.getDistanceDescription();
                    // read model.name
                    modelName = model.getName();
                    // read model.isFavorite
                    modelIsFavorite = model.isFavorite();
                    // read model.listImage
                    modelListImage = model.getListImage();
                    // read model.isFavoriteVisible
                    modelIsFavoriteVisible = model.isFavoriteVisible();
                }
        }
        // Listeners are set only on a full refresh (bit 0x2), which the constructor triggers once.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bubbleButton.setOnClickListener(mCallback11);
            this.favButton.setOnClickListener(mCallback8);
            this.infoButton.setOnClickListener(mCallback12);
            this.infoImage.setOnClickListener(mCallback9);
            this.shopDistance.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The bubble button gets the whole model, which may be null, instead of one extracted
            // value.
            se.belvato.shoplist.ShopListRecycleAdapterKt.setShopButtonAppearance(this.bubbleButton, model);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.favButton, modelIsFavoriteVisible);
            // Only stores the selected state on the included binding; it is drawn when
            // executeBindingsOn runs below.
            this.mboundView2.setSelected(modelIsFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopDistance, modelDistanceDescription);
            se.belvato.view.place.PejPlaceHelperKt.servingImage(this.shopImage, modelListImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopTagline, modelShopTagline);
        }
        // Runs the nested binding last so it sees the selected value set above.
        executeBindingsOn(mboundView2);
    }
    /**
     * Reads mModel at tap time, so a tap with no model set does nothing. Example: tapping
     * shopDistance fires listener 3, which passes model.getNav() to onInteraction.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        se.belvato.shoplist.ShopListRowModel model = mModel;

        switch(sourceId) {
            // Sources 5 (infoButton) and 2 (infoImage) both send the info action, so both controls
            // behave the same.
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onInteraction(model.getInfo());
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onInteraction(model.getNav());
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onInteraction(model.getEnter());
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onInteraction(model.getInfo());
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onInteraction(model.getFav());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
