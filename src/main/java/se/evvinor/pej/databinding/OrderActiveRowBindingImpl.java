/*
 * Keeps the order row views in step with two variables, an OrderViewModel and a nullable isDetails
 * flag, by tracking pending work as bits in a mask. Setters OR bits into mDirtyFlags and request a
 * rebind, and property changes observed on the model do the same through onFieldChange.
 * executeBindings later takes and clears the mask under the object lock, computes the values it
 * needs from the model, and then writes only the view groups whose mask overlaps the bits it took.
 * Clicks on the main container come back through _internalCallbackOnClick, which passes the order
 * id to the model's select listener.
 */
package se.evvinor.pej.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.evvinor.pej.R;
import se.evvinor.pej.generated.callback.OnClickListener;
import se.belvato.orders.OrderViewModel;

/**
 * Serves as its own click listener: mCallback1 points back to this instance, so clicks arrive in
 * _internalCallbackOnClick.
 */
public class OrderActiveRowBindingImpl extends OrderActiveRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views have ids but no bound expressions. They are found by id and placed in slots 29
        // and 30 of the bindings array, after the tagged views in slots 0 to 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animation_layout, 29);
        sViewsWithIds.put(R.id.relativeLayout3, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView messageTitle;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView24;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView25;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView26;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView27;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // 0x1 orderModel, 0x2 isDetails, 0x4 orderModel property change, 0x8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills an array of 31 slots: tagged views go in by
     * their tag number, and the two id-only views go in through sViewsWithIds.
     */
    public OrderActiveRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the view's slot from mapBindings; a wrong index gives a
     * ClassCastException or binds the wrong view. The 1 reserves one observable slot, which
     * orderModel uses as slot 0.
     */
    private OrderActiveRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (se.belvato.common.NestedRecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (se.belvato.orders.OrderStatusView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Once a view is captured, its lookup tag is no longer needed, so it is reset to null.
        this.addressContainer.setTag(null);
        this.deliveryAddress.setTag(null);
        this.deliveryFee.setTag(null);
        this.deliveryPoint.setTag(null);
        this.hdrFrameLayout.setTag(null);
        this.items.setTag(null);
        this.mainContainer.setTag(null);
        // messageTitle, like the mboundView fields, is reachable only from this class.
        this.messageTitle = (android.widget.TextView) bindings[16];
        this.messageTitle.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (androidx.appcompat.widget.AppCompatTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.message.setTag(null);
        this.messageContainer.setTag(null);
        this.qr.setTag(null);
        this.qrLayout.setTag(null);
        this.qrStatus.setTag(null);
        this.shopName.setTag(null);
        this.statusBar.setTag(null);
        this.tax.setTag(null);
        this.timeRequested.setTag(null);
        this.tipAmount.setTag(null);
        this.total.setTag(null);
        // Marks the root with this binding, so a later lookup on the same root returns this
        // instance instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listener must exist before this call: the first pass runs with the full-rebind bit,
        // and that bit is what attaches mCallback1 and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a variable id to its typed setter: 59 is the id that setIsDetails announces and 88
     * the id that setOrderModel announces. Any other id returns false, telling the caller the
     * variable was not consumed. A value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setIsDetails((Boolean) variable);
        }
        else if (88 == variableId) {
            setOrderModel((OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDetails(@Nullable Boolean IsDetails) {
        this.mIsDetails = IsDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setOrderModel(@Nullable OrderViewModel OrderModel) {
        updateRegistration(0, OrderModel);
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
            case 0 :
                return onChangeOrderModel((OrderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property may have changed, so it is handled like a new model (0x1).
     * fieldId 109 sets 0x4, which only the 0xd and 0xf groups test, so it refreshes the legal
     * lines and the setInfoEmail view and leaves the rest alone. Any other id returns false and
     * causes no rebind.
     */
    private boolean onChangeOrderModel(OrderViewModel OrderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        // Both variables are read once into locals, so every view in this pass sees the same model
        // and flag even if a setter runs meanwhile.
        java.lang.Boolean isDetails = mIsDetails;
        boolean isDetailsGetNot = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDetails = false;
        java.lang.String orderModelFormattedDeliveryAddressOrderDeliveryAddress = null;
        java.lang.String orderModelDetailInfoIsDetails2GetRootGetContext = null;
        java.lang.String stringFormatDeliveryFeeResourcesGetStringR_string_order_delivery_label_formatOrderFormatDeliveryFee = null;
        boolean orderModelHasDeliveryFee = false;
        java.lang.String orderMessage = null;
        java.lang.String orderModelLegalInfoIsDetailsOrderShop2GetRootGetContext = null;
        se.belvato.models.shared.Address orderDeliveryAddress = null;
        boolean orderModelHasMessage = false;
        se.belvato.orders.OrderViewModel orderModel = mOrderModel;
        se.belvato.models.Shop orderShop = null;
        boolean orderModelHasDeliveryAddress = false;
        java.lang.String orderModelLegalInfoIsDetailsOrderShop0GetRootGetContext = null;
        boolean orderModelIsQRLayout = false;
        java.lang.String orderModelDetailInfoIsDetails0GetRootGetContext = null;
        boolean orderModelHasTipAmount = false;
        java.lang.String orderModelLegalInfoIsDetailsOrderShop1GetRootGetContext = null;
        java.lang.String orderFormatTip = null;
        java.lang.String orderModelEstimatedTimeStringGetRootGetContext = null;
        java.lang.String stringFormatTaxResourcesGetStringR_string_order_tax_with_formatOrderFormatTax = null;
        java.lang.String stringFormatTipAmountResourcesGetStringR_string_tip_with_formatOrderFormatTip = null;
        java.lang.String orderModelLegalInfoIsDetailsOrderShop3GetRootGetContext = null;
        byte[] orderModelGetOrderQrBytes = null;
        java.lang.String stringFormatTotalResourcesGetStringR_string_order_total_with_formatOrderFormatTotal = null;
        java.lang.Long orderModelEstimatedTime = null;
        boolean orderModelEstimatedTimeNotNull = false;
        java.lang.String orderModelPlaceName = null;
        boolean orderModelPlaceNameNotNull = false;
        java.lang.Long orderModelGetOrderVerification = null;
        java.lang.String orderModelDetailInfoIsDetails1GetRootGetContext = null;
        se.belvato.models.Order orderModelGetOrder = null;
        se.belvato.models.Shop orderModelGetOrderShop = null;
        java.lang.String orderModelGetOrderShopName = null;
        java.lang.String orderModelGetOrderFormatDeliveryFee = null;
        java.lang.String orderModelGetOrderFormatTax = null;
        java.lang.String orderModelGetOrderFormatTotal = null;

        // Values are computed only for the bits that were set. For example, after setIsDetails
        // alone the snapshot is 0x2: the 0xb and 0xa blocks run, the 0x9 block does not, and its
        // locals keep their defaults but are never written to views.
        if ((dirtyFlags & 0xfL) != 0) {

                // read isDetails
                androidxDatabindingViewDataBindingSafeUnboxIsDetails = androidx.databinding.ViewDataBinding.safeUnbox(isDetails);

                if (orderModel != null) {
                    // read orderModel.shop
                    orderShop = orderModel.getShop();
                }

            // The detail lines depend on both variables, hence the 0xb mask; indexes 0, 1 and 2 go
            // to mboundView19, 20 and 21.
            if ((dirtyFlags & 0xbL) != 0) {

                if (orderModel != null) {
                    // read orderModel.detailInfo(isDetails, 2, getRoot().getContext())
                    orderModelDetailInfoIsDetails2GetRootGetContext = orderModel.detailInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, 2, getRoot().getContext());
                    // read orderModel.detailInfo(isDetails, 0, getRoot().getContext())
                    orderModelDetailInfoIsDetails0GetRootGetContext = orderModel.detailInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, 0, getRoot().getContext());
                    // read orderModel.detailInfo(isDetails, 1, getRoot().getContext())
                    orderModelDetailInfoIsDetails1GetRootGetContext = orderModel.detailInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, 1, getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                    // read !isDetails
                    isDetailsGetNot = !androidxDatabindingViewDataBindingSafeUnboxIsDetails;
            }

                // No inner mask guards this block, so the four legal lines are recomputed on any
                // bit, including the property change 0x4. Indexes 0 to 3 go to mboundView23 to 26.
                if (orderModel != null) {
                    // read orderModel.legalInfo(isDetails, orderShop, 2, getRoot().getContext())
                    orderModelLegalInfoIsDetailsOrderShop2GetRootGetContext = orderModel.legalInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, orderShop, 2, getRoot().getContext());
                    // read orderModel.legalInfo(isDetails, orderShop, 3, getRoot().getContext())
                    orderModelLegalInfoIsDetailsOrderShop3GetRootGetContext = orderModel.legalInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, orderShop, 3, getRoot().getContext());
                    // read orderModel.legalInfo(isDetails, orderShop, 0, getRoot().getContext())
                    orderModelLegalInfoIsDetailsOrderShop0GetRootGetContext = orderModel.legalInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, orderShop, 0, getRoot().getContext());
                    // read orderModel.legalInfo(isDetails, orderShop, 1, getRoot().getContext())
                    orderModelLegalInfoIsDetailsOrderShop1GetRootGetContext = orderModel.legalInfo(androidxDatabindingViewDataBindingSafeUnboxIsDetails, orderShop, 1, getRoot().getContext());
                }

            // These values depend only on the model and are recomputed when the model is replaced
            // or on a full rebind. With a null model, every flag stays false and every string
            // stays null.
            if ((dirtyFlags & 0x9L) != 0) {

                if (orderModel != null) {
                    // read orderModel.estimatedTimeString(getRoot().getContext())
                    orderModelEstimatedTimeStringGetRootGetContext = orderModel.estimatedTimeString(getRoot().getContext());
                    // read orderModel.hasDeliveryFee
                    orderModelHasDeliveryFee = orderModel.hasDeliveryFee();
                    // read orderModel.hasMessage
                    orderModelHasMessage = orderModel.hasMessage();
                    // read orderModel.hasDeliveryAddress
                    orderModelHasDeliveryAddress = orderModel.hasDeliveryAddress();
                    // read orderModel.isQRLayout
                    orderModelIsQRLayout = orderModel.isQRLayout();
                    // read orderModel.hasTipAmount
                    orderModelHasTipAmount = orderModel.hasTipAmount();
                    // read orderModel.estimatedTime
                    orderModelEstimatedTime = orderModel.estimatedTime();
                    // read orderModel.order
                    orderModelGetOrder = orderModel.getOrder();
                    // read orderModel.placeName
                    orderModelPlaceName = orderModel.getPlaceName();
                }

                // read orderModelEstimatedTime != null
                orderModelEstimatedTimeNotNull = (orderModelEstimatedTime) != (null);
                // read orderModelPlaceName != null
                orderModelPlaceNameNotNull = (orderModelPlaceName) != (null);

                // When the model has no order, the fees, tax, total, tip, message, QR bytes,
                // verification and address all stay null.
                if (orderModelGetOrder != null) {
                    // read orderModel.getOrder().formatDeliveryFee()
                    orderModelGetOrderFormatDeliveryFee = orderModelGetOrder.formatDeliveryFee();
                    // read orderModel.getOrder().formatTax()
                    orderModelGetOrderFormatTax = orderModelGetOrder.formatTax();
                    // read orderModel.getOrder().formatTotal()
                    orderModelGetOrderFormatTotal = orderModelGetOrder.formatTotal();
                    // read orderModel.getOrder().deliveryAddress
                    orderDeliveryAddress = orderModelGetOrder.deliveryAddress;
                    // read orderModel.getOrder().shop
                    orderModelGetOrderShop = orderModelGetOrder.shop;
                    // read orderModel.getOrder().qrBytes()
                    orderModelGetOrderQrBytes = orderModelGetOrder.qrBytes();
                    // read orderModel.getOrder().verification
                    orderModelGetOrderVerification = orderModelGetOrder.verification;
                    // read orderModel.getOrder().formatTip()
                    orderFormatTip = orderModelGetOrder.formatTip();
                    // read orderModel.getOrder().message
                    orderMessage = orderModelGetOrder.message;
                }

                // read String.format(deliveryFee.getResources().getString(R.string.order_delivery_label_format), orderModelGetOrderFormatDeliveryFee)
                stringFormatDeliveryFeeResourcesGetStringR_string_order_delivery_label_formatOrderFormatDeliveryFee = java.lang.String.format(deliveryFee.getResources().getString(R.string.order_delivery_label_format), orderModelGetOrderFormatDeliveryFee);
                // read String.format(tax.getResources().getString(R.string.order_tax_with_format), orderModelGetOrderFormatTax)
                stringFormatTaxResourcesGetStringR_string_order_tax_with_formatOrderFormatTax = java.lang.String.format(tax.getResources().getString(R.string.order_tax_with_format), orderModelGetOrderFormatTax);
                // read String.format(total.getResources().getString(R.string.order_total_with_format), orderModelGetOrderFormatTotal)
                stringFormatTotalResourcesGetStringR_string_order_total_with_formatOrderFormatTotal = java.lang.String.format(total.getResources().getString(R.string.order_total_with_format), orderModelGetOrderFormatTotal);
                // read String.format(tipAmount.getResources().getString(R.string.tip_with_format), orderFormatTip)
                stringFormatTipAmountResourcesGetStringR_string_tip_with_formatOrderFormatTip = java.lang.String.format(tipAmount.getResources().getString(R.string.tip_with_format), orderFormatTip);

                // Also called when the order or its address is null, in which case
                // formattedDeliveryAddress receives null.
                if (orderModel != null) {
                    // read orderModel.formattedDeliveryAddress(orderDeliveryAddress)
                    orderModelFormattedDeliveryAddressOrderDeliveryAddress = orderModel.formattedDeliveryAddress(orderDeliveryAddress);
                }

                if (orderModelGetOrderShop != null) {
                    // read orderModel.getOrder().shop.name
                    orderModelGetOrderShopName = orderModelGetOrderShop.getName();
                }
            }
        }
            // Each text is paired with a visibility flag from the model, and the text is set even
            // when its view is hidden.
            if ((dirtyFlags & 0x9L) != 0) {

                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.addressContainer, orderModelHasDeliveryAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryAddress, orderModelFormattedDeliveryAddressOrderDeliveryAddress);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.deliveryAddress, orderModelHasDeliveryAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryFee, stringFormatDeliveryFeeResourcesGetStringR_string_order_delivery_label_formatOrderFormatDeliveryFee);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.deliveryFee, orderModelHasDeliveryFee);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryPoint, orderModelPlaceName);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.deliveryPoint, orderModelPlaceNameNotNull);
                se.belvato.orders.OrderListHelperKt.orderHeaderWithDot(this.hdrFrameLayout, orderModelGetOrderVerification);
                // The item list receives the whole model rather than a computed value, and is
                // rebound with the other model-only views.
                se.belvato.orders.OrderListHelperKt.orderItemAdapter(this.items, orderModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, orderMessage);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.message, orderModelHasMessage);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.messageContainer, orderModelHasMessage);
                se.belvato.orders.OrderListHelperKt.orderQrImageView(this.qr, orderModelGetOrderQrBytes);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.qrLayout, orderModelIsQRLayout);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, orderModelGetOrderShopName);
                se.belvato.orders.OrderListHelperKt.displayOrderStatus(this.statusBar, orderModelGetOrder);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tax, stringFormatTaxResourcesGetStringR_string_order_tax_with_formatOrderFormatTax);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRequested, orderModelEstimatedTimeStringGetRootGetContext);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.timeRequested, orderModelEstimatedTimeNotNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipAmount, stringFormatTipAmountResourcesGetStringR_string_tip_with_formatOrderFormatTip);
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.tipAmount, orderModelHasTipAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, stringFormatTotalResourcesGetStringR_string_order_total_with_formatOrderFormatTotal);
            }
            // These views depend only on isDetails. The header and QR status are shown when it is
            // false (null counts as false), and the main container's margin follows the unboxed
            // value.
            if ((dirtyFlags & 0xaL) != 0) {

                se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.hdrFrameLayout, isDetailsGetNot);
                se.belvato.orders.ActiveOrderViewHolderKt.setOrderMargin(this.mainContainer, androidxDatabindingViewDataBindingSafeUnboxIsDetails);
                // These two containers receive the raw Boolean, so a null isDetails reaches
                // setVisibleOrGone unconverted.
                se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView18, isDetails);
                se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.mboundView22, isDetails);
                se.belvato.orders.OrderListHelperKt.setVisibleOrGone(this.qrStatus, isDetailsGetNot);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, orderModelDetailInfoIsDetails0GetRootGetContext);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, orderModelDetailInfoIsDetails1GetRootGetContext);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, orderModelDetailInfoIsDetails2GetRootGetContext);
            }
            // Runs only on a full rebind, because the click listener and the message title depend
            // on no variable.
            if ((dirtyFlags & 0x8L) != 0) {

                this.mainContainer.setOnClickListener(mCallback1);
                // Builds the title from the string resource followed by a colon.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, new java.lang.StringBuilder(messageTitle.getResources().getString(R.string.order_message_title)).append(":").toString());
            }
            if ((dirtyFlags & 0xfL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, orderModelLegalInfoIsDetailsOrderShop0GetRootGetContext);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, orderModelLegalInfoIsDetailsOrderShop1GetRootGetContext);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, orderModelLegalInfoIsDetailsOrderShop2GetRootGetContext);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, orderModelLegalInfoIsDetailsOrderShop3GetRootGetContext);
            }
            // The 0xd mask leaves out 0x2 because setInfoEmail reads only the shop, not isDetails;
            // the block also runs on the property change 0x4.
            if ((dirtyFlags & 0xdL) != 0) {

                se.belvato.orders.ActiveOrderViewHolderKt.setInfoEmail(this.mboundView27, orderShop);
            }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // orderModel
        se.belvato.orders.OrderViewModel orderModel = mOrderModel;
        // orderModel != null
        boolean orderModelJavaLangObjectNull = false;

        orderModelJavaLangObjectNull = (orderModel) != (null);
        // The model, its select listener and its order are each null-checked, and a click with any
        // of them missing does nothing.
        if (orderModelJavaLangObjectNull) {
            se.belvato.orders.OrderSelectListener orderModelOrderSelectListener = orderModel.getOrderSelectListener();
            if (orderModelOrderSelectListener != null) {
                se.belvato.models.Order orderModelOrder = orderModel.getOrder();
                if (orderModelOrder != null) {
                    orderModelOrderSelectListener.onOrderSelected(orderModelOrder.id, false);
                }
            }
        }
    }
}
