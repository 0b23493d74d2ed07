/*
 * Fills one order-history row from an OrderHistoryRowViewModel and turns taps on the row into
 * order selection. setOrderModel stores the model and sets bit 0x1 under the lock. executeBindings
 * takes and clears the mask, and then writes the three texts whenever 0x1 or 0x2 is set. The click
 * handler is attached only on a full rebind (0x2). When the row is tapped, it reads the current
 * model and reports the order's id to the model's OrderSelectListener.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.evvinor.pej.R;

public class OrderHistoryRecycleRowBindingImpl extends OrderHistoryRecycleRowBinding implements se.evvinor.pej.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the chevron is found by id, in slot 4. Slots 0 to 3 are found through binding tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.chevron, 4);
    }

    public OrderHistoryRecycleRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderHistoryRecycleRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: the model is not observed, so changes inside it show up only
        // after setOrderModel is called again.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.idCreated.setTag(null);
        this.rootLayout.setTag(null);
        this.shopName.setTag(null);
        this.totalStatus.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass can attach it. Source id 1 comes
        // back as the sourceId of _internalCallbackOnClick.
        mCallback15 = new se.evvinor.pej.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit. It passes the 0x3 test as well, so one pass sets the texts
                // and the click listener.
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
        // Id 88 is the only variable here. Other ids return false.
        if (88 == variableId) {
            setOrderModel((se.belvato.orders.OrderHistoryRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderModel(@Nullable se.belvato.orders.OrderHistoryRowViewModel OrderModel) {
        // No observer registration is made, unlike an observed field, and the same write also
        // happens when the model is unchanged.
        this.mOrderModel = OrderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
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
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderModelIdAndCreatedAndroidContentContext = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderModelOrderShopName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderModelStatusOrTotalAndroidContentContext = null;
        se.belvato.orders.OrderHistoryRowViewModel orderModel = mOrderModel;
        se.belvato.models.Order orderModelOrder = null;

        // Mask 0x3 covers a new model or a full rebind. With a null model all three strings stay
        // null, so the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (orderModel != null) {
                    // read orderModel.idAndCreated()
                    androidxDatabindingViewDataBindingSafeUnboxOrderModelIdAndCreatedAndroidContentContext = orderModel.idAndCreated();
                    // read orderModel.statusOrTotal(context)
                    androidxDatabindingViewDataBindingSafeUnboxOrderModelStatusOrTotalAndroidContentContext = orderModel.statusOrTotal(getRoot().getContext());
                    // read orderModel.order
                    orderModelOrder = orderModel.getOrder();
                }


                // Each step of order to shop to name is checked for null, so a missing order or
                // shop leaves the shop name null instead of throwing.
                if (orderModelOrder != null) {
                    // read orderModel.order.shop
                    se.belvato.models.Shop orderModelOrderShop = orderModelOrder.shop;


                    if (orderModelOrderShop != null) {
                        // read orderModel.order.shop.name
                        androidxDatabindingViewDataBindingSafeUnboxOrderModelOrderShopName = orderModelOrderShop.getName();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.idCreated, androidxDatabindingViewDataBindingSafeUnboxOrderModelIdAndCreatedAndroidContentContext);
            TextViewBindingAdapter.setText(this.shopName, androidxDatabindingViewDataBindingSafeUnboxOrderModelOrderShopName);
            TextViewBindingAdapter.setText(this.totalStatus, androidxDatabindingViewDataBindingSafeUnboxOrderModelStatusOrTotalAndroidContentContext);
        }
        // The listener object never changes, so it is attached only on a full rebind. Setting a
        // new model does not attach it again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback15);
        }
    }
    /**
     * Works through a chain of null checks. onOrderSelected(order.id, true) is called only when
     * the model, its listener and its order are all non-null, and otherwise a tap does nothing.
     * mOrderModel is copied into a local first, so one tap sees a single model even if it is
     * swapped meanwhile.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // orderModel
        se.belvato.orders.OrderHistoryRowViewModel orderModel = mOrderModel;
        // orderModel != null
        boolean orderModelJavaLangObjectNull = false;
        // orderModel.getOrderSelectListener()
        se.belvato.orders.OrderSelectListener orderModelOrderSelectListener = null;
        // orderModel.getOrderSelectListener() != null
        boolean orderModelOrderSelectListenerJavaLangObjectNull = false;
        // orderModel.order
        se.belvato.models.Order orderModelOrder = null;
        // orderModel.order != null
        boolean orderModelOrderJavaLangObjectNull = false;



        orderModelJavaLangObjectNull = (orderModel) != (null);
        if (orderModelJavaLangObjectNull) {


            orderModelOrderSelectListener = orderModel.getOrderSelectListener();

            orderModelOrderSelectListenerJavaLangObjectNull = (orderModelOrderSelectListener) != (null);
            if (orderModelOrderSelectListenerJavaLangObjectNull) {




                orderModelOrder = orderModel.getOrder();
                orderModelOrderJavaLangObjectNull = (orderModelOrder) != (null);
                if (orderModelOrderJavaLangObjectNull) {




                    orderModelOrderSelectListener.onOrderSelected(orderModelOrder.id, true);
                }
            }
        }
    }
    /**
     * Shared by every pass, so attaching it again would install the same instance.
     */
    private final View.OnClickListener mCallback15;
    // dirty flags: 0x1 orderModel, 0x2 full rebind
    private  long mDirtyFlags = -1L; 
}
