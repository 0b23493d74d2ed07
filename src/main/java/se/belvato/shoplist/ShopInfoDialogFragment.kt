/*
 * Shows a shop's information in a full-screen dialog, with a list, a map and a web view panel that
 * slides up from below the screen. onCreate reads the shop id and an optional list image from the
 * arguments that start writes. onCreateView builds the binding and the web view, then
 * setupSubscriptions loads the shop, opening hours and links and installs a ShopInfoAdapter. The
 * list holders call back through interactionListener, which keeps the map view, binds the week,
 * opens links and closes panels. onDestroy releases the map, the subscriptions and the binding.
 */
package se.belvato.shoplist

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.MapView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopInfoDialogBinding
import se.evvinor.pej.databinding.ShopInfoFooterRowBinding
import se.belvato.common.translateAnim
import se.belvato.helpers.PejStyleUtils
import se.belvato.helpers.SystemUtils
import se.belvato.models.Week
import se.belvato.models.shared.ServingImage
import se.belvato.models.shared.ShopInfoLink
import se.belvato.services.PejShopService
import se.belvato.services.ShopApi
import se.belvato.services.ShopRxService
import se.belvato.view.util.PejImageHelper
import se.belvato.view.util.pejDisplaySize

class ShopInfoDialogFragment : DialogFragment() {

    /**
     * Null before onCreateView and after onDestroy; the binding getter throws while it is null, so
     * the async callbacks check _binding instead.
     */
    private var _binding: ShopInfoDialogBinding? = null
    private var shopId = 0L
    private var mapView: MapView? = null
    private var mapViewBundle: Bundle? = null
    /**
     * Full display height, used as the off-screen offset of the web view container.
     */
    private var screenHeight = 0f
    private val disposables = ArrayList<Disposable>()
    /**
     * Set by the subscription and read when the footer binds its opening hours.
     */
    private var week: Week? = null
    /**
     * Used once: onHeaderImageCreated sets it on the header and then clears it, so later header
     * bindings leave the image alone.
     */
    private var startListImage: ServingImage? = null
    private val binding get() = _binding!!
    /**
     * Its methods read binding, so they must only run while the view exists.
     */
    private val interactionListener: ShopInfoInteractionListener = createInteractionListener()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog!!.window!!.attributes.windowAnimations = R.style.PullInBottomWindowAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "shop_id" key must match the one start writes; if the key is missing, Bundle.getLong
        // gives 0.
        arguments!!.let { bundle ->
            shopId = bundle.getLong("shop_id")
            bundle.getString(ARG_LIST_IMAGE)?.let {
                startListImage = ServingImage.fromJson(it)
            }
            val display = pejDisplaySize(requireContext())
            screenHeight = display.y.toFloat()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go to onBackButtonPressed first, and the dialog's own handling runs only
        // when that returns false.
        object : Dialog(requireContext()) {

            override fun onBackPressed() {
                if (!onBackButtonPressed()) {
                    super.onBackPressed()
                }
            }

        }.apply {
            setCanceledOnTouchOutside(false)
            // On API 23 and below the dialog returns early, without the no-title, transparent or
            // immersive setup and without restoring mapViewBundle, so the map starts with no saved
            // state there.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return this
            }

            requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                PejStyleUtils.setImmersiveStickyWindow(it)
            }

            if (savedInstanceState != null) {
                // The restored map state is kept until setMap passes it to MapView.onCreate.
                mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY)
            }

            return this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ShopInfoDialogBinding.inflate(inflater).apply {
            shopInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            hdrFrameLayout.headerText = getString(R.string.information)
            hdrFrameLayout.setOnClickListener { interactionListener.onCloseClicked() }

            setModel(ShopInfoHeaderViewModel(interactionListener))
            // The container starts one screen height down, off screen; onCloseClicked animates it
            // back to this same offset.
            webViewContainer.translationY = screenHeight
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // The busy flag stays set until the page finishes loading.
                    model?.isBusy = false
                }

            }
        }

        // This must come after setModel, because setupSubscriptions does nothing without a header
        // model.
        setupSubscriptions()

        return binding.root
    }

    override fun onDestroy() {
        // The map is paused and destroyed before super.onDestroy. Disposing the subscriptions
        // keeps their callbacks from touching the released binding.
        mapView?.onPause()
        mapView?.onDestroy()
        mapView = null
        super.onDestroy()
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            // The window is stretched to full screen on every resume.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        (outState.getBundle(MAP_VIEW_BUNDLE_KEY)
                ?: Bundle().also { outState.putBundle(MAP_VIEW_BUNDLE_KEY, it) }).let {
                    mapView?.onSaveInstanceState(it)
                }
    }

    private fun setMap(map: MapView?) {
        // The map view is created with the saved state and resumed at once, since the fragment is
        // already running when a holder reports it.
        mapView = map?.apply { onCreate(mapViewBundle) }
        mapView?.onResume()
    }

    /**
     * Returns true when it consumed the press by closing the visible web view; false lets the
     * dialog handle back, which dismisses it.
     */
    fun onBackButtonPressed(): Boolean {
        binding.model?.let {
            if (it.isWebViewVisible) {
                interactionListener.onCloseClicked()
                return true
            }
        }

        return false
    }

    private fun createInteractionListener() = object : ShopInfoInteractionListener {

        override fun onBindWeek(binding: ShopInfoFooterRowBinding) {
            // Footer binding can happen after the fragment is detached, in which case nothing is
            // bound.
            if (!isAdded || context == null) {
                return
            }

            // Without loaded opening hours the footer hides that section and does not leave an old
            // adapter showing.
            week?.let {
                binding.week.adapter = WeekRecycleAdapter(context!!, it).apply { setHasStableIds(true) }
                binding.model?.isOpeningHoursVisible = true
            } ?: binding.model?.let { it.isOpeningHoursVisible = false }

        }

        override fun onCloseClicked() {
            if (binding.model?.isWebViewVisible == true) {
                // Closing the web view slides it down over 300 ms, clears its form data, history
                // and cache and loads a blank page; only when no web view is showing does the
                // dialog dismiss.
                binding.webViewContainer.translateAnim(startDelay = 0, duration = 300, isYTrans = true, translate = screenHeight)?.start()
                binding.model?.isWebViewVisible = false
                binding.webView.clearFormData()
                binding.webView.clearHistory()
                binding.webView.clearCache(true)
                binding.webView.loadUrl("about:blank")
            } else {
                dismissAllowingStateLoss()
            }
        }

        override fun onMapViewCreated(mapView: MapView) {
            setMap(mapView)
        }

        override fun onLinkInteraction(externalLink: ShopInfoLink) {
            // Links without a URL are ignored. Any exception from starting the activity, such as
            // no app handling the URI, is swallowed.
            val url = externalLink.url ?: return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (ex: Exception) {
                //Intentionally left blank
            }
        }


        override fun onHeaderImageCreated(headerImage: ImageView) {
            val width = SystemUtils.getDisplaySize(context).x

            // The image is sized to the full display width.
            startListImage?.let {
                PejImageHelper.setServingImage(headerImage, it, width, false)
                startListImage = null
            }
        }
    }


    private fun setupSubscriptions() {

        fun getOpeningHours() = ShopRxService.getOpeningHours(shopId, 10000)

        // The busy flag keeps a second call from starting a second load.
        binding.model?.let { headerModel ->
            if (headerModel.isBusy) {
                return
            }

            headerModel.isBusy = true

            val openingHours = getOpeningHours()
            val shopLinks = PejShopService.shopInfo(shopId)

            // The shop request runs first. combineLatest then emits once both opening hours and
            // links have emitted, and again on each later emission, rebuilding the adapter each
            // time.
            ShopApi.shopService().get(shopId.toString(), false).then { shop ->
                disposables.add(Observables.combineLatest(openingHours, shopLinks)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            if (!isAdded || _binding == null) {
                                return@subscribe
                            }

                            week = result.first
                            // Null links give an adapter with only the header and footer rows.
                            val shopLinkList = result.second.nullable?.links
                            binding.shopInfo.adapter = ShopInfoAdapter(shop, shopLinkList, interactionListener)
                            binding.model?.isBusy = false
                        }, {
                            // On error only the busy flag is cleared, and the list keeps whatever
                            // adapter it had.
                            if (_binding != null) {
                                binding.model?.isBusy = false
                            }
                        }))
            }
        }
    }

    companion object {
        private const val ARG_LIST_IMAGE = "list_image"
        private const val MAP_VIEW_BUNDLE_KEY = "map_view_bundle_key"

        @JvmStatic
        fun start(activity: FragmentActivity, shopId: Long, listImage: ServingImage?) {
            activity.supportFragmentManager.let {
                ShopInfoDialogFragment().apply {
                    arguments = Bundle().apply {
                        putLong("shop_id", shopId)
                        listImage?.toJson()?.let {
                            putString(ARG_LIST_IMAGE, it)
                        }
                    }
                    show(it, "dialog")
                }
            }
        }
    }
}
