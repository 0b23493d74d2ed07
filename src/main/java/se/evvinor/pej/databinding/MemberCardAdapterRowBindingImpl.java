/*
 * Binds one member-card list row to a MemberCardAdapterRowModel. setModel stores the model and
 * marks it dirty, and executeBindings later copies its title, balance and row-kind flags onto the
 * views. Three click listeners send taps back to the model's interaction listener. The row has two
 * alternative bodies, a card body and an add-card body, and executeBindings passes them
 * complementary visibility flags. The methods share the model field and mDirtyFlags, which is read
 * and cleared under the object's lock.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;
import se.belvato.membercard.adapter.MemberCardAdapterRowModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

/**
 * Implements OnClickListener.Listener so the three listeners created in the constructor call back
 * into _internalCallbackOnClick with their source id.
 */
public class MemberCardAdapterRowBindingImpl extends MemberCardAdapterRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleContainer is the only view in this map, so it is the only one resolved by its id;
        // it fills slot 6 of the seven-slot bindings array.
        sViewsWithIds.put(R.id.titleContainer, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback34;
    @NonNull
    private final LinearLayout mboundView5;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback33;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full rebind that also attaches
     * listeners. The field starts with every bit set, so the binding reports pending work from the
     * moment it is created.
     */
    private long mDirtyFlags = -1L;

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- CONSTRUCTOR --
     * ------------------------------------------------------------------------------------------------------------
     */
    public MemberCardAdapterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Seven slots, indexes 0 to 6, matching the highest index read in the private constructor.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    /**
     * <p>This CONSTRUCTOR is private as it only ever needs to be called from
     * {@link #MemberCardAdapterRowBindingImpl(DataBindingComponent, View)}.
     */
    private MemberCardAdapterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView, @Nullable Object[] bindings) {
        // Zero local fields: the model is never registered for change notifications. Later edits
        // to it only appear after setModel or invalidateAll.
        super(bindingComponent, rootView, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (LinearLayout) bindings[6]
        );
        // Each mapped view's tag is reset to null, and setRootTag then associates the root view
        // with this binding.
        this.balance.setTag(null);
        this.btnShowMore.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        setRootTag(rootView);
        // listeners
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        // Ensures the first executeBindings both fills the views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone already makes executeBindings take both the data
            // branch (mask 0x3) and the listener branch (mask 0x2).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object newValue) {
        boolean variableSet = true;
        // Only variable id 76 is accepted. Any other id leaves the binding untouched and returns
        // false so the caller can tell it was not applied.
        if (76 == variableId) {
            setModel((MemberCardAdapterRowModel) newValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MemberCardAdapterRowModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x1 refreshes text and visibility but not listeners, which read mModel only when
            // clicked.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(76);
        // Schedules a rebind rather than updating the views at once; executePendingBindings forces
        // it synchronously.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.membercard.adapter.MemberCardAdapterRowModel model = mModel;
        boolean modelAddCardRow = false;
        java.lang.String modelCardBalance = null;
        boolean modelIsBalanceVisible = false;
        java.lang.String modelCardTitle = null;
        boolean modelAddCardRowNot = false;
        boolean modelAddCardRowViewVISIBLEViewGONE = false;

        // With a null model every read keeps its default. Both text views get null, the balance
        // gets false, the add-card body gets false, and the card body gets true because its flag
        // is the negation of false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.addCardRow
                modelAddCardRow = model.isAddCardRow();
                // read model.cardBalance
                modelCardBalance = model.getCardBalance();
                // read model.cardTitle
                modelCardTitle = model.getCardTitle();
                // read model.isBalanceVisible
                modelIsBalanceVisible = model.isBalanceVisible();
            }

            // read !model.addCardRow
            modelAddCardRowNot = !modelAddCardRow;
            // The add-card body uses the flag as read and the card body uses its negation, so the
            // two never receive the same value.
            modelAddCardRowViewVISIBLEViewGONE = modelAddCardRow;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.balance, modelIsBalanceVisible);
            TextViewBindingAdapter.setText(this.balance, modelCardBalance);
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView1, modelAddCardRowNot);
            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.mboundView5, modelAddCardRowViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.title, modelCardTitle);
        }
        // Only a full invalidation (0x2) attaches click listeners. They need no refresh on model
        // change because each callback resolves mModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnShowMore.setOnClickListener(mCallback33);
            this.mboundView1.setOnClickListener(mCallback32);
            this.mboundView5.setOnClickListener(mCallback34);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mModel at click time and does nothing if the model or its interaction
        // listener is null.
        switch (sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.getInteractionListener() != null
                boolean modelInteractionListenerJavaLangObjectNull = false;
                // model
                se.belvato.membercard.adapter.MemberCardAdapterRowModel model = mModel;
                // model.getInteractionListener()
                se.belvato.membercard.MemberCardInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelInteractionListener = model.getInteractionListener();

                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {


                        // Card body tap: passes the row's card to onCardSelected.
                        modelInteractionListener.onCardSelected(model.getCard());
                    }
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.getInteractionListener() != null
                boolean modelInteractionListenerJavaLangObjectNull = false;
                // model
                se.belvato.membercard.adapter.MemberCardAdapterRowModel model = mModel;
                // model.getInteractionListener()
                se.belvato.membercard.MemberCardInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelInteractionListener = model.getInteractionListener();

                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {


                        // Show-more button tap: hands the same card to onShowMoreClicked.
                        modelInteractionListener.onShowMoreClicked(model.getCard());
                    }
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                se.belvato.membercard.adapter.MemberCardAdapterRowModel model = mModel;
                // model.getInteractionListener() != null
                boolean modelInteractionListenerJavaLangObjectNull = false;
                // model.getInteractionListener()
                se.belvato.membercard.MemberCardInteractionListener modelInteractionListener = null;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelInteractionListener = model.getInteractionListener();

                    modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                    if (modelInteractionListenerJavaLangObjectNull) {


                        // Add-card body tap carries no card argument.
                        modelInteractionListener.onAddCardClicked();
                    }
                }
                break;
            }
        }
    }
}
