/*
 * Shows a full-screen dialog for choosing an item's options and quantity, then adds, replaces or
 * removes the item in the shop's cart. The arguments read in onCreate give the item key, an
 * optional existing cart item and whether to show quantity controls. onResume subscribes to the
 * item and to option groups from the recycler's CartItemOptionLogic, and onPause disposes those
 * subscriptions. Each option-group update recomputes the options price, the add button's text,
 * color and enabled state, and the sold-out status. Pressing add writes to the cart, claims any
 * promo code again, then dismisses the dialog.
 */
package se.belvato.view.menuoption

import androidx.databinding.BindingAdapter
import se.belvato.view.custom.PejButton
import se.belvato.view.custom.PejButtonColorScheme
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import se.belvato.models.Item
import se.belvato.models.Offer
import se.belvato.models.enums.ItemStatus
import se.belvato.models.inputs.OfferClaim
import se.belvato.models.local.CartItem
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.CartService
import se.belvato.services.OrderApi
import se.belvato.services.PejItemService
import se.belvato.services.R
import se.belvato.services.ShopCart
import se.belvato.services.databinding.PejMenuOptionsDialogBinding
import se.belvato.services.splitItemKey
import se.belvato.services.utils.Optional
import se.belvato.view.custom.PejHeaderLayoutModel
import se.belvato.view.util.PejImmersiveDialogFragment
import se.belvato.view.util.PejLinearLayoutManager

private const val ARG_SHOW_QUANTITY = "showQuantity"

private const val ARG_ITEM_KEY = "itemKey"
private const val ARG_CART_ITEM = "cartItem"

/**
 * Binding adapter for the pejButtonColorScheme layout attribute; it passes the bound value on to
 * the button.
 */
@BindingAdapter("pejButtonColorScheme")
fun setPejButtonColorScheme(pejButton: PejButton, colorScheme: PejButtonColorScheme) {
    pejButton.setColorScheme(colorScheme)
}

open class PejMenuOptionsFragment(): PejImmersiveDialogFragment() {

    companion object {
        /**
         * Builds the arguments bundle that onCreate reads: itemKey and showQuantity always, and
         * cartItem only when one is given, in which case the dialog edits that cart entry. The
         * dismiss listener is set on the instance rather than in the bundle, and the dialog is
         * shown with the tag "dialog".
         */
        @JvmStatic
        fun start(activity: FragmentActivity, itemKey: String, cartItem: CartItem?, showQuantity: Boolean, dialogDismissedListener: DialogDismissedListener? = null) {
            val fragmentOption = PejMenuOptionsFragment()
            val options = Bundle()
            options.putString("itemKey", itemKey)
            if (cartItem != null)
                options.putSerializable("cartItem", cartItem)
            options.putBoolean("showQuantity", showQuantity)
            fragmentOption.arguments = options
            fragmentOption.dialogDismissedListener = dialogDismissedListener
            fragmentOption.show(activity.supportFragmentManager, "dialog")
        }
    }

    /**
     * Holds the subscriptions made in onResume; all are disposed and the list is cleared in
     * onPause.
     */
    protected val disposables = arrayListOf<Disposable>()

    protected lateinit var itemKey: String
    /**
     * Id of the cart entry being edited; 0 means a new item, which puts addToCart, the decrease
     * button and updateAddButton into their add modes.
     */
    protected var loadedIndex = 0
    /**
     * Options of the edited cart entry, passed to the recycler once by setupOptionsRecyclerView
     * and then set to null.
     */
    private var loadedOptions: List<CartItemOption>? = null
    protected var quantity = 0
    /**
     * Set only when the recycler reports its options ready; addToCart does nothing until then.
     */
    protected var isDataLoaded = false
    private var showQuantity = false
    private var minimumFulfilled = false

    protected lateinit var menuOptions: PejMenuOptionsRecycleView
    protected lateinit var addButton: PejButton
    protected var headerModel: PejHeaderLayoutModel? = null
    protected lateinit var model: PejMenuOptionsFragmentViewModel

    var dialogDismissedListener: DialogDismissedListener? = null

    /**
     * Latest option groups keyed by string, replaced as a whole by handleOptionGroups.
     */
    private var optionGroups = mapOf<String,CartItemOptionGroup>()
    private var shopCart: ShopCart? = null
    /**
     * Also read in optionsReady and updateAddButton, which keep the add button disabled while it
     * stays true.
     */
    private var setItemSoldOut = true


    protected val currency: String
        get() {
            // Falls back to "SEK" when no shop cart was found for the shop id.
            return shopCart?.currency ?: "SEK"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            // A cartItem value of any other type, or no value, means a new item.
            val cartItemObj = it["cartItem"]
            val loadedCartItem: CartItem? = if (cartItemObj is CartItem) cartItemObj else null
            itemKey = it.getString("itemKey") ?: throw IllegalArgumentException("itemKey is not set")
            showQuantity = it.getBoolean("showQuantity", false)
            // Only the first component of the split key, the shop id, is used; it selects the shop
            // cart.
            val (shopId) = splitItemKey(itemKey) ?: throw IllegalArgumentException("itemKey is not a valid item key")
            shopCart = CartService.getShopCart(shopId)
            loadedIndex = loadedCartItem?.id ?: 0
            // A new item starts at quantity 1, and an edited one at its stored quantity.
            quantity = loadedCartItem?.quantity ?: 1
            loadedOptions = loadedCartItem?.options

            // Resets a flag held on CartItemOptionGroup itself, so an earlier dialog's add attempt
            // does not carry over.
            CartItemOptionGroup.addClickedLowQuantity = false

        } ?: throw NullPointerException("arguments is null")
    }

    protected var _binding: ViewDataBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    protected val binding: ViewDataBinding
        get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = PejMenuOptionsDialogBinding.inflate(inflater)

        // Passed both to the fragment view model, as its back listener, and to the header model.
        val dismiss = View.OnClickListener {
            dismissAllowingStateLoss()
        }
        root.model = PejMenuOptionsFragmentViewModel(null, dismiss)
        root.headerModel = PejHeaderLayoutModel(null, false, dismiss)
        model = root.model!!
        headerModel = root.headerModel!!
        addButton = root.addButton
        menuOptions = root.menuOptions

        _binding = root

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogDismissedListener?.onDismissed()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates the logic that both onResume's optionGroups subscription and the recycler's
        // options subscription read; while it is null, neither subscribes.
        menuOptions.createAdapterAndLogic(currency,itemKey)

        imageSize = requireContext().resources.getDimensionPixelOffset(R.dimen.pej_menu_option_header_image_size)

        addButton.setOnClickListener {
            if(isAdded()){
                addToCart()
            }
        }

        val buttonLayout = (binding as? PejMenuOptionsDialogBinding)
        buttonLayout?.also { binding ->
            with(binding){

                decreaseButton.setOnClickListener {
                    // Going below 1 is allowed only when editing. Quantity 1 of a new item stays
                    // 1, while an edited entry can reach 0, which turns the add button into a
                    // remove button.
                    if (quantity > 1 || (loadedIndex != 0 && quantity == 1)) {
                        quantity--
                        updateQuantityButton()
                    }
                }

                increaseButton.setOnClickListener {
                    quantity++
                    updateQuantityButton()
                }

                updateQuantityButton()

                quantityLayout.visibility = if(showQuantity) View.VISIBLE else View.GONE
            }
        }

        // The button stays dimmed until optionsReady decides whether it can be used.
        addButton.alpha = .5f
    }

    private var imageSize: Int = 0

    override fun onResume() {
        super.onResume()

        if(activity == null){
            return
        }
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val window = dialog?.window
        // Sets a transparent background, then sizes the window to the full display size in pixels.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(size.x, size.y)

        setupOptionsRecyclerView()

        // Item updates that carry no value are ignored.
        val disposableItem = PejItemService.item(itemKey).subscribe {
            if(it.isPresent){
                bindItem(it.get())
            }
        }
        disposables.add(disposableItem)

        val optionGroupsDisposable = menuOptions.logic?.optionGroups()?.subscribe {
            handleOptionGroups(it)
        }
        if(optionGroupsDisposable != null){
            disposables.add(optionGroupsDisposable)
        }

        // Forwards option taps and list drags to the activity's user-interaction callback.
        menuOptions.interactionListener = object : OnInteractionListener {
            override fun onInteraction() {
                activity?.onUserInteraction()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        for (d in disposables) {
            d.dispose()
        }
        disposables.clear()
    }

    private fun addToCart() {

        if(!isDataLoaded){
            return
        }

        // When clickAbleDisabled is set, a press only sets the shared low-quantity flag and
        // rebinds every row; nothing is written to the cart.
        if(addButton.clickAbleDisabled) {
            CartItemOptionGroup.addClickedLowQuantity = true
            menuOptions.adapter?.notifyDataSetChanged()
            return
        }

        // The code is captured before the cart changes, so reapplyPromo can claim it again
        // afterwards.
        val promoCode: String? = if(shopCart?.promo?.nullable != null){
            shopCart?.promo?.nullable?.code
        } else {
            null
        }

        val item = model.item ?: return
        val groups = optionGroups

        // Example: editing entry 7 removes it when quantity is 0 and replaces it when quantity is
        // 2; with loadedIndex 0, a new entry is added.
        if (loadedIndex != 0) {
            if(quantity < 1) {
                shopCart!!.removeId(loadedIndex)
            } else {
                shopCart!!.replace(loadedIndex, item, groups, quantity, 0L)
            }
        } else {
            shopCart!!.add(item, groups, quantity)
        }

        // Dismissal happens inside reapplyPromo, after any promo claim has been started.
        reapplyPromo(promoCode)
    }

    protected open fun bindItem(item: Item?) {

        if(!isAdded()){
            return
        }

        // Sets the header and the item, then updateQuantityButton recomputes the add button text,
        // which needs model.item.
        headerModel?.header = item?.name
        model.item = item
        updateQuantityButton()
    }

    private fun setupOptionsRecyclerView() {
        createLayoutManager()

        menuOptions.optionsLoaded = object: OnOptionsLoaded {
            // The enable step runs first and the minimum check can undo it, so both conditions
            // must hold for the button to be usable.
            override fun optionsReady(optionCount: Int) {
                if(!setItemSoldOut) {
                    addButton.alpha = 1.0f
                    addButton.clickAbleDisabled = false
                }
                if(!minimumRequiredFulfilled(optionGroups.map { it.value })){
                    addButton.alpha = .5f
                    addButton.clickAbleDisabled = true
                }
                isDataLoaded = true
            }
        }

        // Existing options are loaded only once; clearing the field keeps later onResume calls
        // from loading them again.
        if (loadedOptions != null) {
            isDataLoaded =false
            menuOptions.loadOptions(loadedOptions!!)
            loadedOptions = null
        }
    }

    protected open fun createLayoutManager(){
        val layoutManager = PejLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, 0)
        menuOptions.setHasFixedSize(true)
        menuOptions.layoutManager = layoutManager
    }

    protected open fun handleOptionGroups(groups: Map<String, CartItemOptionGroup>) {
        optionGroups = groups
        // updateAddButton runs before updateItemStatusIfNeeded, so the sold-out check can disable
        // the button again within the same update.
        updateOptionsCost()
        updateAddButton()
        updateItemStatusIfNeeded(optionGroups)
    }

    /**
     * Sums option quantities per group, treating null as 0, and returns false when any group is
     * below its minimum, where a null minimum counts as 0. Example: minimum 2 with quantities 1
     * and null gives 1 < 2, so false; an empty list gives true.
     */
    protected open fun minimumRequiredFulfilled(groups: List<CartItemOptionGroup>): Boolean {
        val result = groups.map {
            val required  = it.items.fold(0){total, item -> total + (item.quantity ?: 0)}
            required < (it.group.minimumQuantity ?: 0)
        }.any{ it }

        return !result
    }

    private fun updateItemStatusIfNeeded(optionGroups: Map<String, CartItemOptionGroup>) {

        // Nothing is marked until the item itself has loaded.
        if(model.item == null){
            return
        }

        // setItemSoldOut starts true and is only ever cleared. With groups of only sold_out or
        // hidden options, the item is marked sold out. Once it is cleared, it stays cleared for
        // this fragment.
        optionGroups.values.forEach{it.group.list.map{ oii ->
            if((oii.status != ItemStatus.sold_out) && (oii.status != ItemStatus.hidden)){
                setItemSoldOut = false
            }
        }}

        // An item with no option groups is never marked sold out here.
        if(setItemSoldOut && optionGroups.isNotEmpty()){
            model.item?.status = ItemStatus.sold_out
            model.addButtonAlpha = .5f
            addButton.clickAbleDisabled = true
        }
    }

    private fun updateAddButton() {

        if(!isAdded()){
            return
        }

        if(model.item == null){
            return
        }

        val message: String
        val colorScheme: PejButtonColorScheme
        // There are three modes: a new item, an edited entry lowered to 0 (remove, always
        // enabled), and an edited entry. In the add and edit modes, the button is disabled when a
        // minimum is unmet, or when every option is sold out or hidden.
        if (loadedIndex == 0) {
            message = getString(R.string.pej_menu_options_add_with_price_alt)
            colorScheme = PejButtonColorScheme.main
            if(!minimumRequiredFulfilled(optionGroups.map { it.value })){
                model.addButtonAlpha = .5f
                addButton.clickAbleDisabled = true
            }else{
                model.addButtonAlpha = 1.0f
                addButton.clickAbleDisabled = setItemSoldOut && optionGroups.isNotEmpty()
            }
        } else  if (quantity < 1) {
            message = getString(R.string.pej_menu_options_remove_from_cart)
            colorScheme = PejButtonColorScheme.warning
            addButton.clickAbleDisabled = false
            model.addButtonAlpha = 1.0f

        } else {
            message = getString(R.string.pej_menu_options_edit_with_price)
            colorScheme = PejButtonColorScheme.main
            if(!minimumRequiredFulfilled(optionGroups.map { it.value })){
                model.addButtonAlpha = .5f
                addButton.clickAbleDisabled = true
            }else{
                model.addButtonAlpha = 1.0f
                addButton.clickAbleDisabled = setItemSoldOut && optionGroups.isNotEmpty()
            }
        }
        val item = model.item!!
        val opts = optionGroups
        // The label shows the total of a temporary CartItem built from the current item, groups
        // and quantity; the message string's placeholder receives formatTotal().
        val cartItem = CartItem.create(item, opts, quantity, shopCart?.currency ?: "SEK", 0L)
        cartItem.optionGroups = optionGroups
        model.addButtonText = String.format(message, cartItem.formatTotal())

        model.addButtonColor = colorScheme
    }

    private fun updateOptionsCost() {
        if(!isAdded()){
            return
        }
        // Sums each group's price in the current currency; a total of 0 or less clears the text.
        var totalPrice = 0
        for (opts in optionGroups.values) {
            totalPrice += opts.getPrice(currency)
        }
        if (totalPrice > 0) {
            val cost = getString(R.string.pej_menu_options_options_total, Item.formatPrice(totalPrice, shopCart?.currency ?: "SEK"))
            model.optionsPriceText = cost
        } else {
            model.optionsPriceText = ""
        }
    }

    protected open fun updateQuantityButton() {

        if(!isAdded()){
            return
        }

        val buttonLayout = binding as? PejMenuOptionsDialogBinding
        buttonLayout?.also { binding ->
            val ctx = context ?: return
            // Refreshes the quantity label first, then the add button, whose mode and total depend
            // on quantity.
            binding.quantityButton.text = String.format(ctx.getString(R.string.pej_menu_options_quantity_in_cart),quantity)
        }
        updateAddButton()
    }

    private fun reapplyPromo(promoCode: String?) {

        (binding as? PejMenuOptionsDialogBinding)?.also {
            // The add button shows busy until the dialog closes.
            it.addButton?.setBusy(true)
        }

        // Runs off the main thread. The claim result only updates shopCart.promo: with the offer
        // on success, and with an empty value on failure.
        lifecycleScope.launch (Dispatchers.Default){
            if(shopCart != null) {
                // Reapply
                if (promoCode != null && promoCode.isNotEmpty()) {
                    val offerClaim = OfferClaim()
                    offerClaim.shopId = shopCart!!.shopId
                    offerClaim.code = promoCode

                    val call = OrderApi.orderService().claimPromo(offerClaim)
                    call.then(DoneCallback<Offer> { result ->
                        shopCart?.promo = Optional.of(result)
                    }, FailCallback<Throwable> {
                        shopCart?.promo = Optional.empty()
                    })

                    // Dismissal waits 2000 ms after the claim starts; the claim callbacks are not
                    // awaited.
                    delay(2000)
                }
            }

            // Without a promo code or a shop cart, the dialog closes right away.
            lifecycleScope.launch (Dispatchers.Main){
                dismissAllowingStateLoss()
            }
        }
    }
}
