/*
 * Implements the order confirmation binding: it maps the inflated views into fields, watches the
 * two view models and the included payment button binding, and pushes model values into the views.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits in one synchronized step, reads only the model properties
 * whose bits are set, and writes them to the matching views. Clicks go through five reusable
 * listener objects, each forwarding a tap to one method of the model's click listener. The
 * included payment binding is invalidated, given the lifecycle owner, and rebound together with
 * this binding.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.evvinor.pej.R;
import se.belvato.checkout.OrderConfirmationViewModel;
import se.belvato.checkout.OrderSubmitButtonViewModel;
import se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt;

public class OrderConfirmationFragmentBindingImpl extends OrderConfirmationFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array has 31 slots, indices 0 to 30. Slot 1, readyLayout, contains the include
        // button_submit_payment, and that include's binding lands in slot 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1,
                new String[]{"button_submit_payment"},
                new int[]{14},
                new int[]{R.layout.button_submit_payment});
        // Slots 15 to 30 are filled by looking views up by these ids. The views this binding
        // writes to, and the include, use slots 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.scroll_layout, 16);
        sViewsWithIds.put(R.id.items, 17);
        sViewsWithIds.put(R.id.about_header, 18);
        sViewsWithIds.put(R.id.about_text_container, 19);
        sViewsWithIds.put(R.id.about_text, 20);
        sViewsWithIds.put(R.id.about_arrow, 21);
        sViewsWithIds.put(R.id.about_edit, 22);
        sViewsWithIds.put(R.id.promo_header, 23);
        sViewsWithIds.put(R.id.promo_text_view, 24);
        sViewsWithIds.put(R.id.promo_arrow, 25);
        sViewsWithIds.put(R.id.promo_edit, 26);
        sViewsWithIds.put(R.id.message_header, 27);
        sViewsWithIds.put(R.id.message_arrow, 28);
        sViewsWithIds.put(R.id.delivery_layout, 29);
        sViewsWithIds.put(R.id.time_layout, 30);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mModelClickListenerMessageClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelClickListenerDeliveryEditClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelClickListenerTimeEditClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelClickListenerAboutYouClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelClickListenerPromoClickedAndroidViewViewOnClickListener;
    /**
     * The starting value of -1 has every bit set. Bit meanings: 0x1 the model was replaced, 0x2
     * paymentLayout, 0x4 the submit button model, 0x8 to 0x200 single model fields, 0x400 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    public OrderConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 31-entry array, using sIncludes for the
        // include and sViewsWithIds for the id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private OrderConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields passed to super are slots 0 (model), 1 (paymentLayout) and 2 (submit
        // button model); onFieldChange switches on these same slots.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (se.evvinor.pej.databinding.ButtonSubmitPaymentBinding) bindings[14]
                , (android.widget.ProgressBar) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.ScrollView) bindings[15]
                , (android.widget.ImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.ImageView) bindings[3]
                );
        // After mapping, the tags of the views that executeBindings writes to are set to null.
        this.aboutLayout.setTag(null);
        this.deliveryEdit.setTag(null);
        this.deliveryHeader.setTag(null);
        this.deliveryPointText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageLayout.setTag(null);
        this.messageText.setTag(null);
        // This call registers the include as a child binding, so it is tracked together with this
        // binding.
        setContainedBinding(this.paymentLayout);
        this.progress.setTag(null);
        this.promoLayout.setTag(null);
        this.readyLayout.setTag(null);
        this.timeEdit.setTag(null);
        this.timeHeader.setTag(null);
        this.timeText.setTag(null);
        this.userErrorIcon.setTag(null);
        // Storing this binding on the root lets it be found from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings contains 0x400, so this single bit forces every read
            // and write block to run. Plain assignment is enough because the whole binding is
            // pending anyway.
            mDirtyFlags = 0x400L;
        }
        // The include is invalidated too, so the payment button is fully rebound along with this
        // binding.
        paymentLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's own bits are set or when the include still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 76 (model) and 114 (submit button model) are accepted. Any other id returns
        // false, so a generic caller can tell the variable was not taken. A value of the wrong
        // type fails at the cast.
        if (76 == variableId) {
            setModel((OrderConfirmationViewModel) variable);
        }
        else if (114 == variableId) {
            setSubmitButtonModel((OrderSubmitButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable OrderConfirmationViewModel Model) {
        // updateRegistration moves observation in slot 0 to the new model, so its later changes
        // arrive in onFieldChange with localFieldId 0. Passing null stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every model mask in executeBindings contains 0x1, so replacing the model rereads and
            // rewrites all model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setSubmitButtonModel(@Nullable OrderSubmitButtonViewModel SubmitButtonModel) {
        // The model is registered in slot 2. Bit 0x4 is tested only by mask 0x404, which hands the
        // model to paymentLayout.
        updateRegistration(2, SubmitButtonModel);
        this.mSubmitButtonModel = SubmitButtonModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the include gets the same owner as this binding.
        paymentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OrderConfirmationViewModel) object, fieldId);
            case 1 :
                return onChangePaymentLayout((se.evvinor.pej.databinding.ButtonSubmitPaymentBinding) object, fieldId);
            case 2 :
                return onChangeSubmitButtonModel((OrderSubmitButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrderConfirmationViewModel Model, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so everything is reread. Each other
        // id maps to one bit and one mask, for example 11→0x8 (busy, mask 0x409), 123→0x10
        // (userError, 0x411), 73→0x20 (message, 0x421), 25→0x40 (deliveryHeader, 0x441), 26→0x80
        // (deliveryPoint, 0x481), 115→0x100 (timeHeader, 0x501), 116→0x200 (timeText, 0x601).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks below. A change here therefore leads to a rebind pass whose
     * only effect is executeBindingsOn(paymentLayout).
     */
    private boolean onChangePaymentLayout(se.evvinor.pej.databinding.ButtonSubmitPaymentBinding PaymentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitButtonModel(OrderSubmitButtonViewModel SubmitButtonModel, int fieldId) {
        // Any whole-object change of the submit button model sets 0x4, so the model is handed to
        // paymentLayout again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean busyAnimating = false;
        java.lang.String deliveryHeaderText = null;
        java.lang.String timeText = null;
        java.lang.String deliveryPoint = null;
        boolean userError = false;
        boolean busy = false;
        boolean readyAnimating = false;
        // Local copies make one pass read from a single model reference even if a setter runs on
        // another thread meanwhile.
        se.belvato.checkout.OrderConfirmationViewModel model = mModel;
        java.lang.String message = null;
        se.belvato.checkout.OrderConfirmationClickListener clickListener = null;
        java.lang.String timeHeaderText = null;
        se.belvato.checkout.OrderSubmitButtonViewModel submitButtonModel = mSubmitButtonModel;
        OnClickListenerImpl messageClickListener = null;
        OnClickListenerImpl1 deliveryEditClickListener = null;
        OnClickListenerImpl2 timeEditClickListener = null;
        OnClickListenerImpl3 aboutYouClickListener = null;
        OnClickListenerImpl4 promoClickListener = null;

        // 0x7f9 is the union of all model masks (0x400 and 0x1 plus bits 0x8 to 0x200). When only
        // 0x2 or 0x4 is set, every model read is skipped.
        if ((dirtyFlags & 0x7f9L) != 0) {


            // One read of busy drives two opposite visibilities. With a null model, busy stays
            // false, so busyAnimating is false and readyAnimating is true.
            if ((dirtyFlags & 0x409L) != 0) {
                if (model != null) {
                    // read model.busyAnimating
                    busy = model.isBusyAnimating();
                }
                busyAnimating = busy;
                readyAnimating = !busy;
            }
            // Listeners are rebuilt only when the model is replaced or everything is invalidated
            // (0x401). A change to a single model field does not refresh them.
            if ((dirtyFlags & 0x401L) != 0) {
                if (model != null) {
                    // read model.clickListener
                    clickListener = model.getClickListener();
                }

                // When the model or its click listener is null, all five locals stay null, so the
                // views below receive null listeners.
                if (clickListener != null) {
                    // read clickListener::messageClicked
                    if (mModelClickListenerMessageClickedAndroidViewViewOnClickListener == null) {
                            mModelClickListenerMessageClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                    // setValue returns the cached object itself, so the view is handed the same
                    // listener instance every time.
                    messageClickListener = mModelClickListenerMessageClickedAndroidViewViewOnClickListener.setValue(clickListener);
                    // read clickListener::deliveryEditClicked
                    if (mModelClickListenerDeliveryEditClickedAndroidViewViewOnClickListener == null) {
                            mModelClickListenerDeliveryEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                    deliveryEditClickListener = mModelClickListenerDeliveryEditClickedAndroidViewViewOnClickListener.setValue(clickListener);
                    // read clickListener::timeEditClicked
                    if (mModelClickListenerTimeEditClickedAndroidViewViewOnClickListener == null) {
                            mModelClickListenerTimeEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                    timeEditClickListener = mModelClickListenerTimeEditClickedAndroidViewViewOnClickListener.setValue(clickListener);
                    // read clickListener::aboutYouClicked
                    if (mModelClickListenerAboutYouClickedAndroidViewViewOnClickListener == null) {
                            mModelClickListenerAboutYouClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                    aboutYouClickListener = mModelClickListenerAboutYouClickedAndroidViewViewOnClickListener.setValue(clickListener);
                    // read clickListener::promoClicked
                    if (mModelClickListenerPromoClickedAndroidViewViewOnClickListener == null) {
                            mModelClickListenerPromoClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                        }
                    promoClickListener = mModelClickListenerPromoClickedAndroidViewViewOnClickListener.setValue(clickListener);
                }
            }
            // Each read block checks the same mask as the write block that uses its value. With a
            // null model the value stays null or false.
            if ((dirtyFlags & 0x481L) != 0) {
                if (model != null) {
                    // read model.deliveryPoint
                    deliveryPoint = model.getDeliveryPoint();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (model != null) {
                    // read model.deliveryHeader
                    deliveryHeaderText = model.getDeliveryHeader();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (model != null) {
                    // read model.timeText
                    timeText = model.getTimeText();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (model != null) {
                    // read model.userError
                    userError = model.isUserError();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (model != null) {
                    // read model.timeHeader
                    timeHeaderText = model.getTimeHeader();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (model != null) {
                    // read model.message
                    message = model.getMessage();
                }
            }
        }

            // Write phase: a view is updated only when the bit for its source value is set in this
            // pass.
            if ((dirtyFlags & 0x401L) != 0) {

                this.aboutLayout.setOnClickListener(aboutYouClickListener);
                this.deliveryEdit.setOnClickListener(deliveryEditClickListener);
                this.messageLayout.setOnClickListener(messageClickListener);
                this.promoLayout.setOnClickListener(promoClickListener);
                this.timeEdit.setOnClickListener(timeEditClickListener);
            }
            if ((dirtyFlags & 0x441L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryHeader, deliveryHeaderText);
            }
            if ((dirtyFlags & 0x481L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryPointText, deliveryPoint);
            }
            if ((dirtyFlags & 0x421L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
            }
            // The model is handed on only when the submit button model is replaced or everything
            // is invalidated (0x404).
            if ((dirtyFlags & 0x404L) != 0) {

                this.paymentLayout.setModel(submitButtonModel);
            }
            if ((dirtyFlags & 0x409L) != 0) {

                // progress and readyLayout receive opposite boolean values from the single busy
                // read.
                PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.progress, busyAnimating);
                PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.readyLayout, readyAnimating);
            }
            if ((dirtyFlags & 0x501L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeHeader, timeHeaderText);
            }
            if ((dirtyFlags & 0x601L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeText);
            }
            if ((dirtyFlags & 0x411L) != 0) {

                PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.userErrorIcon, userError);
            }
        // This call runs on every pass, so the include flushes its pending changes, including a
        // model set just above.
        executeBindingsOn(paymentLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The five listener classes share one pattern: each holds an
         * OrderConfirmationClickListener, and its onClick forwards the tapped view to one fixed
         * method of it.
         */
        private se.belvato.checkout.OrderConfirmationClickListener value;
        public OnClickListenerImpl setValue(se.belvato.checkout.OrderConfirmationClickListener value) {
            this.value = value;
            // Returning null for a null value makes the caller pass null to setOnClickListener,
            // which clears the view's click handling. The stored value is still replaced.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.messageClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The same pattern as OnClickListenerImpl, forwarding to deliveryEditClicked.
         */
        private se.belvato.checkout.OrderConfirmationClickListener value;
        public OnClickListenerImpl1 setValue(se.belvato.checkout.OrderConfirmationClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deliveryEditClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * The same pattern, forwarding to timeEditClicked.
         */
        private se.belvato.checkout.OrderConfirmationClickListener value;
        public OnClickListenerImpl2 setValue(se.belvato.checkout.OrderConfirmationClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.timeEditClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * The same pattern, forwarding to aboutYouClicked, which is wired to aboutLayout.
         */
        private se.belvato.checkout.OrderConfirmationClickListener value;
        public OnClickListenerImpl3 setValue(se.belvato.checkout.OrderConfirmationClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.aboutYouClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * The same pattern, forwarding to promoClicked, which is wired to promoLayout.
         */
        private se.belvato.checkout.OrderConfirmationClickListener value;
        public OnClickListenerImpl4 setValue(se.belvato.checkout.OrderConfirmationClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.promoClicked(arg0); 
        }
    }
}
