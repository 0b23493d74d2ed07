/*
 * Fills the order-details views from an OrderViewModel and keeps the included active-row binding
 * in step with it. Pending work is tracked in the bitmask mDirtyFlags. Setters and change
 * callbacks OR bits into it under the object lock, then ask for a rebind. executeBindings takes
 * and clears the mask in one locked step before reading the model, so a change that arrives during
 * a pass sets fresh bits for the next pass. The nested row takes part in invalidateAll,
 * hasPendingBindings, setLifecycleOwner and every executeBindings pass.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.evvinor.pej.R;

public class OrderDetailsFragmentBindingImpl extends OrderDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view slots in total. The order_active_row include sits inside the view in slot 1
        // (the scroll view), and its binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"order_active_row"},
            new int[] {4},
            new int[] {R.layout.order_active_row});
        // These views are found by id and put in slots 5 to 8. Slots 0 to 3 are found through
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.hdrFrameLayout, 6);
        sViewsWithIds.put(R.id.pejHeader, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }

    public OrderDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the model and slot 1 is the included row, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (se.evvinor.pej.databinding.OrderActiveRowBinding) bindings[4]
            , (se.belvato.view.custom.PejHeader) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        this.qrStatus.setTag(null);
        this.receiptButton.setTag(null);
        this.relativeLayout5.setTag(null);
        this.scrollView2.setTag(null);
        // Registers the row as a child binding, so its changes arrive in onFieldChange as local
        // field 1.
        setContainedBinding(this.orderActiveRow);
        setRootTag(root);
        // Runs last, after every field is assigned, so that the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The single 0x4 bit still passes the 0x5 test in
                // executeBindings, so a full rebind refreshes every model-driven view and also
                // sets the constant isDetails flag.
                mDirtyFlags = 0x4L;
        }
        orderActiveRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while this binding has bits set or while the nested row still
            // has bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderActiveRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 88 is the only variable here. Any other id returns false, so the caller learns that
        // the variable was not taken.
        if (88 == variableId) {
            setOrderModel((se.belvato.orders.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderModel(@Nullable se.belvato.orders.OrderViewModel OrderModel) {
        // Moves the observer in slot 0 to the new model, so notifications from that model reach
        // onFieldChange with local field 0.
        updateRegistration(0, OrderModel);
        this.mOrderModel = OrderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        orderActiveRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderModel((se.belvato.orders.OrderViewModel) object, fieldId);
            case 1 :
                return onChangeOrderActiveRow((se.evvinor.pej.databinding.OrderActiveRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderModel(se.belvato.orders.OrderViewModel OrderModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the model dirty. Notifications
        // about single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderActiveRow(se.evvinor.pej.databinding.OrderActiveRowBinding OrderActiveRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the row dirty with bit 0x2. No binding here tests 0x2 alone, because
                    // the row refreshes its own views through executeBindingsOn.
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
            // Takes and clears the mask in one locked step, so bits set by another thread after
            // this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderModelBottomButtonTitleAndroidContentContext = null;
        se.belvato.orders.OrderViewModel orderModel = mOrderModel;
        boolean orderModelQrLayout = false;
        se.belvato.models.Order orderModelOrder = null;
        boolean reBindOrderVisibleAndOrderModelIsHistoryInvN = false;
        boolean reBindOrderVisible = false;
        boolean reBindOrderVisibleAndOrderModelIsHistoryInvReBindOrderVisibleInvReBindOrderVisibleInvReBindOrderVisible = false;

        // Mask 0x5 covers a new model (0x1) or a full rebind (0x4). For example, right after
        // construction the mask is 0x4; if the model is still null, the title stays null and
        // qrLayout stays false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (orderModel != null) {
                    // read orderModel.bottomButtonTitle(context)
                    androidxDatabindingViewDataBindingSafeUnboxOrderModelBottomButtonTitleAndroidContentContext = orderModel.bottomButtonTitle(getRoot().getContext());
                    // read orderModel.qrLayout
                    orderModelQrLayout = orderModel.isQRLayout();
                    // read orderModel.order
                    orderModelOrder = orderModel.getOrder();
                }


                // read reBindOrderVisible orderModelQrLayout
                reBindOrderVisible = orderModelQrLayout;
            // Records the qrLayout outcome as bit 0x10 for true or 0x8 for false. Only 0x10 is
            // read later, so isHistory is queried only when the QR layout applies.
            if((dirtyFlags & 0x5L) != 0) {
                if(reBindOrderVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // The QR status shows only when qrLayout is true and isHistory is false. qrLayout true
        // with isHistory true hides it. qrLayout false hides it without ever calling isHistory,
        // and a null model counts as not history.
        if ((dirtyFlags & 0x10L) != 0) {

                // read !orderModel.isHistory
                reBindOrderVisibleAndOrderModelIsHistoryInvN = !(orderModel != null ? orderModel.isHistory() : false);
        }

                // read reBindOrderVisible && !orderModel.isHistory
                reBindOrderVisibleAndOrderModelIsHistoryInvReBindOrderVisibleInvReBindOrderVisibleInvReBindOrderVisible = (reBindOrderVisible) && (reBindOrderVisibleAndOrderModelIsHistoryInvN);
        if ((dirtyFlags & 0x4L) != 0) {

            // The value is a constant, so it is set only on a full rebind and not on each model
            // change.
            this.orderActiveRow.setIsDetails(true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The row gets the same model. The QR status text comes from the order, which is null
            // when the model is null. The receipt button shows the context-dependent bottom-button
            // title.
            this.orderActiveRow.setOrderModel(orderModel);
            se.belvato.orders.OrderListHelperKt.orderQrStatus(this.qrStatus, orderModelOrder);
            se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.qrStatus, reBindOrderVisibleAndOrderModelIsHistoryInvReBindOrderVisibleInvReBindOrderVisibleInvReBindOrderVisible);
            TextViewBindingAdapter.setText(this.receiptButton, androidxDatabindingViewDataBindingSafeUnboxOrderModelBottomButtonTitleAndroidContentContext);
        }
        // Runs the row's pending bindings on every pass, even when none of this binding's own bits
        // were set.
        executeBindingsOn(orderActiveRow);
    }
    // dirty flags: 0x1 orderModel, 0x2 orderActiveRow, 0x4 full rebind,
    // 0x8 / 0x10 orderModel.qrLayout false / true
    private  long mDirtyFlags = -1L; 
}
