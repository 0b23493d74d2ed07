/*
 * Shows nearby shops in a list that is refreshed from LocationSearcher, filtered by a search field
 * and ordered favorites first, then active shops, then the rest. Location updates from the hosting
 * MainActivity are stored in lastLocation, which fetchData uses to request a new search every
 * REFRESH_TIME milliseconds while the fragment is resumed. Results arrive through shopListListener
 * in updateList, which rebuilds the shops list the adapter displays and keeps allShops as the
 * unfiltered copy for searching. onResume registers the listener and starts polling, onPause
 * unregisters it and stops the timer, and onDestroyView disposes of the subscriptions made in
 * onCreateView.
 */
package se.belvato.shoplist

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import se.belvato.barcodescanner.BarcodeScannerHelper
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopListFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.MainActivity
import se.belvato.analytics.FirebaseHelper
import se.belvato.barcodescanner.ScanInstantOrderActivity
import se.belvato.common.BaseMessageActivity
import se.belvato.discovery.LocationSearcher
import se.belvato.helpers.LocalStore
import se.belvato.helpers.ModelHelper
import se.belvato.models.Shop
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.listeners.CollectionListener
import se.belvato.shop.ShopActivity
import se.belvato.view.util.PejLinearLayoutManager

class ShopListFragment : Fragment() {

    private var _binding: ShopListFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() : ShopListFragmentBinding = _binding!!

    /**
     * Every subscription made in onCreateView goes here, so that onDestroyView can dispose of all
     * of them.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Holds shops by reference, so every change to shops must be followed by notifyDataSetChanged
     * for the rows to update.
     */
    private var shopListAdapter: ShopListRecycleAdapter? = null

    private var shopListListener: CollectionListener<Shop>? = null
    /**
     * The list on screen; it is always rebuilt by clearing it and letting sortResult append the
     * shops in favorite, active, closed order.
     */
    private val shops = mutableListOf<Shop>();
    /**
     * Unfiltered copy of the latest search result, used as the source for searchShop and for
     * restoring the full list when the cross icon is tapped.
     */
    private var allShops = arrayListOf<Shop>();

    /**
     * The last location we had.
     */
    private var lastLocation: Location? = null

    /**
     * When set, opening a shop calls this instead of starting ShopActivity.
     */
    private var overrideOpenShop: OverrideOpenShop? = null

    /**
     * True only between onResume and onPause; fetchData checks it so a queued runnable does
     * nothing once the fragment is paused.
     */
    private var running = false;

    private val fetchHandler = Handler(Looper.getMainLooper())
    /**
     * fetchData reschedules this runnable, forming a polling loop that only onPause breaks by
     * removing the callback.
     */
    private val fetchRunnable = Runnable { fetchData() }

    interface OverrideOpenShop {
        fun call(shopId: Long?);
    }

    fun setOverrideOpenShop(call: OverrideOpenShop?) {
        overrideOpenShop = call;
    }

    companion object {
        private const val ARG_HEADER_VISIBLE = "ARG_HEADER_VISIBLE"
        @JvmStatic
        fun newInstance(isHeaderVisible: Boolean = true): ShopListFragment {
            val fragment = ShopListFragment()

            val args = Bundle()
            args.putBoolean(ARG_HEADER_VISIBLE, isHeaderVisible)
            fragment.arguments = args

            return fragment
        }
        /**
         * Delay between polls in milliseconds, so a new search is requested every 10 seconds.
         */
        private const val REFRESH_TIME = 10000L
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShopListFragmentBinding.inflate(inflater)
        val isHeaderVisible = arguments?.getBoolean(ARG_HEADER_VISIBLE) ?: true
        val ctx = context!!

        val layoutManager: LinearLayoutManager =
            PejLinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, 400)
        binding.shopList.layoutManager = layoutManager
        binding.shopList.setHasFixedSize(true)

            shopListAdapter = ShopListRecycleAdapter(ctx, shops, shopListInteractionListener)
            shopListAdapter?.setHasStableIds(true)
            shopListAdapter?.setFooterResourceId(R.layout.shop_list_footer)
            if (isHeaderVisible) shopListAdapter?.setHeaderResourceId(R.layout.shop_list_header)

            binding.shopList.adapter = shopListAdapter

            (activity as? MainActivity)?.locationSubject?.observeOn(AndroidSchedulers.mainThread())?.subscribe { locationHolder ->
                if (isAdded && _binding != null && locationHolder.location != null) {
                    // The adapter gets the position for its rows, then reloadShops re-sorts the
                    // current list without waiting for a new fetch.
                    shopListAdapter?.setLocation(locationHolder.location)
                    lastLocation = locationHolder.location

                    if (isAdded) reloadShops()
                }
            }?.let { disposables.add(it) }

        // Created here but only registered in onResume, which relies on it being non-null.
        shopListListener = CollectionListener { shopCollectionResponse ->
            updateList(
                shopCollectionResponse
            )
        }

        // The loading layout stays visible until the first updateList call hides it after a delay.
        setBusy(true)

        // With search disabled the hidden search layout would leave a gap, so the list is attached
        // to the top of readyLayout instead.
        if(!FlavorConstants.SHOP_SEARCH_ENABLED) {
            binding.searchLayout.visibility = View.GONE;
            var constraintLayout = binding.readyLayout;

            var cs = ConstraintSet();
            cs.clone(constraintLayout);
            cs.connect(binding.shopList.id, ConstraintSet.TOP, binding.readyLayout.id, ConstraintSet.TOP, 0)
            cs.applyTo(constraintLayout);
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text filters allShops and hides the header; empty text restores the
                // full list and, if enabled, the header.
                if (s != null && s.count() > 0) {
                    searchShop(s)
                    if(isHeaderVisible)
                        shopListAdapter?.removeHeaderResourceId()
                }
                else
                {
                    searchShop("")
                    if(isHeaderVisible)
                        shopListAdapter?.setHeaderResourceId(R.layout.shop_list_header)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.searchField.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                binding.searchIcon.visibility = View.VISIBLE
                binding.crossIcon.visibility = View.GONE
                hideKeyboard();
            } else {
                binding.crossIcon.visibility = View.VISIBLE
                binding.searchIcon.visibility = View.GONE
            }
        }

        // Resets to the full, sorted allShops list; clearing the text also fires onTextChanged,
        // which restores the header.
        binding.crossIcon.setOnClickListener {
            binding.searchField.text?.clear();
            shops.clear()
            sortResult(allShops)
            shopListAdapter?.notifyDataSetChanged()
        }

        binding.instantOrderButton.setOnClickListener(::startScanInstantOrder)

        return binding.root
    }

    private fun startScanInstantOrder(view: View) {
        // The result goes to the activity, not this fragment, because startActivityForResult is
        // called on the activity.
        val intent = Intent(activity, ScanInstantOrderActivity::class.java)
        activity?.startActivityForResult(intent, BarcodeScannerHelper.REQ_SCAN_RESULT_CODE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, so delayed callbacks and location updates check _binding
        // before touching views.
        _binding = null

        val locationSearcher = LocationSearcher.locationSearcher()
        locationSearcher?.removeShopListListener(shopListListener)

        for (disposable in disposables) disposable.dispose()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()

        running = false;
        // Cancels the pending poll so no search is requested while paused.
        fetchHandler.removeCallbacks(fetchRunnable)
        LocationSearcher.locationSearcher()?.removeShopListListener(shopListListener)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        running = true;
        LocationSearcher.locationSearcher()?.addShopListListener(shopListListener!!)

        // A cached result is shown at once and the next fetch waits REFRESH_TIME; with no cache,
        // fetchData runs immediately and then schedules itself.
        LocationSearcher.locationSearcher()?.lastList
            ?.let { shops ->
                updateList(shops)
                startFetchDataTimer()
            }
            ?: fetchData()


    }

    private fun startFetchDataTimer() {
        // fetch new data after REFRESH_TIME.
        fetchHandler.postDelayed(fetchRunnable, REFRESH_TIME)
    }

    /**
     * With no known location no search is requested, but the timer is still rescheduled, so
     * polling goes on until a location arrives.
     */
    private fun fetchData() {
        if (!running) return;

        if (lastLocation != null) {
            val locationSearcher = LocationSearcher.locationSearcher();
            // The hosting activity must be a BaseMessageActivity or this cast throws.
            locationSearcher?.doLocationSearch(activity as BaseMessageActivity, lastLocation)
        }

        startFetchDataTimer()
    }

    /**
     * Callbacks the adapter invokes for row actions; it also reads lastLocation through
     * getLastLocation.
     */
    private val shopListInteractionListener: ShopListInteractionListener = object : ShopListInteractionListener {

        override fun onEnterClicked(shop: Shop) {
            openShop(shop.id)
            val bundle = Bundle()
            bundle.putString("value", shop.name)
            FirebaseHelper.getFirebaseAnalytics(context).logEvent("enter_shop", bundle)
        }

        override fun onNavigationClicked(shop: Shop) {
            val location = shop.location
            // Locale.ROOT keeps a dot as the decimal separator on any device; for example 1.5 and
            // 2.25 become query=1.50000000,2.25000000&z=13.
            val latLong = String.format(
                Locale.ROOT,
                "query=%.8f,%.8f&z=13",
                location.latitude,
                location.longitude
            )
            val uri = Uri.parse("https://www.google.com/maps/search/?api=1&$latLong")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        override fun onFavoriteClicked(shop: Shop) {
            if (isAdded)
            {
                // Toggles the favorite and returns true when the shop is now a favorite;
                // reloadShops then moves it into or out of the top group.
                val favorite = LocalStore.addOrRemoveShopFavorite(requireContext(), shop.id);
                reloadShops()
                if(favorite)
                {
                    // Looked up after the re-sort so the scroll targets the shop's new position.
                    val indexOfShop = shops.indexOf(shop);
                    binding.shopList.layoutManager?.scrollToPosition(indexOfShop)
                }
            }

        }

        override fun onInfoClicked(shop: Shop) {
            ShopInfoDialogFragment.start(activity!!, shop.id, shop.listImage)
        }

        override fun getLastLocation(): Location? {
            return lastLocation
        }
    }

    /**
     * Uses the override when one is set, otherwise starts ShopActivity for the shop.
     */
    private fun openShop(shopId: Long) {
        val override = overrideOpenShop;
        if (override != null) {
            override.call(shopId);
        } else {
            ShopActivity.start(requireActivity(), shopId)
        }
    }

    private fun updateList(shopCollectionResponse: CollectionResponse<Shop>?) {
        // While a search is typed, the filtered list on screen is left alone and only allShops is
        // updated, so new results appear on the next keystroke or reset.
        if (binding.searchField.text.toString().count() == 0) {
            shops.clear()
            sortResult(shopCollectionResponse?.items);
        }

        allShops!!.clear();
        allShops!!.addAll(shopCollectionResponse!!.items);

        shopListAdapter?.notifyDataSetChanged()

        //Keep the list loading for at least a while
        if (binding.readyLayout.visibility != View.VISIBLE) {
            // Only the first result gets here, since setBusy(false) makes readyLayout visible; the
            // 3 second delay keeps the loading view up, and the check skips it if the view is
            // gone.
            Handler().postDelayed({
                if (isAdded && _binding != null) setBusy(false)
            }, 3000L)
        }
    }

    /**
     * Case-insensitive substring match on shop names, so "cafe" matches "Corner Cafe"; an empty
     * string matches every shop and gives back the full list.
     */
    private fun searchShop(s: CharSequence) {
        val filteredList = ArrayList<Shop>()

        for (shop in allShops) {
            if (shop.name.contains(s, true)) {
                filteredList.add(shop);
            }
        }

        shops.clear();

        if (filteredList.isEmpty())
            binding.noShopsFoundTv.visibility = View.VISIBLE
        else
            binding.noShopsFoundTv.visibility = View.GONE

        sortResult(filteredList)
        shopListAdapter?.notifyDataSetChanged();
    }

    /**
     * Re-sorts the current contents of shops after a favorite or location change; the copy is
     * needed because sortResult appends to shops.
     */
    private fun reloadShops()
    {
        val temp = arrayListOf<Shop>()
        temp.addAll(shops)
        shops.clear();
        sortResult(temp)
        shopListAdapter?.notifyDataSetChanged();
    }

    /**
     * Shows either the loading layout or the ready layout, never both.
     */
    private fun setBusy(busy: Boolean) {
        binding.loadingLayout.visibility = if(busy) View.VISIBLE else View.GONE
        binding.readyLayout.visibility = if(busy) View.GONE else View.VISIBLE
    }

    /**
     * Appends listToSort to shops in three groups, favorites, then shops ModelHelper reports
     * active, then the rest, each keeping its input order, so callers must clear shops first. A
     * favorite goes to the first group even when closed. Does nothing when detached, since
     * requireContext would throw, or when the list is null.
     */
    private fun sortResult(listToSort: List<Shop>?) {
        if (!isAdded || listToSort == null) return;

        val favoriteList = arrayListOf<Shop>()
        val openList = arrayListOf<Shop>()
        val closedList = arrayListOf<Shop>()

        for (shop in listToSort) {
            val isFavorite = LocalStore.isShopFavorite(requireContext(), shop.id);
            if (isFavorite)
                favoriteList.add(shop)
            else if (ModelHelper.shopIsActive(shop))
                openList.add(shop)
            else
                closedList.add(shop);
        }

        shops.addAll(favoriteList);
        shops.addAll(openList);
        shops.addAll(closedList);
    }

    /**
     * Called when the search field loses focus; clearing focus afterwards makes sure the field
     * does not keep it.
     */
    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchField.windowToken, 0)
        binding.searchField.clearFocus()
    }
}
