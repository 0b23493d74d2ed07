/*
 * Renders one saved payment card from a UserCardViewModel: a masked number, a brand logo and a
 * background that depends on whether the card is preferred. It also handles taps on the row and on
 * a second image. setCardModel stores the model and marks bit 0 dirty, and executeBindings applies
 * the text and the two helper adapters. The two click listeners are built once in the constructor
 * with source ids 1 and 2. They route back into _internalCallbackOnClick, which reads mCardModel
 * at tap time and calls the event handler's cardSelected or removeCardClicked with the card's id.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileCardRowBindingImpl extends ProfileCardRowBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only card_brand needs a plain id lookup, into slot 4; slots 0 to 3 are the views bound
        // by expressions.
        sViewsWithIds.put(se.evvinor.pej.R.id.card_brand, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;

    public ProfileCardRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileCardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes cardNumber; cardBrand is only passed to the base class and never
        // written here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.cardNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        mCallback13 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh, and it is the only bit that reattaches the click
                // listeners.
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
        // 15: id of the "cardModel" variable
        if (15 == variableId) {
            setCardModel((se.belvato.user.UserCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardModel(@Nullable se.belvato.user.UserCardViewModel CardModel) {
        // The model is not observed, so edits inside an existing UserCardViewModel show only after
        // setCardModel or invalidateAll.
        this.mCardModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
        se.belvato.user.UserCardViewModel cardModel = mCardModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxCardModelIsPreferred = false;
        java.lang.String stringFormatCardModelUserCardLast4 = null;
        java.lang.String cardModelUserCardLast4 = null;
        java.lang.String cardModelUserCardBrand = null;
        java.lang.Boolean cardModelIsPreferred = null;
        se.belvato.models.UserCard cardModelUserCard = null;

        // Runs on a new model or a full refresh; 0x3 covers bits 0 and 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read below stays null: isPreferred unboxes to false, the
                // brand stays null, and the number text is still formatted.
                if (cardModel != null) {
                    // read cardModel.isPreferred
                    cardModelIsPreferred = cardModel.isPreferred();
                    // read cardModel.userCard
                    cardModelUserCard = cardModel.getUserCard();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(cardModel.isPreferred)
                androidxDatabindingViewDataBindingSafeUnboxCardModelIsPreferred = androidx.databinding.ViewDataBinding.safeUnbox(cardModelIsPreferred);

                // String.format prints a null argument as the text null, so a missing card shows
                // "**** null". Example: last4 "4242" gives "**** 4242".
                if (cardModelUserCard != null) {
                    // read cardModel.userCard.brand
                    cardModelUserCardBrand = cardModelUserCard.brand;
                    // read cardModel.userCard.last4
                    cardModelUserCardLast4 = cardModelUserCard.last4;
                }


                // read String.format("**** %s", cardModel.userCard.last4)
                stringFormatCardModelUserCardLast4 = java.lang.String.format("**** %s", cardModelUserCardLast4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The row root gets the preferred flag through cardBackground, and the image in slot 2
            // gets the brand through cardLogo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumber, stringFormatCardModelUserCardLast4);
            se.belvato.user.ProfileHelperKt.cardBackground(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxCardModelIsPreferred);
            se.belvato.user.ProfileHelperKt.cardLogo(this.mboundView2, cardModelUserCardBrand);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers through
        // invalidateAll; a new model alone leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback13);
            this.mboundView3.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1, the row root, selects this card.
            case 1: {
                // localize variables for thread safety
                // cardModel != null
                boolean cardModelJavaLangObjectNull = false;
                // cardModel
                se.belvato.user.UserCardViewModel cardModel = mCardModel;
                // cardModel.userCard
                se.belvato.models.UserCard cardModelUserCard = null;
                // cardModel != null
                cardModelJavaLangObjectNull = (cardModel) != (null);
                if (cardModelJavaLangObjectNull) {


                    // cardModel.profileEventHandler
                    se.belvato.user.ProfileEventHandler cardModelProfileEventHandler = cardModel.getProfileEventHandler();
                    // cardModel.userCard != null
                    boolean cardModelUserCardJavaLangObjectNull = false;

                    if (cardModelProfileEventHandler != null) {
                        // cardModel.userCard
                        cardModelUserCard = cardModel.getUserCard();
                        // cardModel.userCard != null
                        cardModelUserCardJavaLangObjectNull = (cardModelUserCard) != (null);
                        if (cardModelUserCardJavaLangObjectNull) {


                            // cardModel.userCard.id
                            java.lang.String cardModelUserCardId = cardModelUserCard.id;
                            // The id itself is not checked; a null id is passed on as is.
                            cardModelProfileEventHandler.cardSelected(cardModelUserCardId);
                        }
                    }
                }
                break;
            }
            // Source 2, the image in slot 3, asks for this card to be removed.
            case 2: {
                // localize variables for thread safety
                // cardModel != null
                boolean cardModelJavaLangObjectNull = false;
                // cardModel
                se.belvato.user.UserCardViewModel cardModel = mCardModel;
                // cardModel.userCard
                se.belvato.models.UserCard cardModelUserCard = null;
                // cardModel != null
                cardModelJavaLangObjectNull = (cardModel) != (null);
                if (cardModelJavaLangObjectNull) {


                    // cardModel.profileEventHandler
                    se.belvato.user.ProfileEventHandler cardModelProfileEventHandler = cardModel.getProfileEventHandler();
                    // cardModel.userCard != null
                    boolean cardModelUserCardJavaLangObjectNull = false;

                    if (cardModelProfileEventHandler != null) {
                        // cardModel.userCard
                        cardModelUserCard = cardModel.getUserCard();
                        // cardModel.userCard != null
                        cardModelUserCardJavaLangObjectNull = (cardModelUserCard) != (null);
                        if (cardModelUserCardJavaLangObjectNull) {


                            // cardModel.userCard.id
                            java.lang.String cardModelUserCardId = cardModelUserCard.id;
                            // Same null checks as the select branch, but this one ends in
                            // removeCardClicked.
                            cardModelProfileEventHandler.removeCardClicked(cardModelUserCardId);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardModel
        flag 1 (0x2L): null
    flag mapping end*/
}
