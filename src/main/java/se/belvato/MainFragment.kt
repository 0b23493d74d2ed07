/*
 * Shows nearby shops in a horizontally snapping carousel, or swaps in a child ShopListFragment
 * when there are none. The centred carousel item drives the host MainActivity's background and the
 * bubble and info buttons. Shops come from BubblManager: its change listener and onResume call
 * updateShops, which refills the shared shops list in place at most once per second and then
 * refreshes visibility, background and adapter. Starting the fragment subscribes to MainActivity's
 * locationSubject to run location searches, with a 5-second Timer fallback that searches without a
 * received location when no emission has started one. The fragment also reads and sets
 * MainActivity's page, and listeners registered in onCreateView are removed in onDestroyView.
 */
package se.belvato

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MainFragmentBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.BaseMessageActivity
import se.belvato.discovery.BubblManager
import se.belvato.discovery.BubblShopRecycleAdapter
import se.belvato.discovery.LocationSearcher
import se.belvato.helpers.ModelHelper
import se.belvato.helpers.PagingSnapHelper
import se.belvato.models.BubblShop
import se.belvato.models.Order
import se.belvato.models.Shop
import se.belvato.orders.setVisibleOrGone
import se.belvato.services.OrderApi
import se.belvato.services.PejShopService
import se.belvato.services.listeners.CollectionListener
import se.belvato.services.listeners.UpdateListener
import se.belvato.shop.ShopActivity
import se.belvato.shoplist.ShopInfoDialogFragment
import se.belvato.shoplist.ShopListFragment
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDisplaySize

/**
 * Fragment showing a carousel of nearby shops,
 * or a shop list when no nearby shops are found.
 */
class MainFragment : Fragment() {

    /**
     * Nullable backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, so delayed and async callbacks in this class check it or isAdded before
     * touching views.
     */
    private var _binding: MainFragmentBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Holds the location subscriptions made by discoverNearbyShops; onStop disposes and clears
     * them, so each onStart begins with one fresh subscription.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Assigned once in onCreateView; afterwards updateShops only clears and refills it, so the
     * object handed to the adapter is never replaced. Adapter positions index straight into it.
     */
    private lateinit var shops: ArrayList<BubblShop>
    private var shopAdapter: BubblShopRecycleAdapter? = null
    private var shopAdapterLayoutManager: PejLinearLayoutManager? = null

    /**
     * Last centred adapter position, kept so getBestAdapterPosition still has an answer when no
     * child sits at the centre; -1 means none.
     */
    private var oldAdapterPosition = -1

    /**
     * Wall-clock millis of the last update that actually ran; starting at 0 lets the first
     * updateShops call pass the one-second throttle.
     */
    private var lastUpdate: Long = 0L
    private var lastShopId: Long? = null
    private var shopChangeListener: UpdateListener? = null
    private var activeOrderListener: CollectionListener<Order>? = null
    private var timer: Timer? = null
    /**
     * Set once a location emission starts a search; the timeout fallback skips its own search when
     * this is true.
     */
    private var isSearchActive = false
    /**
     * Most recent non-null location from locationSubject, reused by onResume to rerun the search
     * when LocationSearcher has no list yet.
     */
    private var lastLocation: Location? = null
    /**
     * Non-null exactly while updateListVisibility has added the child list fragment and not yet
     * removed it.
     */
    private var shopListFragment: ShopListFragment? = null

    /**
     * Builds the child list with an override so opening a shop starts ShopActivity from this
     * fragment's activity, and does nothing once this fragment is detached.
     */
    private fun createShopListFragment() {
        shopListFragment = ShopListFragment
            .newInstance().apply {
                setOverrideOpenShop(object : ShopListFragment.OverrideOpenShop {
                    override fun call(shopId: Long?) {
                        if (this@MainFragment.isAdded && this@MainFragment.activity != null) {
                            ShopActivity.start(this@MainFragment.requireActivity(), shopId)
                        }
                    }
                })
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainFragmentBinding.inflate(inflater)

        val width = requireContext().resources.getDimensionPixelOffset(R.dimen.shopRecycleWidth)
        val margin = requireContext().resources.getDimensionPixelOffset(R.dimen.shopRecycleMargin)
        val size = pejDisplaySize(requireContext())
        // Side padding lets the first and last item reach the centre: half the screen width left
        // after one item plus its margin. Example: display 1080 px, item 300, margin 40 gives
        // (1080 - 300 - 40) / 2 = 370 px per side.
        val padding = (size.x - width - margin) / 2

        // Hidden until we have finished list of BubblShop:s
        binding.bubbleButton.visibility = View.GONE
        binding.bubblShops.visibility = View.GONE
        binding.infoButton.visibility = View.GONE

        // Hard set the padding on left and right side of view
        // to let the first and last item be scrolled to center
        binding.bubblShops.setPadding(padding, 0, padding, 0)

        // Starts from a new ArrayList holding BubblManager's current shops, which the adapter and
        // all click handlers index.
        shops = ArrayList(BubblManager.bubblManager().listShops())
        shopAdapter = BubblShopRecycleAdapter(
            shops,
            resources.getDimensionPixelOffset(R.dimen.shopRecycleImageInnerSize),
            context?.getDrawable(R.drawable.circle_white)
        )

        shopAdapterLayoutManager = PejLinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            400
        )
        binding.bubblShops.layoutManager = shopAdapterLayoutManager
        binding.bubblShops.adapter = shopAdapter

        // We need to snap each scroll/fling to item.
        val snapHelper: SnapHelper = PagingSnapHelper()

        // setup to snap to center scroll
        snapHelper.attachToRecyclerView(binding.bubblShops)
        binding.bubblShops.onFlingListener = snapHelper

        // Item taps find the shop by id rather than by position. Active shops open ShopActivity
        // animated from the bubble button, and inactive ones open the info dialog. A null id or an
        // id not in the list does nothing.
        shopAdapter?.setOnClickListener(object : BubblShopRecycleAdapter.OnClickListener {
            override fun onClick(v: View, id: Long?) {
                if (isAdded) {
                    val shop = shops.firstOrNull { it.id == id }
                    if (shop?.id != null) {
                        if (shop.isActive) {
                            startShopActivity(shop.id!!, binding.bubbleButton)
                        } else {
                            ShopInfoDialogFragment.start(
                                requireActivity(),
                                shop.id!!,
                                null
                            )
                        }
                    }
                }
            }
        })

        // Acts on the centred shop only while the activity is on page 1: an active shop with an id
        // opens ShopActivity, anything else opens the info dialog.
        binding.bubbleButton.setOnClickListener {
            val bestAdapterPosition = getBestAdapterPosition()

            if (page == 1 && bestAdapterPosition != -1) {
                val shop = shops[bestAdapterPosition]

                if (shop.id != null && shop.isActive) {
                    startShopActivity(shop.id!!, binding.bubbleButton)

                } else {
                    ShopInfoDialogFragment.start(
                        requireActivity(),
                        shop.id!!,
                        null
                    )
                }
            }
        }

        // Opens the info dialog for the centred shop whatever its active state, again only on page
        // 1.
        binding.infoButton.setOnClickListener {
            val bestAdapterPosition = getBestAdapterPosition()

            if (page == 1 && bestAdapterPosition != -1) {
                val shop = shops[bestAdapterPosition]
                ShopInfoDialogFragment.start(
                    requireActivity(),
                    shop.id!!,
                    null
                )
            }
        }

        // Defers the first carousel-or-list decision by 10 ms on the main thread, after
        // onCreateView has returned; updateListVisibility returns early if the fragment is
        // detached or the view is gone by then.
        Handler(Looper.getMainLooper()).postDelayed({ updateListVisibility() }, 10)

        // Kept in a field so that the same instance can be removed in onDestroyView.
        shopChangeListener = UpdateListener { updateShops() }
        BubblManager.bubblManager().addShopChangeListener(shopChangeListener)

        // Each scroll-state change recomputes the centred shop and updates the activity
        // background.
        binding.bubblShops.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (isAdded) {
                    updateBackground()
                }
            }
        })

        OrderApi.orderService().addCustomerListActiveListener(activeOrderListener)

        // The same listener object is removed in onDestroyView; both calls do nothing when the
        // host is not MainActivity.
        addParentPageChangeListener(onPageChangeListener)
        // Toggles between page 1 and page 0, logging an analytics event only when leaving page 1;
        // on any other page the tap does nothing.
        binding.menuButton.setOnClickListener {
            if (page == 1) {
                FirebaseHelper.getFirebaseAnalytics(context)
                    .logEvent("enter_menu", null)
                setPage(0)
            } else if (page == 0) {
                setPage(1)
            }
        }
        // Switches to page 2, but only from page 1.
        binding.orderListButton.setOnClickListener {
            if (page == 1) {
                setPage(2)
            }
        }

        return binding.root
    }

    /**
     * Undoes the registrations from onCreateView using the same objects, then drops the binding so
     * late callbacks see null.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        OrderApi.orderService().removeCustomerListActiveListener(activeOrderListener)
        removeParentPageChangeListener(onPageChangeListener)

        BubblManager.bubblManager().removeShopChangeListener(shopChangeListener)

        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // With a result list already in LocationSearcher, just refresh from BubblManager.
        // Otherwise rerun the search at the last known location. With neither, only the timeout
        // started in onStart can trigger a search.
        if (LocationSearcher.locationSearcher()?.lastList != null) {
            updateShops()
        } else if (lastLocation != null) {
            LocationSearcher.locationSearcher()?.doLocationSearch(
                activity as BaseMessageActivity,
                lastLocation
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the background from the current carousel state, then starts a new timeout and
        // location subscription; onStop disposes the subscription.
        updateBackground()
        discoverNearbyShops()
    }

    override fun onStop() {
        super.onStop()
        // Releases only the subscriptions collected by discoverNearbyShops.
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
    }

    /**
     * Current ViewPager page of the host MainActivity, or -1 when hosted elsewhere or detached, so
     * every page-gated handler does nothing then.
     */
    private val page: Int
        get() {
            val activity = activity
            return if (activity is MainActivity) {
                activity.page
            } else -1
        }

    /**
     * Ignored silently when the host is not MainActivity.
     */
    private fun setPage(page: Int) {
        val activity = activity
        if (activity is MainActivity) {
            activity.page = page
        }
    }

    /**
     * Passes the window coordinates of centerView's top-left corner and its size, together with
     * the root view, so ShopActivity can start its transition from that area.
     */
    private fun startShopActivity(id: Long, centerView: View) {
        //Let it transform from center of view
        val locInt = IntArray(2)
        centerView.getLocationInWindow(locInt)
        ShopActivity.start(
            requireActivity(), id, binding.root,
            locInt[0], locInt[1],
            centerView.width, centerView.height
        )
    }

    /**
     * Only page selection matters: each selected page reruns updateBackground, which leaves the
     * background alone on page 0.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            if (isAdded) {
                updateBackground()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun addParentPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        val activity = activity
        if (activity is MainActivity) {
            activity.addViewPagerPageChangeListener(listener)
        }
    }

    private fun removeParentPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        val activity = activity
        if (activity is MainActivity) {
            activity.removeViewPagerPageChangeListener(listener)
        }
    }

    /**
     * Discover nearby shops from the locations published by the activity
     */
    private fun discoverNearbyShops() {
        // Fall back to a search without location if none has started in time
        startSearchTimeout()

        (activity as? MainActivity)?.locationSubject
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // Emissions without a location are dropped and leave lastLocation unchanged.
                if(it.location == null){
                    return@subscribe
                }

                // Stored before the isAdded check, so onResume can use a location that arrived
                // while the fragment was detached.
                lastLocation = it.location

                if (!isAdded) {
                    // Wait until we are fully added
                    return@subscribe
                }

                // Marks that a search with a received location began, so the pending fallback will
                // not run its own.
                isSearchActive = true
                LocationSearcher.locationSearcher()?.doLocationSearch(
                    activity as BaseMessageActivity,
                    lastLocation
                )

            }?.let(disposables::add)
    }

    /**
     * Cancel the old timeout and schedule a new one that runs a search
     * without location if no location search has started after a delay.
     */
    private fun startSearchTimeout() {
        // Cancels and purges the previous Timer so that at most one fallback is pending; purge
        // drops the cancelled tasks from its queue.
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }

        // run() executes on the Timer's own thread and posts its work to the main thread. After
        // 5000 ms it searches only if no location emission has started a search.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        if (isAdded) {
                            // The fallback search uses a newly built Location rather than
                            // lastLocation.
                            if (!isSearchActive) {
                                LocationSearcher.locationSearcher()?.doLocationSearch(
                                    activity as BaseMessageActivity,
                                    Location("No provider")
                                )
                            }
                        }

                        // Clears the field only if it still points at this Timer. If a later
                        // startSearchTimeout has replaced it, the newer Timer must keep its
                        // pending task.
                        if (timer === this@apply) {
                            timer?.apply {
                                cancel()
                                purge()
                            }
                            timer = null
                        }
                    }
                }
            }, 5000)
        }
    }

    /**
     * We are going with the shop in center of the viewport
     *
     * @return adapter position of the centermost child, or -1 if none
     */
    private fun findCentermostChild(): Int {
        // Searches all currently laid-out children and needs the layout manager set in
        // onCreateView.
        val view = shopAdapterLayoutManager!!.findCentermostChildView(
            0,
            shopAdapterLayoutManager!!.childCount
        )
        return if (view == null) -1 else shopAdapterLayoutManager!!.getPosition(view)
    }

    /**
     * Find the one shop thats in the center
     *
     * @return center adapter position
     */
    private fun getBestAdapterPosition(): Int {
        // Example: a centred child at 3 returns 3 and stores it. With no centred child, nothing
        // stored yet and 5 shops, it returns 0.
        val centerShop = findCentermostChild()

        if (centerShop != -1) {
            oldAdapterPosition = centerShop

        } else if (oldAdapterPosition == -1 && shops.size > 0) {
            oldAdapterPosition = 0
        }

        // Guards against the list shrinking: a stored position of 4 with only 3 shops becomes -1.
        if (oldAdapterPosition >= shops.size) {
            oldAdapterPosition = -1
        }

        return oldAdapterPosition
    }

    /**
     * Image in center of viewport is
     * chosen to be the background focus.
     */
    private fun updateBackground() {
        val activity = activity
        if (activity is MainActivity) {
            // Computed before the page check, so oldAdapterPosition stays current even while page
            // 0 returns early.
            val bestPosition = getBestAdapterPosition()

            if (page == 0) {
                return
            }

            // On page 1 with a centred shop, its cover photo becomes the background if it has one.
            // Every other case except page 0 clears the background.
            if (page == 1 && bestPosition != -1) {
                val shop = shops[bestPosition]
                if (shop.coverPhoto != null) {
                    activity.backgroundShopSet(shop)
                } else {
                    activity.backgroundShopClear()
                }
            } else {
                activity.backgroundShopClear()
            }
        }
    }

    /**
     * Show the shop carousel, or the shop list fragment
     * when there are no shops
     */
    private fun updateListVisibility() {
        // Reached from a delayed post and from updateShops, so it can run after the view has been
        // destroyed.
        if(!isAdded || _binding == null){
            return
        }

        // Only the carousel is hidden here; the bubble and info buttons keep their current
        // visibility.
        if (shops.isEmpty()) {
            binding.bubblShops.visibility = View.GONE

            // The list fragment is added once; later empty updates add nothing more.
            if (shopListFragment == null) {
                createShopListFragment()
                // commitAllowingStateLoss lets the transaction go through even after the
                // fragment's state has been saved, at the cost of it possibly being lost on
                // restore.
                childFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.shop_list_container,
                        shopListFragment!!,
                        "ShopListFragment"
                    )
                    .commitAllowingStateLoss()

                // Some delay to let the fragment commit
                // and rendered on screen
                binding.root.postDelayed(
                    {
                        // The view may be destroyed during the 1000 ms wait, so the binding is
                        // read through its nullable field.
                        if(_binding != null) {
                            _binding?.menuButton?.let {
                                it.setVisibleOrGone(
                                    true
                                )
                            }
                        }
                    },
                    1000
                )
            }

        } else {
            binding.bubbleButton.visibility = View.VISIBLE
            binding.bubblShops.visibility = View.VISIBLE
            binding.infoButton.visibility = View.VISIBLE

            // Removing and nulling the fragment means a later empty list builds a new instance.
            if (shopListFragment != null) {
                // Remove the shopListFragment only if exists
                childFragmentManager
                    .beginTransaction()
                    .remove(shopListFragment!!)
                    .commitAllowingStateLoss()
                shopListFragment = null
            }
        }
    }

    /**
     * Reload the shops from BubblManager, at most once per second
     */
    private fun updateShops() {
        // Example: lastUpdate 9500 and now 10000 gives 500 ms, so this call is skipped.
        val timeSinceLastUpdate = Calendar.getInstance().timeInMillis - lastUpdate

        // A call inside the one-second window is dropped, not deferred; lastUpdate moves only when
        // an update runs.
        if (isAdded && timeSinceLastUpdate >= 1000) {
            // Store the id of the first shop
            if (shops.size > 0) {
                lastShopId = shops[0].id
            }

            // Cleared and refilled in place, so the list object shared with the adapter stays the
            // same.
            shops.clear()

            for (shop in BubblManager.bubblManager().listShops()) {
                shops.add(shop)
            }

            updateListVisibility()

            // ToDo: Only update if changed?
            if (oldAdapterPosition >= shops.size) {
                oldAdapterPosition = -1
            }

            // Runs before notifyDataSetChanged, so the centred position comes from the children
            // laid out for the previous contents.
            updateBackground()
            shopAdapter!!.notifyDataSetChanged()

            // Refresh the button from the online state of the first shop
            if (shops.size > 0) {
                val id = shops[0].id
                if (id != null) {
                    // Checks the online state of the first shop, not the centred one; take(1) ends
                    // the stream after its first emission.
                    PejShopService.shopOnline(id.toLong())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .subscribe { shop: Shop? ->
                            if (isAdded
                                && context != null
                                && _binding != null
                            ) {
                                // An active shop gets the close title and an enabled button;
                                // otherwise the inactive title and a disabled button.
                                if (ModelHelper.shopIsActive(shop)) {
                                    binding.bubbleButton.title = (
                                        requireContext().resources.getString(R.string.shop_list_close)
                                    )
                                    binding.bubbleButton.isEnabled = true
                                } else {
                                    binding.bubbleButton.title = (
                                        requireContext().resources.getString(R.string.shop_list_inactive)
                                    )
                                    binding.bubbleButton.isEnabled = false
                                }
                            }
                        }
                }
            }
            // Stamped right after the online check is started, whatever its later result.
            lastUpdate = Calendar.getInstance().timeInMillis
        }
    }

    /**
     * Creates main fragment for nearby shops.
     *
     * @return create main fragment
     */
    companion object {
        /**
         * JvmStatic exposes this factory as a static method to Java callers; it takes no arguments
         * and sets no Bundle.
         */
        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}
