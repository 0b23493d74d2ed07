/*
 * Binds a shop-info footer row layout to one observable view model, filling the text views and map
 * with shop data and showing or hiding each section. Property changes reported by the model, and
 * new models passed to setModel, set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes a snapshot of those bits and clears them under the same lock. It reads only the
 * values the set bits require, then writes them to the views. Every pending bit is read and
 * cleared in one step, so changes marked during a pass are kept for the next pass.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;

public class ShopInfoFooterRowBindingImpl extends ShopInfoFooterRowBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are placed at indices 13 to 18, after the
     * tagged views at 0 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_icon, 13);
        sViewsWithIds.put(R.id.opening_hours, 14);
        sViewsWithIds.put(R.id.week, 15);
        sViewsWithIds.put(R.id.phone_icon, 16);
        sViewsWithIds.put(R.id.email_icon, 17);
        sViewsWithIds.put(R.id.website_icon, 18);
    }
    /**
     * Bit 0x1 is set when the model reference or any of its properties changes. Bit 0x2 is set
     * when model property 83 changes. Bit 0x4 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ShopInfoFooterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates all 19 views of the layout into one array that the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShopInfoFooterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the model at slot 0. The casts must follow the superclass
        // parameter order, or a view would land in the wrong field or fail its cast.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.gms.maps.MapView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.email.setTag(null);
        this.emailLayout.setTag(null);
        this.map.setTag(null);
        this.openingHoursLayout.setTag(null);
        this.phone.setTag(null);
        this.phoneLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.shopCityCountry.setTag(null);
        this.shopDescription.setTag(null);
        this.shopLegalName.setTag(null);
        this.shopStreet.setTag(null);
        this.website.setTag(null);
        this.websiteLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass that writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 falls inside both masks that executeBindings
                // tests, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model's, so a caller can tell that this layout
        // does not declare that variable.
        boolean variableSet = true;
        // 76: the "model" variable
        if (76 == variableId) {
            setModel((se.belvato.shoplist.ShopInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.belvato.shoplist.ShopInfoViewModel Model) {
        // Registers the model as observed field 0 in place of the previous one, so its property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.belvato.shoplist.ShopInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks that a rebind is needed. Property 83 sets only bit 0x2, which refreshes
     * just the opening-hours visibility. Other property ids are ignored.
     */
    private boolean onChangeModel(se.belvato.shoplist.ShopInfoViewModel Model, int fieldId) {
        // 0: any property of the model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears in one locked step, so a bit set while views are being written
            // waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.shoplist.ShopInfoViewModel model = mModel;
        boolean emailVisible = false;
        java.lang.String shopAddressCityCountry = null;
        boolean shopDescriptionVisible = false;
        boolean addressVisible = false;
        java.lang.String shopInfoEmail = null;
        se.belvato.models.shared.Address shopAddress = null;
        java.lang.String streetValue = null;
        java.lang.String shopInfoPhone = null;
        boolean streetValueVisible = false;
        boolean websiteVisible = false;
        se.belvato.models.Shop shop = null;
        java.lang.String shopInfoWebsite = null;
        boolean phoneVisible = false;
        se.belvato.models.shared.GeoPt shopLocation = null;
        boolean openingHoursVisible = false;
        java.lang.String shopDescription = null;
        java.lang.String shopLegalName = null;
        se.belvato.models.Shop.LegalEntity shopLegalEntity = null;

        // Example: with flags 0x2, 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero. The shop fields are
        // then skipped, and only isOpeningHoursVisible is read and applied.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model every local keeps its default of null or false, so the views
                // receive null text and false visibility.
                if (model != null) {
                    // read model.shop
                    shop = model.getShop();
                    // read model.isAddressVisible()
                    addressVisible = model.isAddressVisible();
                    // read model.shopAddressCityCountry
                    shopAddressCityCountry = model.getShopAddressCityCountry();
                }
                if (shop != null) {
                    // read model.shop.address
                    shopAddress = shop.address;
                    // read model.shop.infoEmail
                    shopInfoEmail = shop.infoEmail;
                    // read model.shop.infoPhone
                    shopInfoPhone = shop.infoPhone;
                    // read model.shop.description
                    shopDescription = shop.getDescription();
                    // read model.shop.legalEntity
                    shopLegalEntity = shop.legalEntity;
                    // read model.shop.location
                    shopLocation = shop.location;
                    // read model.shop.infoWebsite
                    shopInfoWebsite = shop.infoWebsite;
                }
                if (shopAddress != null) {
                    // read model.shop.address.street
                    streetValue = shopAddress.street;
                }
                // Each visibility comes from the model's test on the matching string, and that
                // test runs even when the string stayed null because the shop or field was
                // missing.
                if (model != null) {
                    emailVisible = model.isVisibleForString(shopInfoEmail);
                    phoneVisible = model.isVisibleForString(shopInfoPhone);
                    shopDescriptionVisible = model.isVisibleForString(shopDescription);
                    websiteVisible = model.isVisibleForString(shopInfoWebsite);
                }
                if (shopLegalEntity != null) {
                    // read model.shop.legalEntity.name
                    shopLegalName = shopLegalEntity.name;
                }
                if (model != null) {
                    streetValueVisible = model.isVisibleForString(streetValue);
                }
            }
            // Read under the wider 0x7 mask, so a property-83 change alone still refreshes it.
            if (model != null) {
                // read model.isOpeningHoursVisible()
                openingHoursVisible = model.isOpeningHoursVisible();
            }
        }

        // Writes the text and visibility of every shop field and the map location together,
        // whenever the model was replaced or fully invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, shopInfoEmail);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.emailLayout, emailVisible);
            se.belvato.shoplist.ShopInfoDialogFragmentKt.setMapViewCoordinates(this.map, shopLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, shopInfoPhone);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.phoneLayout, phoneVisible);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.shopCityCountry, addressVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopCityCountry, shopAddressCityCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopDescription, shopDescription);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.shopDescription, shopDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopLegalName, shopLegalName);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.shopStreet, streetValueVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopStreet, streetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.website, shopInfoWebsite);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.websiteLayout, websiteVisible);
        }
        // Also runs for bit 0x2 alone, which is the only view update that a property-83 change
        // causes.
        if ((dirtyFlags & 0x7L) != 0) {
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.openingHoursLayout, openingHoursVisible);
        }
    }
}
