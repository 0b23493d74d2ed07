/*
 * Binds a MainMenuViewModel to the main menu layout. It shows or hides eight menu rows and an
 * image from the model's flags, and it sends each row's click to the model's interaction listener.
 * The bits in mDirtyFlags record what must be refreshed: 0x1 means the model was replaced or
 * reported a whole-object change, 0x2 means the model reported field id 8, and 0x4 means a full
 * invalidation, which is also the only case that attaches the click listeners. setModel and
 * onFieldChange set bits and request a rebind. executeBindings later takes and clears the bits
 * under the object lock and applies only the view updates those bits select.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.belvato.MainMenuInteractionListener;
import se.belvato.MainMenuViewModel;

public class MainMenuFragmentBindingImpl extends MainMenuFragmentBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no binding expression, so that mapBindings still stores
        // them in a known slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts menuHeader into slot 10 of the bindings array, which the private constructor passes
        // on as the header TextView.
        sViewsWithIds.put(se.evvinor.pej.R.id.menuHeader, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public MainMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 11-slot array (indexes 0 to 10). The private
        // constructor then picks each view out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the model registered in
        // setModel. The casts must follow the superclass constructor's parameter order, so slot 5
        // is aboutBranchMenuItem, slot 9 is the login PejButton, and so on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (se.belvato.view.custom.PejButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each bound view, leaving the tag free for
        // other uses.
        this.aboutBranchMenuItem.setTag(null);
        this.aboutMenuItem.setTag(null);
        this.feedbackMenuItem.setTag(null);
        this.loginMenuItem.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.memberCardsMenuItem.setTag(null);
        this.orderHistoryMenuItem.setTag(null);
        this.profileMenuItem.setTag(null);
        this.shopListMenuItem.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new se.evvinor.pej.generated.callback.OnClickListener(this, 6);
        mCallback25 = new se.evvinor.pej.generated.callback.OnClickListener(this, 4);
        mCallback23 = new se.evvinor.pej.generated.callback.OnClickListener(this, 2);
        mCallback29 = new se.evvinor.pej.generated.callback.OnClickListener(this, 8);
        mCallback28 = new se.evvinor.pej.generated.callback.OnClickListener(this, 7);
        mCallback26 = new se.evvinor.pej.generated.callback.OnClickListener(this, 5);
        mCallback24 = new se.evvinor.pej.generated.callback.OnClickListener(this, 3);
        mCallback22 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, so the first binding pass
        // has everything it touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value with 0x4.
                // Since 0x4 & 0x7 and 0x4 & 0x5 are both nonzero, a full invalidation still
                // reaches every update block in executeBindings, as well as the listener block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the bits 0x1, 0x2 and 0x4 are ever stored in mDirtyFlags, so any nonzero value
            // means some update is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 76 is the only one accepted. Any other id returns false and leaves this
        // binding unchanged.
        if (76 == variableId) {
            setModel((MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainMenuViewModel Model) {
        // Moves observation in local slot 0 to the new model, so that model's change notifications
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable 76 changed, then schedules a rebind
        // with bit 0x1 set.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Notifications for any other slot report no change and
        // trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(MainMenuViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-object change and marks 0x1. Field id 8 marks 0x2. Any other
            // id returns false, so the model's other property changes do not refresh this menu.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock. A change that arrives while views are being
        // updated therefore sets fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel model = mModel;
        java.lang.String modelAboutBranchTitle = null;
        boolean modelHasAboutBranchOption = false;
        boolean modelHasFeedbackOption = false;
        boolean modelHasMemberCards = false;
        boolean modelIsAuthenticated = false;
        boolean modelIsAuthenticatedNot = false;
        boolean modelHasMemberCardsModelIsAuthenticated = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // The title, about-branch and feedback flags are re-read only for 0x1 or 0x4. A
            // field-8 change alone (0x2) skips them, and their views keep their last values.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.aboutBranchTitle
                    modelAboutBranchTitle = model.getAboutBranchTitle();
                    // read model.hasAboutBranchOption
                    modelHasAboutBranchOption = model.getHasAboutBranchOption();
                    // read model.hasFeedbackOption
                    modelHasFeedbackOption = model.getHasFeedbackOption();
                }
            }

                // The member-card and authentication flags are read for any of the three bits, so
                // a field-8 change does refresh them. With a null model, both stay false.
                if (model != null) {
                    // read model.hasMemberCards
                    modelHasMemberCards = model.getHasMemberCards();
                    // read model.isAuthenticated
                    modelIsAuthenticated = model.isAuthenticated();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelHasMemberCards) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read !model.isAuthenticated
                modelIsAuthenticatedNot = !modelIsAuthenticated;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // model.hasMemberCards ? model.isAuthenticated : false
            modelHasMemberCardsModelIsAuthenticated = ((modelHasMemberCards) ? (modelIsAuthenticated) : (false));
        }

        // This block runs under the same 0x5 mask as the reads above, so it never applies stale
        // defaults after a field-8-only change.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutBranchMenuItem, modelAboutBranchTitle);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.aboutBranchMenuItem, modelHasAboutBranchOption);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.feedbackMenuItem, modelHasFeedbackOption);
            // The image in slot 7 follows the feedback flag, so it is shown and hidden together
            // with the feedback row.
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView7, modelHasFeedbackOption);
        }
        // Listeners are attached only after a full invalidation, not on setModel. That is enough
        // because each listener reads mModel at click time rather than holding the model.
        if ((dirtyFlags & 0x4L) != 0) {
            // bind listeners
            this.aboutBranchMenuItem.setOnClickListener(mCallback26);
            this.aboutMenuItem.setOnClickListener(mCallback27);
            this.feedbackMenuItem.setOnClickListener(mCallback28);
            this.loginMenuItem.setOnClickListener(mCallback29);
            this.memberCardsMenuItem.setOnClickListener(mCallback23);
            this.orderHistoryMenuItem.setOnClickListener(mCallback24);
            this.profileMenuItem.setOnClickListener(mCallback22);
            this.shopListMenuItem.setOnClickListener(mCallback25);
        }
        // With a null model, the login row is shown and the member-cards, order-history and
        // profile rows are hidden. With an authenticated model, login is hidden and order history
        // and profile are shown.
        if ((dirtyFlags & 0x7L) != 0) {
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.loginMenuItem, modelIsAuthenticatedNot);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.memberCardsMenuItem, modelHasMemberCardsModelIsAuthenticated);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.orderHistoryMenuItem, modelIsAuthenticated);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.profileMenuItem, modelIsAuthenticated);
        }
    }

    /**
     * Maps each source id to one listener call: 1 profile, 2 member cards, 3 order history, 4 shop
     * list, 5 about branch (onClickAboutChain), 6 about, 7 feedback, 8 login. A null model or a
     * null interaction listener makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickProfile();
                    }
                }
                break;
            }
            case 2: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickMemberCards();
                    }
                }
                break;
            }
            case 3: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickOrderHistory();
                    }
                }
                break;
            }
            case 4: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickShopList();
                    }
                }
                break;
            }
            case 5: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        // The about-branch row, wired to id 5, ends in onClickAboutChain.
                        modelMenuInteractionListener.onClickAboutChain();
                    }
                }
                break;
            }
            case 6: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickAbout();
                    }
                }
                break;
            }
            case 7: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onClickFeedback();
                    }
                }
                break;
            }
            case 8: {
                MainMenuViewModel model = mModel;
                if (model != null) {
                    MainMenuInteractionListener modelMenuInteractionListener = model.getMenuInteractionListener();
                    if (modelMenuInteractionListener != null) {
                        modelMenuInteractionListener.onCLickLogin();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
