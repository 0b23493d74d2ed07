/*
 * Wraps the Google Places SDK for address autocomplete, keeping the client, search bias and last
 * user location in one shared singleton. buildRequest calls initialize, so prediction searches set
 * up the client on demand. Detail fetches do not, and need initialize to have run first.
 * setSearchBias and updateUserLocation store a country code and rectangular bounds that later
 * prediction requests apply until resetSearchBias clears them. Shared preferences separately
 * record whether guide info for a shop and place pair was shown.
 */
package se.belvato.view.place

import android.content.Context
import android.location.Location
import android.util.Log

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil

import java.util.Locale

import kotlin.coroutines.resume
import kotlin.math.sqrt

import kotlinx.coroutines.suspendCancellableCoroutine

import se.belvato.models.shared.Address
import se.belvato.services.core.Config

internal object PlacesHelper {
    /**
     * Search bias applied to each autocomplete request; null means no bias of that kind.
     */
    private var locationBounds: RectangularBounds? = null
    private var countryCode: String? = null
    /**
     * Last device location; once set it takes precedence over the shop address as the bias center.
     */
    private var userLocation: LatLng? = null

    /**
     * Created only together with SDK initialization, so if the SDK was initialized elsewhere first
     * this stays null and requests are skipped.
     */
    private var client: PlacesClient? = null

    fun initialize(context: Context) {
        if (!Places.isInitialized()) {
            Places.initialize(context, Config.pejConfig().googleApiKey)
            client = Places.createClient(context)
        }
    }

    /**
     * Clearing both lets a later initialize create a fresh client.
     */
    fun deinitialize() {
        client = null
        if(Places.isInitialized()) {
            Places.deinitialize()
        }
    }

    /**
     * Marks the pair as seen on first call, so the first call for a pair returns false and later
     * calls return true; shop 7 with place "abc" uses key "guideInfo_forShop_7_andPlace_abc".
     */
    fun guideInfoIsViewed(context: Context, shopId: Long, placeId: String): Boolean {
        val primaryAndSecondaryKeys = "guideInfo_forShop_${shopId}_andPlace_$placeId"
        val sharedPreferences = context.getSharedPreferences(GUIDE_INFO_PREFS, Context.MODE_PRIVATE)
        sharedPreferences.apply {
            val valueExists = this.getBoolean(primaryAndSecondaryKeys, false)
            return if (valueExists) {
                // It has already been seen
                true
            } else {
                // Information has now been seen so set value to true in shared preferences
                this.edit().putBoolean(primaryAndSecondaryKeys, true).apply()
                false
            }
        }

    }

    /**
     * Fetches only address components and coordinates; a failure is logged and resumes with null.
     */
    suspend fun requestPredictionDetails(
            prediction: AutocompletePrediction
    ): Place? = suspendCancellableCoroutine {
        val placeFields = listOf(
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.LAT_LNG
        )

        val request = FetchPlaceRequest.newInstance(prediction.placeId, placeFields)
        client?.fetchPlace(request)
                ?.addOnSuccessListener { response ->
                    val place = response.place
                    it.resume(place)
                }
                ?.addOnFailureListener { exception ->
                    Log.e(TAG, "PlaceDetails not found: " + exception.message)
                    it.resume(null)
                }
    }

    suspend fun requestPredictions(context: Context, currentSearchTerm: String): List<AutocompletePrediction> {
        return suspendCancellableCoroutine {
            buildRequest(context, currentSearchTerm).apply {
                countryCode?.let {
                    setCountry(it)
                }
                locationBounds?.let {
                    setLocationBias(it)
                }
            }.also { request ->
                client?.findAutocompletePredictions(request.build())
                        ?.addOnSuccessListener { response ->
                            val results = mutableListOf<AutocompletePrediction>().apply { addAll(response.autocompletePredictions) }
                            it.resume(results)
                        }?.addOnFailureListener { exception ->
                            if (exception is ApiException) {
                                Log.e(TAG, "Place not found: " + exception.statusCode)
                            }
                            // A failure resumes with an empty list, the same result as no matches.
                            it.resume(mutableListOf())
                        }
            }
        }
    }

    /**
     * userLocation is kept, so it still centers the next setSearchBias.
     */
    fun resetSearchBias() {
        locationBounds = null
        countryCode = null
    }

    fun setSearchBias(shopAddress: Address, radiusInMeters: Double) {
        // Shop coordinates where both latitude and longitude are 0 or missing count as no
        // location, which clears the bounds.
        val latLng = userLocation ?: if ((shopAddress.latitude ?: 0.0) == 0.0 && (shopAddress.longitude ?: 0.0) == 0.0) null else {
            LatLng(shopAddress.latitude!!, shopAddress.longitude!!)
        }

        setLocationBias(latLng, radiusInMeters)
        val countryName = shopAddress.country
        // A null or empty country leaves any earlier country code unchanged.
        if (countryName != null && countryName.isNotEmpty()) {
            countryCode = getCountryCode(countryName)
        }
    }

    fun updateUserLocation(location: Location) {
        userLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * Compares against country names in the device's default display language and needs an exact
     * match, so "Sweden" yields "SE" only under an English default locale; returns null when
     * nothing matches.
     */
    private fun getCountryCode(countryName: String): String? {
        val isoCodeArray = Locale.getISOCountries()
        for (code in isoCodeArray) {
            val locale = Locale("", code)
            if (locale.displayCountry == countryName) {
                return code
            }
        }

        return null
    }

    private fun setLocationBias(center: LatLng?, radiusInMeters: Double) {
        // A missing center or a radius of zero or less clears the bounds.
        if (center != null && radiusInMeters > 0.0) {
            // Offsetting radius times sqrt(2) along the diagonals gives a square whose sides lie
            // one radius from the center; 1000 m puts the corners about 1414 m away.
            val distanceFromCenter = radiusInMeters * sqrt(2.0)
            val southWestBound = SphericalUtil.computeOffset(center, distanceFromCenter, 225.0)
            val northEastBound = SphericalUtil.computeOffset(center, distanceFromCenter, 45.0)

            this.locationBounds = RectangularBounds.newInstance(southWestBound, northEastBound)
            Log.e(TAG, "latLng found in places")
        } else {
            this.locationBounds = null
        }
    }

    private fun buildRequest(context: Context, searchString: String): FindAutocompletePredictionsRequest.Builder {
        initialize(context)
        // Each request gets a new session token.
        val token = AutocompleteSessionToken.newInstance()

        return FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(searchString)
    }
}

private const val TAG = "AddressSelection"

private const val GUIDE_INFO_PREFS = "GUIDE_INFO_PREFS"
