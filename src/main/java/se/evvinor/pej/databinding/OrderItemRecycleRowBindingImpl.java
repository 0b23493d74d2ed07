/*
 * Fills the order item row from its view model. Setting the model or invalidating marks bits in a
 * dirty-flag word, requestRebind schedules executeBindings, and executeBindings reads every value
 * from the model and writes text, visibility and status colour to the views. The dirty word is
 * guarded by synchronized(this) so that a setter cannot lose its bit while executeBindings clears
 * the word. executeBindings snapshots and clears the word under the lock, then works only on its
 * snapshot.
 */
package se.evvinor.pej.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.evvinor.pej.R;

public class OrderItemRecycleRowBindingImpl extends OrderItemRecycleRowBinding {

    /**
     * Both stay null because the layout has no included layouts and no views mapped only by id;
     * all six views are located through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OrderItemRecycleRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views, each placed in the array at the slot its binding tag assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderItemRecycleRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, 1 is title, 2 is options, 3 is price, 4 is total and
        // 5 is itemDelivery; passing a wrong index here would bind text to the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // mapBindings located these views by their tags, so the tags are cleared afterwards to
        // leave them free for other uses.
        this.itemDelivery.setTag(null);
        this.options.setTag(null);
        this.price.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.total.setTag(null);
        // Records this binding on the root view so a later bind on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        // Schedules a first full bind even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit and forms the 0x3 mask in executeBindings together
                // with the model bit 0x1. For example, after invalidateAll, 0x2 & 0x3 = 0x2, so
                // every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, from a setter or invalidateAll until
            // executeBindings runs; the initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 87 is the variable id that setOrderItemModel also passes to notifyPropertyChanged; any
        // other id is reported as not handled.
        if (87 == variableId) {
            setOrderItemModel((se.belvato.orders.OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderItemModel(@Nullable se.belvato.orders.OrderItemViewModel OrderItemModel) {
        // The field is written before the flag is set, so a bind triggered by the flag sees the
        // new model.
        this.mOrderItemModel = OrderItemModel;
        synchronized(this) {
            // Or-ing keeps any pending invalidation bit, so 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about the change, then schedules executeBindings.
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the word in one locked step, so a setter that runs during binding
            // sets a fresh bit and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderItemModelDeliveryMessage = null;
        boolean orderItemModelIsItemDeliveryVisible = false;
        se.belvato.orders.OrderItemViewModel orderItemModel = mOrderItemModel;
        java.lang.String orderItemModelFormatPriceOrderItemPriceCurrencyJavaLangString = null;
        java.lang.String orderItemModelFormatTotalOrderItemTotalCurrencyJavaLang = null;
        java.lang.String orderItemModelCurrency = null;
        java.lang.String orderItemModelPriceText = null;
        boolean orderItemModelHasOptions = false;
        java.lang.Object orderItemModelOrderItemQuantity = null;
        java.lang.String orderItemModelOptionItemsString = null;
        java.lang.String orderItemModelOrderItemTitle = null;

        // Runs only when the model bit or the invalidation bit is set; with neither bit set, the
        // views keep their current values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every string stays null and both visibility flags stay false.
                if (orderItemModel != null) {
                    // read orderItemModel.isItemDeliveryVisible
                    orderItemModelIsItemDeliveryVisible = orderItemModel.isItemDeliveryVisible();
                    // read orderItemModel.hasOptions
                    orderItemModelHasOptions = orderItemModel.getHasOptions();
                    // read orderItemModel.getDeliveryMessage(context)
                    orderItemModelDeliveryMessage = orderItemModel.getDeliveryMessage(getRoot().getContext());
                    // read orderItemModel.currency
                    orderItemModelCurrency = orderItemModel.getCurrency();
                    // read orderItemModel.orderItem
                    se.belvato.models.OrderItem orderItemModelOrderItem = orderItemModel.getOrderItem();
                    // read orderItemModel.orderItemTitle()
                    orderItemModelOrderItemTitle = orderItemModel.orderItemTitle();


                    // Quantity, price, total and options are read only when the model has an order
                    // item; otherwise they stay null, while the title, currency and delivery data
                    // still come from the model.
                    if (orderItemModelOrderItem != null) {
                        // read orderItemModel.orderItem.quantity
                        orderItemModelOrderItemQuantity = orderItemModelOrderItem.quantity;
                        // read orderItemModel.orderItem.formatPrice(currency)
                        orderItemModelFormatPriceOrderItemPriceCurrencyJavaLangString = orderItemModelOrderItem.formatPrice(orderItemModelCurrency);
                        // read orderItemModel.orderItem.formatTotal(currency)
                        orderItemModelFormatTotalOrderItemTotalCurrencyJavaLang = orderItemModelOrderItem.formatTotal(orderItemModelCurrency);
                        // read orderItemModel.orderItem.formatOptions()
                        orderItemModelOptionItemsString = orderItemModelOrderItem.formatOptions();
                    }
                }

                // read String.format(order_item_price_format_original, orderItem.quantity, orderItem.formatPrice(currency))
                orderItemModelPriceText = String.format(this.price.getResources().getString(R.string.order_item_price_format_original), orderItemModelOrderItemQuantity, orderItemModelFormatPriceOrderItemPriceCurrencyJavaLangString);

                // The price text is formatted outside the null checks, so it is produced even when
                // the model or its order item is null, with null arguments in that case. The
                // status colour is then applied using the whole model.
                se.belvato.orders.OrderListHelperKt.setStatusColor(this.itemDelivery, orderItemModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDelivery, orderItemModelDeliveryMessage);
                // The itemDelivery view is shown or hidden by isItemDeliveryVisible after its text
                // is set, so the message can sit on a hidden view.
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.itemDelivery, orderItemModelIsItemDeliveryVisible);
                // The options view is shown only when getHasOptions is true, and its text comes
                // from formatOptions on the order item.
                se.belvato.view.menuoption.PejMenuOptionGroupAdapterKt.setVisibleOrGone(this.options, orderItemModelHasOptions);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.options, orderItemModelOptionItemsString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, orderItemModelPriceText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, orderItemModelOrderItemTitle);
                // The total is formatted by formatTotal with the same currency that formatPrice
                // received for the price line.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, orderItemModelFormatTotalOrderItemTotalCurrencyJavaLang);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderItemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
