/*
 * Implements two-way binding for the add-member-card form. executeBindings pushes the view model's
 * card number, card name, their error values, validity and busy state into the views. Two
 * text-change listeners write user edits back through setCardNumber and setCardName. The view
 * model is registered as an observed object, so its property-change notifications reach
 * onChangeModel, which maps each field id to one dirty bit. executeBindings then refreshes only
 * the views whose masks contain a set bit, and the save button forwards clicks to the model's
 * interaction listener.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;
import se.belvato.common.ExtensionKt;
import se.belvato.membercard.MemberCardAddFragmentKt;
import se.belvato.membercard.MemberCardAddViewModel;
import se.belvato.view.custom.PejButton;
import se.belvato.view.custom.PejHeader;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class MemberCardAddFragmentBindingImpl extends MemberCardAddFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 5);
        sViewsWithIds.put(R.id.bodyText, 6);
        sViewsWithIds.put(R.id.card_number_layout, 7);
        sViewsWithIds.put(R.id.card_name_layout, 8);
        sViewsWithIds.put(R.id.progress, 9);
        // Six views are resolved by id into slots 5 to 10; slots 0 to 4 hold the root, the two
        // inputs, the button and the busy container.
        sViewsWithIds.put(R.id.loading, 10);
    }

    @Nullable
    private final View.OnClickListener mCallback5;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 whole model, 0x2 card number, 0x4 card number error, 0x8 card name, 0x10 card name
     * error, 0x20 validity, 0x40 busy, 0x80 full invalidation. The field starts with every bit
     * set, so pending work is reported from creation.
     */
    private long mDirtyFlags = -1L;
    /**
     * Runs on each text change in the card-name field: it reads the current text and writes it to
     * the model, doing nothing when no model is set. If the model then reports field 16,
     * executeBindings sets that same text back on the field.
     */
    private InverseBindingListener cardNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.cardName
            //         is model.setCardName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cardName);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            se.belvato.membercard.MemberCardAddViewModel model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setCardName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The same write-back path for the card-number field, feeding setCardNumber.
     */
    private InverseBindingListener cardNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.cardNumber
            //         is model.setCardNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNumber);
            // model
            se.belvato.membercard.MemberCardAddViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setCardNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- CONSTRUCTOR --
     * ------------------------------------------------------------------------------------------------------------
     */
    public MemberCardAddFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Eleven slots, indexes 0 to 10.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds));
    }

    /**
     * <p>This CONSTRUCTOR is private as it only ever needs to be called from
     * {@link #MemberCardAddFragmentBindingImpl(DataBindingComponent, View)}.
     */
    private MemberCardAddFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView, @Nullable Object[] bindings) {
        // One local field: slot 0 of the observed-object table holds the view model, registered in
        // setModel.
        super(bindingComponent, rootView, 1
                , (PejButton) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[8]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[7]
                , (PejHeader) bindings[5]
                , (AppCompatTextView) bindings[10]
                , (ProgressBar) bindings[9]
        );
        this.actionButton.setTag(null);
        this.busyContainer.setTag(null);
        this.cardName.setTag(null);
        this.cardNumber.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(rootView);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every mask tested in executeBindings (0x83, 0x85, 0x89, 0x91,
            // 0xa1, 0xc1 and 0x80), so every view is refreshed and all listeners attached.
            mDirtyFlags = 0x80L;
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
        // Only variable id 76 is accepted; any other id returns false and changes nothing.
        if (76 == variableId) {
            setModel((MemberCardAddViewModel) newValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MemberCardAddViewModel model) {
        // Registers the new model in slot 0 so its property changes reach onFieldChange;
        // registering again replaces the previous model's subscription.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            // Bit 0x1 is in every data mask, so a new model refreshes all bound values but leaves
            // the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((MemberCardAddViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(MemberCardAddViewModel model, int fieldId) {
        // Field id 0 maps to the same bit as a new model, and each other recognised id sets one
        // bit. Example: id 18 sets 0x2, which appears only in mask 0x83, so only the card number
        // text is read and set again. Unrecognised ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-bind set new
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.belvato.membercard.MemberCardAddViewModel model = mModel;
        int modelCardNameError = 0;
        boolean modelIsValid = false;
        java.lang.String modelCardNumber = null;
        java.lang.String modelCardName = null;
        boolean modelBusyInt2int1 = false;
        int modelCardNumberError = 0;
        int modelBusyInt2 = 0;

        // 0xff covers all eight bits. Each inner block reads a property only when its own bit, the
        // model bit 0x1 or the full-refresh bit 0x80 is set. With a null model, the values keep
        // their defaults of null, 0 and false.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.cardNameError
                        modelCardNameError = model.getCardNameError();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.isValid
                        modelIsValid = model.isValid();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read model.cardNumber
                        modelCardNumber = model.getCardNumber();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.cardName
                        modelCardName = model.getCardName();
                    }
            }
            // Example: isBusy true gives 1, and 1 == 1 gives true, so the busy container is shown;
            // false or a null model hides it.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.busy
                        modelBusyInt2 = model.isBusy() ? 1 : 0;
                    }


                    // read model.busy ? 1 : 0
                    modelBusyInt2int1 = (modelBusyInt2) == (1);
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (model != null) {
                        // read model.cardNumberError
                        modelCardNumberError = model.getCardNumberError();
                    }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null model passes false for validity here.
            MemberCardAddFragmentKt.setValidMemberCardAddButton(this.actionButton, modelIsValid);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watchers are attached only on a full refresh. They call the inverse listeners
            // above on each text change, and the three null arguments supply no before, on or
            // after text hooks.
            this.actionButton.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.cardName, null, null, null, cardNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cardNumber, null, null, null, cardNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.busyContainer, modelBusyInt2int1);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the field already shows, so
            // a value that came from the user's own edit is not written back.
            TextViewBindingAdapter.setText(this.cardName, modelCardName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Error values are ints that stay 0 when the model is null.
            ExtensionKt.setErrorMessage(this.cardName, modelCardNameError);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.cardNumber, modelCardNumber);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            ExtensionKt.setErrorMessage(this.cardNumber, modelCardNumberError);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            se.belvato.membercard.MemberCardAddViewModel model = mModel;
            // model.getInteractionListener() != null
            boolean modelInteractionListenerJavaLangObjectNull = false;
            // model.getInteractionListener()
            se.belvato.membercard.MemberCardAddInteractionListener modelInteractionListener = null;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelInteractionListener = model.getInteractionListener();

                modelInteractionListenerJavaLangObjectNull = (modelInteractionListener) != (null);
                if (modelInteractionListenerJavaLangObjectNull) {


                    modelInteractionListener.onSaveClicked();
                }
            }
    }
}
