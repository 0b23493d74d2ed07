/*
 * Lets the user search for a delivery address with place autocomplete, pick a prediction and
 * confirm it on the shop cart, then shows an inline requested-time picker. Typing feeds
 * findGooglePlaces, which debounces and fills the prediction list. onSelectPrediction fetches
 * place details, sets the five has* flags from the address components, and writes the address to
 * shopCart only when all five are set. Two Rx subscriptions started in onStart react to that
 * write. One biases the search around the shop for intracity delivery; the other switches between
 * search and confirmed views and shows an out-of-reach message. handleArguments must run before
 * onStart, because shopCart is lateinit.
 */
package se.belvato.view.place

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.belvato.models.Shop
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.maxDistance
import se.belvato.models.option
import se.belvato.models.preOrderDays
import se.belvato.models.shared.Address
import se.belvato.models.shared.GeoPt
import se.belvato.services.CartService
import se.belvato.services.PejShopService
import se.belvato.services.R
import se.belvato.services.ShopCart
import se.belvato.services.databinding.PejAddressSelectionFragmentBinding
import se.belvato.services.utils.Optional
import se.belvato.view.time.PejTimeRequestedFragment

/**
 * newInstance, handleArguments and PejAddressSelectionFragmentArgs use these same key strings as
 * literals.
 */
private const val ARG_SHOP_ID = "shopId"
private const val ARG_NAVIGATE_AFTER = "navigateAfter"
private const val LOOKUP_DEBOUNCE: Long = 500

class PejAddressSelectionFragment : Fragment(), PlaceAddressDeliveryAdapter.OnSelectPredictionListener {

    private var _binding: PejAddressSelectionFragmentBinding? = null
    private val binding get() = _binding!!

    private lateinit var shopCart: ShopCart
    private var shopId: Long = 0
    /**
     * When set, back navigation clears the pre-order days and calls this instead of popping the
     * navigation back stack.
     */
    var overrideOnBackPressed: (() -> Unit)? = null
    /**
     * Assigned in onCreateView; setPreOrderDays or onStart before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeRequest: PejTimeRequestedFragment
    /**
     * This flag and hasCoordinates, hasCountry, hasPostalCode and hasStreetNumber together make up
     * isValidAddress. onSelectPrediction sets them and invalidateAddress clears them.
     */
    private var hasCityName = false
    private var hasCoordinates = false
    private var addressLocation: GeoPt? = null
    /**
     * The latest term seen; a delayed lookup runs only if its term still equals this.
     */
    private var currentSearchTerm: String = ""
    private var shop: Shop? = null
    private var navigateAfter: Int = 0
    /**
     * Once the bias is applied, later emissions leave it alone.
     */
    private var hasLocationBias = false
    private var hasCountry = false
    private var hasPostalCode = false
    private var hasStreetNumber = false
    /**
     * Filled in onStart and disposed and emptied in onStop, so each start holds exactly its own
     * two subscriptions.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(shopId: Long, navigateAfter: Int): PejAddressSelectionFragment {
            val fragment = PejAddressSelectionFragment()
            val args = Bundle()
            args.putLong("shopId", shopId)
            args.putInt("navigateAfter", navigateAfter)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleArguments()

        PlacesHelper.initialize(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PejAddressSelectionFragmentBinding.inflate(inflater)

        binding.predictionList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val addressInput = binding.addressInput
        addTextChangedWatcher(addressInput)

        binding.editButton.setOnClickListener { editButtonClicked() }
        binding.clearButton.setOnClickListener { clearButtonClicked() }
        binding.outOfReachButton.setOnClickListener { outOfReachButtonClicked() }

        binding.headerLayout.setOnClickListener { onBackPressed() }

        displayAddressSearch()

        // Throws if the child is missing or of another type.
        timeRequest = childFragmentManager.findFragmentById(R.id.timeRequestedFragment) as PejTimeRequestedFragment
        PlacesHelper.resetSearchBias()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        timeRequest.setBundle(requireArguments())
        timeRequest.setInlineMode()
        timeRequest.setPreOrderDays(shopCart.selectedPlaces.preOrderDays())

        // combineLatest emits once both sources have emitted, then again on every change of
        // either.
        disposables.add(Observables.combineLatest(PejShopService.shop(shopId), shopCart.selectedPlacesObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (shop, placeSpecs) ->
                if (!isAdded) return@subscribe
                this.shop = shop

                // The bias is applied only for intracity delivery, only once, and only if the shop
                // has an address; the place specs' maximum distance is the radius.
                if (placeSpecs.option() == DeliveryOption.intracity && !hasLocationBias && shop.address != null) {
                    val maxDistance: Int = placeSpecs.maxDistance()
                    hasLocationBias = true
                    PlacesHelper.setSearchBias(shop.address, maxDistance.toDouble())
                }

                // Shows the last selected place's name; an empty list sets null and clears the
                // text.
                view?.findViewById<TextView>(R.id.placeName)?.text = placeSpecs.lastOrNull()?.name
            })

        disposables.add(Observables.combineLatest(shopCart.addressObservable, shopCart.places.pricingInDistance(), shopCart.places.distance())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (address, placeSpecs, distance) ->
                if (address.isEmpty) {
                    displayAddressSearch()
                    binding.outOfReachContainer.visibility = View.GONE
                    return@subscribe
                }

                // The view stays as it is until the distance to the address is known.
                if (distance.isEmpty) return@subscribe

                // A non-empty pricing list confirms the address; an empty one drops it and reports
                // the distance.
                if (placeSpecs.isNotEmpty()) {
                    displayConfirmedAddress(address.get())
                    binding.outOfReachContainer.visibility = View.GONE
                } else {
                    invalidateAddress()
                    displayAddressSearch()

                    val dist = distance.get() / 1000.0
                    // Metres become km with one decimal: 12345 gives "(12.3 km)". The default
                    // locale is used, so the separator may be a comma.
                    binding.outOfReachMessage.text = getString(R.string.pej_address_selector_error_out_of_reach) + String.format("\n(%.1f km)", dist)
                    binding.outOfReachContainer.visibility = View.VISIBLE
                }

                val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.addressInput.windowToken, 0)
            })
    }

    override fun onStop() {
        super.onStop()
        // Stops both subscriptions so a stopped fragment is not updated; onStart creates them
        // again.
        disposables.forEach { disposable -> disposable.dispose() }
        disposables.clear()
    }

    /**
     * Re-reads the shop id, navigation target and cart from the new bundle, for embedding without
     * newInstance.
     */
    fun setBundle(bundle: Bundle) {
        arguments = bundle
        handleArguments()
    }

    fun setPreOrderDays(preOrderDays: Long?) {
        timeRequest.setPreOrderDays(preOrderDays)
    }

    /**
     * Without arguments nothing is set, and onStart's use of shopCart would then throw.
     */
    private fun handleArguments() {
        val args = arguments ?: return

        navigateAfter = args.getInt("navigateAfter")
        shopId = args.getLong("shopId")
        shopCart = CartService.getShopCart(shopId)
    }

    fun onBackPressed() {
        if (overrideOnBackPressed != null) {
            timeRequest.setPreOrderDays(null)
            overrideOnBackPressed?.invoke()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Clears the flags first, so components from an earlier selection cannot count towards this
     * one.
     */
    override fun onSelectPrediction(prediction: AutocompletePrediction) {
        invalidateAddress()

        // Tied to the view lifecycle, so the lookup is cancelled when the view is destroyed. If no
        // details come back, nothing changes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val placeDetails: Place? = PlacesHelper.requestPredictionDetails(prediction)

            placeDetails?.let { details ->
                val address = Address()
                var streetNumber = ""
                var locality: String? = null
                var postalTown: String? = null
                var subLocality: String? = null
                var subLocality2: String? = null

                // Each component is taken by the first matching type in this else-if order; a
                // component typed both locality and postal_town counts only as locality.
                details.addressComponents?.asList()?.forEach { addressComponent ->
                    if (addressComponent.types.contains("route")) {
                        address.street = addressComponent.name
                    } else if (addressComponent.types.contains("locality")) {
                        hasCityName = true
                        locality = addressComponent.name
                    } else if (addressComponent.types.contains("postal_town")) {
                        hasCityName = true
                        postalTown = addressComponent.name
                    } else if (addressComponent.types.contains("sublocality_level_1")) {
                        hasCityName = true
                        subLocality = addressComponent.name
                    } else if (addressComponent.types.contains("administrative_area_level_3")) {
                        hasCityName = true
                        subLocality2 = addressComponent.name
                    } else if (addressComponent.types.contains("postal_code")) {
                        hasPostalCode = true
                        address.postal = addressComponent.name
                    } else if (addressComponent.types.contains("street_number")) {
                        hasStreetNumber = true
                        streetNumber = addressComponent.name
                    } else if (addressComponent.types.contains("country")) {
                        hasCountry = true
                        address.country = addressComponent.name
                    }
                }

                // City priority is locality, then postal_town, then sublocality_level_1, then
                // administrative_area_level_3. If only a postal_town is present, its name becomes
                // the city.
                address.city = locality ?: (postalTown ?: (subLocality ?: subLocality2))
                if (hasStreetNumber) {
                    // The number follows the route: route R with number 12 gives "R 12".
                    address.street = "${address.street} $streetNumber"
                }

                // The coordinates are kept both as a float GeoPt and as doubles on the address.
                details.latLng?.let { latLng ->
                    addressLocation = GeoPt()
                    addressLocation?.latitude = latLng.latitude.toFloat()
                    addressLocation?.longitude = latLng.longitude.toFloat()

                    address.latitude = latLng.latitude
                    address.longitude = latLng.longitude
                    hasCoordinates = true
                } ?: run {
                    hasCoordinates = false
                }

                // An incomplete address puts a trailing space on the input text, with the cursor
                // placed after it.
                var trailingSpace = ""
                if (!isValidAddress()) trailingSpace = " "
                val addressString = prediction.getPrimaryText(null).toString() + trailingSpace

                var showIncompleteError = true
                // The input is replaced only when it is shorter than the prediction text. For
                // example, typed "Ma" against "Main St " is replaced. The error is then held back
                // this time. The setText also fires the watcher, which hides the error and starts
                // a new search.
                if (binding.addressInput.text.length < addressString.length) {
                    binding.addressInput.setText(Editable.Factory.getInstance().newEditable(addressString))
                    binding.addressInput.setSelection(addressString.length)
                    showIncompleteError = false
                }

                // Writing the cart address makes the address subscription show the confirmed view.
                if (isValidAddress()) {
                    shopCart.address = Optional.of(address)
                } else if (showIncompleteError) {
                    binding.incompleteAddressError.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun addTextChangedWatcher(addressInput: EditText) {
        addressInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty()) {
                    binding.clearButton.visibility = View.VISIBLE
                    binding.incompleteAddressError.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.GONE
                }

                // Every change reaches findGooglePlaces, including text set by code.
                findGooglePlaces(editable.toString())
            }
        })
    }

    private fun clearButtonClicked() {
        // Emptying the input lets the watcher hide the clear button and empty the prediction list,
        // since the term is under 3 characters.
        invalidateAddress()
        binding.addressInput.setText("")
    }

    private fun displayConfirmedAddress(address: Address) {
        // This can run from a subscription, so it checks that the fragment is still attached.
        if (isAdded) {
            binding.autocompleteContainer.visibility = View.GONE
            binding.addressConfirmContainer.visibility = View.VISIBLE
            binding.predictionList.visibility = View.GONE
            binding.timePickerContainer.visibility = View.VISIBLE

            binding.street.text = address.street
            binding.region.text = address.city
        }
    }

    /**
     * Reads binding, so it needs a live view.
     */
    private fun displayAddressSearch() {
        binding.autocompleteContainer.visibility = View.VISIBLE
        binding.addressConfirmContainer.visibility = View.GONE
        binding.predictionList.visibility = View.VISIBLE
        binding.timePickerContainer.visibility = View.GONE

        binding.street.text = ""
        binding.region.text = ""
    }

    private fun editButtonClicked() {
        // The empty Optional reaches the address subscription, which switches back to the search
        // view.
        shopCart.address = Optional.empty()
    }

    /**
     * A new term of 3 or more characters waits 500 ms and queries only if still current. Typing
     * "Mai" then "Main" within 500 ms drops the "Mai" lookup and queries only "Main". Shorter new
     * terms clear the list at once, and an unchanged term does nothing.
     */
    private fun findGooglePlaces(searchString: String) {
        if (searchString != currentSearchTerm && searchString.length > 2) {
            currentSearchTerm = searchString

            // Wait briefly and only search if the term has not changed meanwhile
            lifecycleScope.launch(Dispatchers.Default) {
                delay(500)
            }.invokeOnCompletion {
                // Runs on Main after the delay finishes and re-checks attachment and the term
                // before querying.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (!isAdded || searchString != currentSearchTerm) return@launch

                    val predictions = PlacesHelper.requestPredictions(requireContext(), currentSearchTerm)
                    // Safe-call because the view may be gone while the fragment is still added.
                    _binding?.predictionList?.adapter = PlaceAddressDeliveryAdapter(predictions, this@PejAddressSelectionFragment)
                }
            }
        } else if (searchString != currentSearchTerm && searchString.length < 3) {
            currentSearchTerm = searchString
            // An empty prediction list clears the shown suggestions.
            binding.predictionList.adapter = PlaceAddressDeliveryAdapter(ArrayList<AutocompletePrediction>())
        }
    }

    private fun isValidAddress(): Boolean {
        return hasPostalCode && hasStreetNumber && hasCoordinates && hasCountry && hasCityName
    }

    private fun invalidateAddress() {
        hasStreetNumber = false
        hasPostalCode = false
        hasCoordinates = false
        hasCountry = false
        hasCityName = false
    }

    private fun outOfReachButtonClicked() {
        // The button can only act while the fragment and its view exist.
        if (!isAdded || view == null) return

        binding.outOfReachContainer.visibility = View.GONE
    }
}
