/*
 * Drives a drill-down picker over a shop's place hierarchy, then routes to the next step once a
 * leaf place is chosen. Shop and place data arrive through Rx subscriptions that are opened in
 * onStart and disposed in onStop. Root places feed setRootPlaces, which either auto-selects a
 * place or binds a list. Each pick goes through selectPlace, which appends to selectedPlaces, so
 * the list shows the children of the last selection. When a place has no further choice, the path
 * is written to the cart and goToNext either reveals the inline address or time child fragment,
 * asks the activity to warn about closing, or navigates forward.
 */
package se.belvato.view.place

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.internal.toImmutableList
import se.belvato.models.GuideInfoLink
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.ServiceEnum
import se.belvato.models.shared.ServingImage
import se.belvato.models.hasService
import se.belvato.models.option
import se.belvato.models.preOrderDays
import se.belvato.services.CartService
import se.belvato.services.PejPlaceService
import se.belvato.services.PejShopService
import se.belvato.services.R
import se.belvato.services.children
import se.belvato.services.listRoot
import se.belvato.services.databinding.PejPlaceFragmentBinding
import se.belvato.view.custom.PejHeader
import se.belvato.view.time.PejTimeRequestedFragment
import se.belvato.view.util.navigateForward
import android.view.Gravity
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Open so subclasses can replace setupPlaces, calculateColumns, onPlacesSet, selectPlace and
 * setPlace; binding, shopId and placeList are protected for their use.
 */
open class PejPlaceFragment : Fragment() {
    protected var _binding: ViewDataBinding? = null
    protected val binding: ViewDataBinding get() = _binding!!
    protected var shopId: Long = 0
    private var navigateAfter = 0
    /**
     * Filled in onStart and emptied in onStop, so each start holds its own subscriptions.
     */
    private var disposables:MutableList<Disposable> = mutableListOf()
    var placeMap: Map<String, PlaceSpec> = mapOf()
    private var rootPlaces: List<PlaceSpec> = listOf()
    var selectedPlaces: ArrayList<PlaceSpec> = arrayListOf()
    /**
     * When non-empty, only root places whose id is in this array are offered; null or empty leaves
     * the roots unfiltered.
     */
    private var kioskProfilePlaceIds: Array<String>? = null
    /**
     * Preselected root id from arguments; it is honoured only when more than one root remains
     * after filtering.
     */
    private var selectedRoot: String? = null

    internal var shop: Shop? = null

    protected var placeList: RecyclerView? = null
    private var imageHeader: PejHeader? = null
    protected lateinit var model: PejPlaceFragmentViewModel
    private var addressSelectionContainer: FrameLayout? = null
    private var addressSelection: PejAddressSelectionFragment? = null
    private var timeSelectionContainer: FrameLayout? = null
    private var timeSelection: PejTimeRequestedFragment? = null
    private var guideInfoLinks: List<GuideInfoLink>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalArgumentException with this message if the fragment was created without
        // arguments; every key below is read once here.
        val args = requireNotNull(arguments, { "arguments is null" })
        navigateAfter = args.getInt("navigateAfter")
        kioskProfilePlaceIds = args.getStringArray("profilePlaceIds")
        shopId = args.getLong("shopId")
        selectedRoot = args.getString("selectedRoot")
    }

    private var guideInfoLinkFragment: GuideInfoLinkFragment? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = PejPlaceFragmentBinding.inflate(inflater)
        // The first lambda handles back taps and the second toggles the guide-info panel, but only
        // while links are loaded; otherwise it forces the panel hidden.
        binding.model = PejPlaceFragmentViewModel(
                // back tapped
                {
                    navigateBack()
                },
                // guide info tapped
                {
                    val links = guideInfoLinks
                    if (links != null) {
                        binding.model?.isGuideInfoVisible = !(binding.model?.isGuideInfoVisible ?: false)
                        guideInfoLinkFragment?.bindGuideInfo(links)
                    } else {
                        binding.model?.isGuideInfoVisible = false
                    }
                }
        )

        binding.placeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val onSelectedListener: PlaceAdapter.OnSelectedListener<PlaceSpec> = object : PlaceAdapter.OnSelectedListener<PlaceSpec> {
            override fun selected(item: PlaceSpec) {
                userSelectedPlace(item)
            }
        }
        // An activity implementing PlaceAdapterProvider may supply its own adapter, which still
        // gets the shared listener; otherwise the default PlaceAdapter is used.
        binding.placeList.adapter = (activity as? PlaceAdapterProvider)?.createAdapter()?.also {
            it.selectedListener = onSelectedListener
        } ?: PlaceAdapter(onSelectedListener)

        imageHeader = binding.headerImage

        // After this point the binding getter is valid until onDestroyView clears it, and from
        // then on any access throws.
        this._binding = binding
        placeList = binding.placeList
        model = binding.model!!
        return this.binding.root
    }

    /**
     * Drops every view and child-fragment reference so they are not held past the view's lifetime;
     * shop, placeMap and selections survive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        addressSelection = null
        addressSelectionContainer  = null
        timeSelection = null
        timeSelectionContainer  = null
        placeList = null
        imageHeader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            navigateBack()
        }

        addressSelectionContainer = view.findViewById(R.id.addressSelectionContainer)
        timeSelectionContainer = view.findViewById(R.id.timeSelectionContainer)
        // The hard cast fails if the layout does not hold a PejAddressSelectionFragment under this
        // id; the guide-info lookup below uses a safe cast instead.
        addressSelection = childFragmentManager.findFragmentById(R.id.addressSelectionFragment) as PejAddressSelectionFragment

        addressSelection?.setBundle(requireArguments())
        // Back inside the address step goes through this fragment's navigateBack, which hides the
        // container rather than leaving the screen.
        addressSelection?.let { it.overrideOnBackPressed = { navigateBack() } }
        addressSelectionContainer?.visibility = View.GONE

        timeSelection = childFragmentManager.findFragmentById(R.id.timeSelectionFragment) as PejTimeRequestedFragment
        timeSelection?.setBundle(requireArguments())
        timeSelection?.setInlineMode()
        timeSelectionContainer?.visibility = View.GONE

        guideInfoLinkFragment = childFragmentManager.findFragmentById(R.id.guideInfoFragment) as? GuideInfoLinkFragment
        guideInfoLinkFragment?.setInteractionListener(object : GuideInfoLinkFragmentInteractionListener {
            override fun onClickAction() {
            }

            override fun onClickClose() {
                (binding as? PejPlaceFragmentBinding)?.model?.isGuideInfoVisible = false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The shop feeds the header, the cart currency and the close-warning checks, and all of
        // these quietly skip their work until it has arrived.
        disposables.add(
                PejShopService.shop(shopId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { shop ->
                            this.shop = shop
                            // Instances of PejPlaceGridFragment do not bind the header when the
                            // shop loads.
                            if (this !is PejPlaceGridFragment) {
                                bindHeader(shop)
                            }
                        }
        )
        val d = setupPlaces()
        disposables.add(d)
        // Each start begins the drill-down again from the root level.
        selectedPlaces.clear()
    }

    /**
     * True when the current screen was passed without a user choice (no or one option, or a
     * preselected root), so returning to it should leave immediately.
     */
    private var isAutoSelected = false
    override fun onResume() {
        super.onResume()
        // Coming back to a screen that was auto-selected past would only show one forced choice,
        // so it is skipped with navigateBack.
        if (isAutoSelected) {
            navigateBack()
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Default source of places; its result is added to disposables by onStart, so an override must
     * return its own subscription.
     */
    protected open fun setupPlaces(): Disposable {
        return PejPlaceService.forShop(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { placeMap ->
                    val rootPlaces = placeMap.listRoot()
                    setRootPlaces(rootPlaces, placeMap)
                }
    }

    /**
     * Example: roots p1, p2, p3 with kiosk ids ["p1", "p3"] leave two roots; with no selectedRoot
     * they are bound as a list and isAutoSelected becomes false.
     */
    protected fun setRootPlaces(places: List<PlaceSpec>, placeMap: Map<String, PlaceSpec>) {
        this.placeMap = placeMap
        rootPlaces = places
        kioskProfilePlaceIds?.let { kpp ->
            if (kpp.isNotEmpty()){
                rootPlaces = places.filter { kpp.contains(it.id) }
            }
        }
        // Order matters: an empty or single-root result wins over selectedRoot, and selectedRoot
        // wins over showing the list.
        isAutoSelected = when {
            rootPlaces.isEmpty() -> {
                goToNext()
                true
            }
            rootPlaces.size == 1 -> {
                selectPlace(rootPlaces[0])
                true
            }
            // first throws NoSuchElementException if no remaining root has this id.
            !selectedRoot.isNullOrEmpty() -> {
                val e = rootPlaces.first{
                    it.id == selectedRoot
                }
                selectPlace(e)
                true
            }
            else -> {
                bindPlaces()
                false
            }
        }
    }

    /**
     * Header for the root level; the title alignment flag comes from the activity when it
     * implements PlaceAdapterProvider.
     */
    private fun bindHeader(shop: Shop?) {
        shop?.let {
            model.bindShop(shop, (activity as? PlaceAdapterProvider)?.isCenteredPlaceTitle ?: false)
            this.bindHeaderImage()

            imageHeader?.setBackButtonClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Header for a chosen place, skipped until the shop has loaded, because bindPlace needs both.
     */
    private fun bindHeader(place: PlaceSpec?) {
        if (place != null && shop != null) {
            model.bindPlace(place, shop!!, (activity as? PlaceAdapterProvider)?.isCenteredPlaceTitle
                    ?: false)
            this.bindHeaderImage()

            imageHeader?.setBackButtonClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Landscape prefers landscapeImage and every other orientation prefers listImage, each falling
     * back to backgroundImage; if both are null the header keeps its current image.
     */
    private fun bindHeaderImage(){
        val image: ServingImage? = when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                shop?.landscapeImage ?: shop?.backgroundImage
            }
            else -> {
                shop?.listImage ?: shop?.backgroundImage
            }
        }
        image?.let {
            imageHeader?.setHeaderImage(it)
        }
    }

    /**
     * Fades the list out, then rebinds after 200 ms, choosing the roots when nothing is selected,
     * or else the children of the last selection.
     */
    private fun bindPlaces() {
        placeList?.let {
            it.fadeAnim(false, 0, 100)?.start()
        }
        view?.postDelayed(
            {
                synchronized(selectedPlaces){
                    // The delayed task can run after the fragment is detached, so binding is
                    // skipped then, though onPlacesSet still runs.
                    if (isAdded && context != null) {
                        val bindPlaces = if (selectedPlaces.isEmpty()) {
                            bindHeader(shop)
                            rootPlaces
                        } else {
                            val availablePlaces = placeMap.children(selectedPlaces.last())
                            bindHeader(selectedPlaces.last())
                            availablePlaces
                        }

                        bindPlacesInner(bindPlaces)
                    }
                    onPlacesSet()
                }
            },
            200
        )
    }

    /**
     * Hook for subclasses, called after each delayed bind attempt.
     */
    open fun onPlacesSet(){

    }

    private fun bindPlacesInner(bindPlaces: List<PlaceSpec>) {

        // Places whose status is "hidden" are never shown and do not count towards the
        // auto-selection cases below.
        val visiblePlaces = bindPlaces.filter { it.status != "hidden" }.toCollection(ArrayList())

        // Zero visible children move straight on and one is picked automatically, in both cases
        // marking the screen as auto-selected; only two or more are shown.
        when {
            visiblePlaces.size == 0 -> {
                isAutoSelected = true
                goToNext()
            }
            visiblePlaces.size == 1 -> {
                isAutoSelected = true
                selectPlace(visiblePlaces[0])
            }
            else -> {
                calculateColumns(visiblePlaces.size)
                model.places = visiblePlaces
                placeList?.let {
                    it.fadeAnim(true, 0, 100)?.start()
                }
            }
        }
    }
    /**
     * Hook for subclasses to size a grid from the number of visible places; the base list layout
     * ignores it.
     */
    protected open fun calculateColumns(itemCount: Int) {

    }

    /**
     * Chooses the step after place selection from the selected path: intracity delivery first,
     * then the close warning, then pre-order time selection, otherwise forward navigation with
     * navigateAfter.
     */
    private fun goToNext() {
        val deliveryOption = selectedPlaces.option()
        when {
            deliveryOption == DeliveryOption.intracity -> {
                goToAddressSelection()
            }
            // Returns false once the user has accepted the warning, so a second goToNext passes on
            // to the later branches.
            shouldWarnOnNotClose(deliveryOption) -> {
                warnOnNotClose()
            }
            selectedPlaces.hasService(ServiceEnum.pre_orders) -> {
                goToTimeSelection()
            }
            else -> {
                navigateForward(this, navigateAfter)
            }
        }
    }

    /**
     * The address step is shown inline by making its container visible; it is given the pre-order
     * days of the selected path.
     */
    private fun goToAddressSelection() {
        addressSelection?.setPreOrderDays(selectedPlaces.preOrderDays())
        addressSelectionContainer?.visibility = View.VISIBLE
    }

    private fun goToTimeSelection() {
        timeSelection?.setPreOrderDays(selectedPlaces.preOrderDays())
        timeSelectionContainer?.visibility = View.VISIBLE
    }

    /**
     * Unwinds one layer per call: an open guide panel, then any open inline step, then the
     * selection stack; the screen is left only when none of them kept it.
     */
    fun navigateBack() {
        if ((binding as? PejPlaceFragmentBinding)?.model?.isGuideInfoVisible == true) {
            (binding as? PejPlaceFragmentBinding)?.model?.isGuideInfoVisible = false
            return
        }
        (binding as? PejPlaceFragmentBinding)?.model?.hasGuideInfo = false

        var shouldNavigateBack = true

        // Closing an inline step counts as handled, but the selection stack is still unwound
        // below.
        addressSelectionContainer?.visibility?.let {
            if (it == View.VISIBLE) {
                addressSelectionContainer?.visibility = View.GONE
                shouldNavigateBack = false
            }
        }
        timeSelectionContainer?.visibility?.let {
            if (it == View.VISIBLE) {
                timeSelection?.setPreOrderDays(null)
                timeSelectionContainer?.visibility = View.GONE
                shouldNavigateBack = false
            }
        }

        // Drop selections back to the last level that offered a real choice
        synchronized(selectedPlaces){
            // Example: with selections [A, B], where B has no children and A has three, B is
            // removed and the loop goes on, then A is removed and the loop stops, leaving an empty
            // list, so the roots are shown again.
            while(selectedPlaces.isNotEmpty()) {
                val removed = selectedPlaces.removeAt(selectedPlaces.size - 1)
                val children = placeMap.children(removed)
                if (children.size > 1) {
                    shouldNavigateBack = false
                    break
                }
            }
        }

        // Screens that were auto-selected are left even when a level with a choice was found.
        if (!shouldNavigateBack && !isAutoSelected) {
            bindPlaces()
        } else if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * Recursion walks single-child chains, so a lone child is added to the path without a user
     * tap.
     */
    open fun selectPlace(place: PlaceSpec) {
        selectedPlaces.add(place)
        val children = placeMap.children(place)
        when (children.size) {
            // A single child whose id equals the place itself is treated as a leaf and returns
            // early, which skips the guide-info step below.
            1 -> {
                if (children[0].id == place.id) {
                    setPlace(selectedPlaces)
                    goToNext()
                    return
                } else {
                    selectPlace(children[0])
                }
            }
            0 -> {
                setPlace(selectedPlaces)
                goToNext()
            }
            else -> {
                bindPlaces()
            }
        }
        // In the recursive single-child case this runs after the inner call, so the outer place's
        // links replace the inner place's links.
        guideInfoLinks = place.guideInfoLinks

        (binding as? PejPlaceFragmentBinding)?.model?.hasGuideInfo = guideInfoLinks != null
        guideInfoLinks?.let {
            // The panel opens by itself only for places whose guide info PlacesHelper does not
            // report as viewed; place.id must be non-null here.
            if (!PlacesHelper.guideInfoIsViewed(requireContext(), shopId, place.id!!)) {
                guideInfoLinkFragment?.bindGuideInfo(it)
                (binding as? PejPlaceFragmentBinding)?.model?.isGuideInfoVisible = true
            }
        }

    }

    /**
     * Stores the chosen path on the shop's cart, with the shop's first currency or "SEK" if the
     * shop or its currencies are not loaded.
     */
    open fun setPlace(places: List<PlaceSpec>) {
        CartService.getShopCart(shopId).also {
            it.currency = shop?.currencies?.firstOrNull() ?: "SEK"
            it.selectedPlaces = places.toImmutableList()
        }
    }

    /**
     * Set only when the close warning is accepted; it lasts for the fragment instance.
     */
    private var warningAccepted: Boolean = false
    private fun shouldWarnOnNotClose(deliveryOption: DeliveryOption?): Boolean {

        // Without a loaded shop or an activity implementing ShopCloseStateListener, no warning is
        // given.
        if (warningAccepted) return false

        val listener = activity as? ShopCloseStateListener
        val shop = this.shop
        if (shop != null && listener != null) {
            return listener.shouldWarnOnNotClose(shop, deliveryOption)
        }

        return false
    }

    /**
     * Marks in the arguments that a user made the choice, then takes the same path as an automatic
     * selection.
     */
    protected fun userSelectedPlace(place: PlaceSpec) {
        arguments?.putBoolean("isUserSelectedPlaces", true)
        selectPlace(place)
    }

    /**
     * Accepting the warning re-runs goToNext, which now passes the warning, and rejecting backs
     * out; both are ignored if the fragment is no longer visible.
     */
    private fun warnOnNotClose() {

        val listener = activity as? ShopCloseStateListener
        val shop = this.shop
        if (shop != null && listener != null) {
            listener.warnOnNotClose(shop).then({
                warningAccepted = true
                if (this.isVisible) {
                    goToNext()
                }
            }, {
                if (this.isVisible) {
                    navigateBack()
                }
            })
        }
    }
}

/**
 * The same key that userSelectedPlace writes; the other keys match those read in onCreate.
 */
const val ARG_IS_USER_SELECTED_PLACE = "isUserSelectedPlaces"
private const val ARG_SHOP_ID = "shopId"
private const val ARG_NAVIGATE_AFTER = "navigateAfter"
private const val ARG_KIOSK_PLACES = "profilePlaceIds"

/**
 * Data-binding attribute "textGravity": true centres the text both horizontally and vertically,
 * and false aligns it to the start.
 */
@BindingAdapter("textGravity")
fun setTextGravity(textView: TextView, isCentered: Boolean) {
    textView.gravity = when (isCentered) {
        true -> Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        false -> Gravity.START
    }
}
