/*
 * Runs a camera-driven barcode scanner screen that adds scanned products to the shop cart. Once
 * camera permission is granted, startCamera binds a CameraX preview and starts a Timer that calls
 * analyze every scanFrequency milliseconds. analyze reads the preview bitmap inside the scanner
 * viewport and hands any hit to handleResult. handleResult sorts hits into instant orders,
 * category links, price or weight barcodes and plain item barcodes, looking items up in the list
 * fetchItems loads when the shop arrives. The shared flags isScanningEnabled, isShowingDialog and
 * isResultAdded pause scanning during dialogs and decide whether a cart update is animated.
 */
package se.belvato.barcodescanner

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.BarcodeScannerFragmentBinding
import se.belvato.common.BaseInputActivity
import se.belvato.common.BaseMessageActivity
import se.belvato.common.InputDismissedListener
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.common.toCartItemOption
import se.belvato.helpers.CoroutineHelper
import se.belvato.helpers.MessageHelper
import se.belvato.models.Item
import se.belvato.models.MenuOptionGroup
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.UnitType
import se.belvato.services.PejCategoryService
import se.belvato.services.PejItemFilter
import se.belvato.services.PejItemService
import se.belvato.services.PejMenuOptionService
import se.belvato.services.Total
import se.belvato.services.utils.Barcode20Util
import se.belvato.services.utils.Barcode20ValueType
import se.belvato.shared.CartEditDialogFragment
import se.belvato.shop.ShopActivity
import se.belvato.shop.ShopBaseFragment
import se.belvato.shop.ShopBaseViewModel
import se.belvato.shop.createItemSearchParams
import se.belvato.view.menuoption.DialogDismissedListener
import se.belvato.view.menuoption.PejMenuOptionsFragment
import se.belvato.view.place.fadeAnim
import androidx.databinding.BindingAdapter

/**
 * Implements InputDismissedListener so the shop activity can report closed input dialogs; onStart
 * registers it and onDestroy clears it.
 */
class BarcodeScannerFragment : ShopBaseFragment(), InputDismissedListener {

    /**
     * Assigned in onCreateView from the binding's BarcodeScannerViewModel, so the base class and
     * the click listeners share that one model.
     */
    override lateinit var viewModel: ShopBaseViewModel

    /**
     * Only valid between onCreateView and onDestroy; once onDestroy sets _binding to null the !!
     * throws, so async callbacks check _binding or isAdded first.
     */
    private val binding get() = _binding!!
    private var _binding: BarcodeScannerFragmentBinding? = null

    /**
     * Drives analyze; replaced on each startCamera call and cancelled in onDestroy.
     */
    private var timer: Timer? = null
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Cleared for 2000 ms after a hit so a barcode still held in view is not added again on the
     * next ticks.
     */
    private var isScanningEnabled = true
    /**
     * Set when a dialog opens and cleared by either dismissal listener; analyze does nothing while
     * it is true.
     */
    private var isShowingDialog = false
    /**
     * True while a hit from handleResult is being shown, which makes updateCheckoutButton play the
     * added-item animation instead of a plain update.
     */
    private var isResultAdded = false
    /**
     * Filled in onStart and used to turn instant-order options into cart options.
     */
    private var menuOptions = arrayListOf<MenuOptionGroup>()
    /**
     * Null until fetchItems delivers the shop's items; scans before that find no item and add
     * nothing.
     */
    private var items: List<Item>? = null
    /**
     * Set when the user accepts the settings prompt so onResume re-checks permission on return.
     */
    private var isGoneToSettings = false
    /**
     * Period in milliseconds of the analyze timer, giving ten ticks per second.
     */
    private val scanFrequency = 100L

    private val dialogDismissedListener = object : DialogDismissedListener {
        override fun onDismissed() {
            isShowingDialog = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            BarcodeScannerFragmentBinding.inflate(
                inflater
            )

        binding.model = BarcodeScannerViewModel(
            onClickAction,
            onClickAge,
            onClickPay,
            getString(R.string.item_scanning_scan_button_title)
        )

        viewModel = binding.model!!

        // Request camera permissions
        if (BarcodeScannerHelper.allPermissionsGranted(requireContext())) {
            startCamera()
        } else {
            // Request code 10 is the value onRequestPermissionsResult checks before reacting.
            ActivityCompat.requestPermissions(
                requireActivity(),
                BarcodeScannerHelper.REQUIRED_PERMISSIONS, 10
            )
        }

        binding.cartIconContainer.setOnClickListener {
            // An empty or missing cart keeps the user on the scanner.
            if (shopCart != null && !shopCart!!.isEmpty())
                navigate(
                    BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToShopCartFragment(
                        shopId
                    )
                )
        }

        binding.headerClickListener = View.OnClickListener {
            activity?.onBackPressed()
        }
        cameraExecutor = Executors.newSingleThreadExecutor()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no analyze tick runs after the view is gone; purge drops the
        // cancelled task.
        timer?.cancel()
        timer?.purge()
        timer = null
        cameraExecutor.shutdown()
        _binding = null

        (activity as? BaseInputActivity)?.inputDismissedListener = null
    }

    override fun onDismissed() {
        isShowingDialog = false
    }

    override fun onResume() {
        super.onResume()
        // Only after the settings prompt; otherwise the camera started from onCreateView or the
        // permission callback keeps running.
        if (isGoneToSettings) {
            // Request camera permissions
            if (BarcodeScannerHelper.allPermissionsGranted(requireContext())) {
                startCamera()
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    BarcodeScannerHelper.REQUIRED_PERMISSIONS, 10
                )
            }
            isGoneToSettings = false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 10) {

            if (BarcodeScannerHelper.allPermissionsGranted(requireContext())) {
                startCamera()
            } else {
                // Failed to get permission, display error message
                binding.scannerView.visibility = View.INVISIBLE
                // While this prompt is up the viewport stays hidden; either answer shows it again,
                // and OK also sets isGoneToSettings so onResume re-checks on return.
                BarcodeScannerHelper.requestPermissionIntentDialog(activity as? BaseMessageActivity,
                    object : MessageOptionSelectedListener {

                        override fun onOptionSelected(option: Int) {
                            if (option == MessageOption.OPTION_OK) {
                                isGoneToSettings = true
                                binding.scannerView.visibility = View.VISIBLE
                            } else {
                                binding.scannerView.visibility = View.VISIBLE
                            }
                        }
                    })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? ShopActivity)?.isInItemScanner = true

        (activity as? ShopActivity)?.inputDismissedListener = this

        // Reloads items each time the shop subject emits a non-null shop, skipping emissions that
        // arrive after the view is gone.
        val subscription = shopSubject.subscribe { shop ->

            shop?.nullable?.let {
                if (isAdded && _binding != null)
                    fetchItems(createItemSearchParams(it))
            }
        }
        disposables.add(subscription)

        // Get menu options as we need a reference to them
        val disposable = PejMenuOptionService.forShop(shopId)
            .subscribe { data ->
                if (isAdded && _binding != null) {
                    // Replaces rather than appends so repeated onStart calls do not duplicate
                    // option groups.
                    menuOptions.clear()
                    menuOptions.addAll(data.values)
                }
            }

        disposables += disposable

    }

    override fun goToOrderConfirmation() {
        navigate(
            BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToOrderConfirmationFragment(
                shopId
            )
        )
    }

    /**
     * Called by the base class with new totals; during the window after a hit (isResultAdded) the
     * change is animated first.
     */
    override fun updateCheckoutButton(totalAndTax: Total) {

        if (isAdded) {
            if (isResultAdded) {
                animateItemsAdded(totalAndTax)
            } else {
                updateActionButton(totalAndTax)
            }
        }
    }

    private fun analyze() {
        // We only analyze the bitmap when not showing a popup dialog
        // It's also prevented (by isScanningEnabled) to analyze until previous analyze is considered complete
        val currentBinding = _binding
        // Ticks arrive from the Timer thread every 100 ms; these early returns avoid launching a
        // coroutine when there is no view or a dialog is open.
        if (currentBinding == null || isShowingDialog) {
            return
        }

        // Wait for camera preview to start with the correct dimensions
        if (currentBinding.cameraPreview.width <= 0)
            // A zero width means the preview has not been laid out yet, so there is no bitmap to
            // read.
            return

        // Moves the work to the main thread, where the view and cart are touched; the binding is
        // checked again because it may be cleared between the tick and this block.
        lifecycleScope.launch(Dispatchers.Main) {

            if (_binding == null)
                return@launch

            val result = BarcodeScannerHelper.analyze(
                binding.cameraPreview.bitmap,
                binding.scannerView.getViewPort()
            )

            // Every tick still analyzes, but only a hit while isScanningEnabled is true is
            // handled; e.g. a code seen at 0 ms is handled and the same code seen during the
            // following 2000 ms pause is ignored.
            if (result?.codeString != null && isScanningEnabled) {
                isScanningEnabled = false

                BarcodeScannerHelper.vibrate(requireContext())

                // The returned flag stays set for the 2000 ms pause, so a cart total update
                // arriving then is animated.
                isResultAdded = handleResult(result)

                CoroutineHelper.wait(2000)

                isResultAdded = false
                isScanningEnabled = true
            }
        }
    }

    private fun animateItemsAdded(totalAndTax: Total) {
        // Marks the model busy; resetAnimation clears this flag and the title after the move.
        binding.model?.isAddingItems = true

        binding.checkmark.fadeAnim(true, 0L, 300L)?.start()
        binding.itemAddedText.fadeAnim(true, 0L, 300L)?.start()

        lifecycleScope.launch(Dispatchers.Main) {
            // moveToTarget suspends until the checkmark reaches the item count, so the reset,
            // pulse and button update happen in order after it.
            moveToTarget(binding.checkmark, binding.itemCount)
            resetAnimation()
            pulsate(binding.itemCount)
            updateActionButton(totalAndTax)
        }
    }

    private fun barcode20Item(barcode: String, barcodeType: Barcode20ValueType) {

        // The looked-up id is compared with each stored barcode minus its last character; an empty
        // stored barcode maps to an empty string.
        val barcodeId = Barcode20Util.lookupBarcode(barcode)

        val item = items?.firstOrNull {
            it.barcodes
                ?.map { Barcode ->
                    if (Barcode.isNotEmpty()) Barcode.substring(0, Barcode.length - 1) else ""
                }
                ?.contains(barcodeId) == true
        }

        if (item != null) {

            var value = Barcode20Util.barcodeValue(barcode)
            var merge = true

            // Scales the encoded value so price types share the PRICE_2DEC scale and weight types
            // the WEIGHT_3DEC scale; e.g. PRICE_1DEC 125 becomes 1250 and WEIGHT_1DEC 5 becomes
            // 500. Other value types add nothing.
            when (barcodeType) {
                Barcode20ValueType.PRICE_2DEC -> {
                    item.priceUnit = UnitType.PIECE.toShortString()
                    merge = true
                }
                Barcode20ValueType.PRICE_1DEC, Barcode20ValueType.MAGAZINE -> {
                    value *= 10; item.priceUnit = UnitType.PIECE.toShortString(); merge = true
                }
                Barcode20ValueType.PRICE_INT -> {
                    value *= 100; item.priceUnit = UnitType.PIECE.toShortString(); merge = true
                }
                Barcode20ValueType.WEIGHT_3DEC -> {
                    item.priceUnit = UnitType.GRAM.toShortString(); merge = false
                }
                Barcode20ValueType.WEIGHT_2DEC -> {
                    value *= 10; item.priceUnit = UnitType.GRAM.toShortString(); merge = false
                }
                Barcode20ValueType.WEIGHT_1DEC -> {
                    value *= 100; item.priceUnit = UnitType.GRAM.toShortString(); merge = false
                }
                else -> return
            }

            // Price barcodes merge into an existing cart line through addMerge; weight barcodes go
            // through add.
            if (merge) {
                shopCart?.addMerge(item, null, 1, value)
            } else {
                shopCart?.add(item, null, 1, value)
            }

            // The title is formatted with a quantity of 1 whatever the encoded value.
            binding.model?.itemsAddedTitle =
                java.lang.String.format(
                    getString(R.string.item_scanning_item_added_title),
                    item.name,
                    1
                )
        }
    }

    private fun barcodeGeneralItem(barcode: String) {
        // Lookup item from list of barcodes
        val item = items?.firstOrNull { it.barcodes?.contains(barcode) == true }

        if (item != null) {

            // Items with any other status are ignored and no title is set.
            if (item.status == ItemStatus.for_sale ||
                item.status == ItemStatus.for_sale_in_store
            ) {

                itemDispatch(item)

                binding.model?.itemsAddedTitle =
                    java.lang.String.format(
                        getString(R.string.item_scanning_item_added_title),
                        item.name,
                        1
                    )
            }
        }
    }

    private fun fetchItems(filter: PejItemFilter) {

        val categories = PejCategoryService.forShopAsList(shopId)
        val items = PejItemService.forShopFiltered(filter)
        // combineLatest emits only once both categories and items have emitted; only the items are
        // kept, replacing the whole list each time.
        val disposable =
            Observables.combineLatest(categories, items).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        this.items = res.second.toList()
                    },
                    {
                        // Errors show a network message only while the fragment is attached.
                        if (isAdded) {
                            MessageHelper.displayOkMessage(
                                activity,
                                getString(R.string.error_generic_title),
                                getString(R.string.error_network),
                                false
                            )
                        }
                    })

        disposables += disposable
    }

    /**
     * Returns true when the scan stays on this screen with an added-item animation, false when it
     * navigates away or opens checkout.
     */
    private fun handleResult(result: BarcodeScannerResult): Boolean {

        if (result.categoryId == null) {

            // Add all instant order items to cart
            if (result.instantOrder != null && result.instantOrder.shopId == shopId) {

                // Recorded before adding so the number of units added and whether the cart started
                // empty can be derived afterwards.
                val isEmptyCart = shopCart?.isEmpty() == true
                val previousQuantity = shopCart?.totalQuantity() ?: 0

                for (item in result.instantOrder.items) {
                    // Order lines whose item is not in the loaded list are skipped.
                    val orderItem = items?.firstOrNull { it.itemId == item.itemId }

                    if (orderItem != null) {
                        shopCart?.addMerge(orderItem,
                            item.options?.map {
                                it.toCartItemOption(
                                    menuOptions
                                )
                            },
                            item.quantity!!,
                            0L)
                    }
                }

                // e.g. a cart holding 3 units that ends with 5 reports 2 added; a negative
                // difference is shown as 0.
                val added = (shopCart?.totalQuantity() ?: 0) - previousQuantity

                val shouldNavigateToCart = if (shopCart?.isEmpty() == false) {
                    binding.model?.itemsAddedTitle =
                        java.lang.String.format(
                            getString(R.string.item_scanning_items_added_title),
                            if (added < 0) 0 else added
                        )
                    true
                } else false

                // If the cart was empty before and now holds items, the scan goes straight to
                // checkout and sets isShowingDialog so analyze stays idle.
                if (shouldNavigateToCart && isEmptyCart) {
                    isShowingDialog = true
                    checkout()
                    return false
                }

                return true
            }

            // Lookup Barcode 20 items first
            val barcode20Type = Barcode20Util.valueType(result.codeString)

            if (barcode20Type != null) {
                barcode20Item(result.codeString, barcode20Type)
            } else {
                barcodeGeneralItem(result.codeString)
            }
            return true
        } else {
            // A code that carries a category opens that category instead of adding anything.
            navigate(
                BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToCategoryFragment(
                    shopId,
                    result.categoryId
                )
            )
            return false
        }
    }

    private fun itemDispatch(item: Item) {

        // Items without a price in the cart's currency are ignored.
        if (item.prices?.containsKey(shopCart?.currency) == true) {

            // Items with option groups always open a dialog: the cart editor if the item is
            // already in the cart, otherwise the options picker.
            if (item.menuOptionGroups?.isNotEmpty() == true) {
                isShowingDialog = true

                // If we only need to adjust quantity
                // Give option to adjust the cart item
                if (shopCart?.hasItem(item) == true) {
                    CartEditDialogFragment.start(
                        requireActivity(),
                        shopId,
                        item.key,
                        dialogDismissedListener
                    )
                } else {
                    // Adding to cart
                    PejMenuOptionsFragment.start(
                        requireActivity(),
                        item.key,
                        null,
                        false,
                        dialogDismissedListener
                    )
                }
            } else if (item.description?.isNotEmpty() == true) {
                // Items with a description open the options picker in its other mode, prefilled
                // with the first matching cart line ignoring options.
                isShowingDialog = true

                val cartItem = shopCart?.findAllIgnoreOptions(item)?.let {
                    if (it.isNotEmpty()) it[0] else null
                }

                PejMenuOptionsFragment.start(
                    requireActivity(),
                    item.key,
                    cartItem,
                    true,
                    dialogDismissedListener
                )
            } else
                shopCart?.addMerge(item, 1)
        }
    }

    /**
     * Suspends until the TranslateAnimation ends, resumed by MoveToTargetAnimationListener.
     */
    private suspend fun moveToTarget(viewToMove: View, targetView: View) =
        suspendCancellableCoroutine<Unit> { cont ->

            val startLayout = viewToMove.layoutParams as ConstraintLayout.LayoutParams
            val startWidget = startLayout.constraintWidget

            val endLayout = targetView.layoutParams as ConstraintLayout.LayoutParams
            val endWidget = endLayout.constraintWidget

            // The offset is the difference between the two views' constraint widget positions, so
            // the checkmark ends over the item count.
            val translateAnimationX = endWidget.x - startWidget.x
            val translateAnimationY = endWidget.y - startWidget.y

            val anim =
                TranslateAnimation(0f, translateAnimationX.toFloat(), 0f, translateAnimationY.toFloat())
            anim.setInterpolator(context, android.R.anim.accelerate_interpolator)
            anim.duration = 300
            // The move starts 300 ms after startAnimation and lasts 300 ms; fillAfter holds the
            // end position once it finishes.
            anim.startOffset = 300

            anim.fillAfter = true
            anim.setAnimationListener(MoveToTargetAnimationListener(anim, cont))
            viewToMove.startAnimation(anim)
        }

    private fun pulsate(view: View) {

        val scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.5f)
        val scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.5f)

        // Scales to 1.5 over 250 ms then plays once in reverse, so the view returns to its start
        // scale after 500 ms.
        ObjectAnimator.ofPropertyValuesHolder(view, scaleUpX, scaleUpY).apply {
            duration = 250
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
            start()

        }
    }

    private fun resetAnimation() {
        // Translation is reset so the next hit starts from the original place.
        binding.itemAddedText.translationX = 0f
        binding.itemAddedText.translationY = 0f
        binding.checkmark.translationX = 0f
        binding.checkmark.translationY = 0f
        binding.model?.isAddingItems = false
        binding.model?.itemsAddedTitle = ""
    }

    private fun updateActionButton(totalAndTax: Total) {
        // Calls the base version directly, bypassing this class's override so no animation is
        // triggered.
        super.updateCheckoutButton(totalAndTax)
    }

    private val onClickAge = View.OnClickListener {
        // A view tagged "cancel" only closes the age message; any other view proceeds to checkout.
        if (it.tag == "cancel") {
            viewModel.isShowAgeMessage = false
        } else {
            super.checkout()
        }
    }

    private val onClickPay = View.OnClickListener {
        // When the base class requires an age check, the message is filled with ageLimit and shown
        // instead of checking out; onClickAge then continues.
        if (super.shouldShowAgeRestrictionPopUp()) {
            binding.hdrFrameLayout.text =
                getString(R.string.age_limit_title, super.ageLimit.toString())
            binding.message.text =
                getString(R.string.age_limit_info, super.ageLimit.toString())
            viewModel.isShowAgeMessage = true
        } else {
            super.checkout()
        }
    }

    private fun startCamera() {

        ProcessCameraProvider.getInstance(requireContext()).apply {

            // The listener runs on the main executor once the provider future completes.
            addListener(
                {
                    // CameraProvider
                    val cameraProvider = get()

                    val previewBuilder = Preview.Builder()

                    val preview = previewBuilder
                        .setTargetResolution(BarcodeScannerHelper.findResolution(requireContext()))
                        .build()

                    // Attach the viewfinder's surface provider to preview use case
                    preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

                    // Select back camera as a default
                    val cameraSelector =
                        CameraSelector.DEFAULT_BACK_CAMERA

                    // unbindAll first so calling startCamera again, for example after the
                    // permission result, does not bind a second preview; binding failures are only
                    // logged.
                    try {
                        // Unbind use cases before rebinding
                        cameraProvider?.unbindAll()

                        // Bind use cases to camera
                        cameraProvider?.bindToLifecycle(
                            this@BarcodeScannerFragment,
                            cameraSelector,
                            preview
                        )

                    } catch (exc: Exception) {
                        Log.d("SCANNERLOGS", "Binding failed: " + exc.message)
                    }
                },
                ContextCompat.getMainExecutor(requireContext())
            )
        }

        // Any previous timer is cancelled so repeated calls leave one 100 ms analyze loop,
        // starting at once.
        timer?.cancel()
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    analyze()
                }
            }, 0, scanFrequency)
        }
    }
}

// Tints the item count badge white when the cart is empty, brand colour otherwise.
@BindingAdapter("itemCountColor")
fun itemCountColor(view: View, totalQuantity: String) {
    // Only the exact text "0" counts as empty; any other text gets the brand colour.
    val colorResId = if (totalQuantity == "0") R.color.pej_white else R.color.pej_brand_primary
    view.backgroundTintList = ContextCompat.getColorStateList(view.context, colorResId)
}
