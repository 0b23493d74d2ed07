/*
 * Hosts the main ViewPager screen and coordinates the work around it. On creation it secures the
 * window, posts the push token, checks the app version against server config and runs the location
 * permission flow. Success of that flow starts location tracking and only then builds the pager on
 * page 1 and loads orders. Location fixes are published through locationSubject, and a shop's
 * cover photo can be cross-faded in as a background behind the content. Results from the shop and
 * scanner activities switch pages or open a shop, while every other request code and all
 * permission results are forwarded to the promise helpers.
 */
package se.belvato

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.FailCallback

import se.belvato.barcodescanner.BarcodeScannerHelper
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MainActivityBinding
import se.belvato.barcodescanner.ScanInstantOrderActivity
import se.belvato.checkout.OrderConfirmationFragment
import se.belvato.checkout.OrderConfirmationFragmentListener
import se.belvato.common.BaseInputActivity
import se.belvato.common.MessageViewInteractionListener
import se.belvato.discovery.LocationObserver
import se.belvato.fcm.PejFirebaseInstanceIdService
import se.belvato.help.FirstOrderOverlayFragment
import se.belvato.helpers.ImageHelper
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.BubblShop
import se.belvato.models.Order
import se.belvato.models.responses.ConfigResponse
import se.belvato.models.shared.CollectionResponse
import se.belvato.payment.PaymentHelper
import se.belvato.services.OrderApi
import se.belvato.services.PejAuthService
import se.belvato.services.UtilsApi
import se.belvato.services.core.ApiError
import se.belvato.shared.LocationPermissionActivity
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple
import se.belvato.shared.promise.PermissionsPromise
import se.belvato.shop.ShopActivity
import se.belvato.user.InputActivityViewModel
import se.belvato.view.place.PlacesHelper
import se.belvato.view.util.PejImageHelper

class MainActivity : BaseInputActivity(), OrderConfirmationFragmentListener {
    /**
     * Subscriptions collected here are disposed and the list emptied in onDestroy.
     */
    private val disposables = mutableListOf<Disposable>()

    private var locationObserver: LocationObserver? = null
    /**
     * A BehaviorSubject replays its latest value, so subscribers get this placeholder Location
     * with provider "no_provider" at once, before any real fix arrives from discoverySetup.
     */
    var locationSubject: BehaviorSubject<LocationHolder> = BehaviorSubject.createDefault(LocationHolder(
            Location("no_provider")
    ))

    private var _binding: MainActivityBinding? = null
    /**
     * Throws NullPointerException while _binding is null, which is before createBindingAndModel
     * runs and after onDestroy.
     */
    internal val binding get() = _binding!!
    private var backgroundImageView: ImageView? = null
    private var backgroundShop: BubblShop? = null
    private var mMainPagerAdapter: MainPagerAdapter? = null
    override fun createBindingAndModel(): InputActivityViewModel {
        // The locale is set before the layout is inflated so that views and strings resolve with
        // it.
        setForcedLocale()

        _binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        binding.model = InputActivityViewModel()

        // everything below is related to input / established user and is needed by BaseInputActivity
        authInput = binding.authInput
        // authInput and messageBinding are handed to BaseInputActivity, which drives the input and
        // message views through them.
        messageBinding = binding.messageBinding

        return binding.model as InputActivityViewModel
    }

    fun addViewPagerPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        // The listener must be non-null; the !! throws on null, and the same holds for
        // removeViewPagerPageChangeListener.
        binding.viewPager.addOnPageChangeListener(listener!!)
    }

    override fun onBackPressed() {
        // Back presses are offered in a fixed order: visible nested fragments first, then the
        // input or message overlay, then a return to page 1, and finishing only when already on
        // page 1 with nothing else to close.
        if (popNestedFragment(this.supportFragmentManager)) {
            return
        } else if (binding.model?.isShowInput == true || binding.model?.isShowMessage == true) {
            // The message is hidden and the input model gets its own back handling, so one press
            // can close both.
            binding.model?.isShowMessage = false

            binding.model?.inputModel?.handleBackPressed()

        } else if (binding.viewPager.currentItem != 1) {
            binding.viewPager.currentItem = 1
        } else {
            // finish
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results go only to PermissionsPromise, which resolves the pending permission request,
        // including the one in the location permission flow.
        PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Immersive sticky mode is re-applied each time the window regains focus, for example
            // after a dialog or another activity returns.
            PejStyleUtils.setImmersiveStickyWindow(this)
        }
    }

    override fun orderConfirmationCancel(id: Long, isShowError: Boolean, errorMessage: String?) {
    }

    override fun orderConfirmationSuccess(order: Order?) {
        // A confirmed order moves the pager to page 2, the same page used after
        // SHOP_RESULT_ORDER_CREATED.
        page = 2
    }

    fun removeViewPagerPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        binding.viewPager.removeOnPageChangeListener(listener!!)
    }

    /**
     * Reads and writes the pager's current item directly, so setting it behaves like a user page
     * switch and fires page change listeners.
     */
    var page: Int
        get() = binding.viewPager.currentItem
        set(page) {
            binding.viewPager.currentItem = page
        }

    fun togglePage(page1: Int, page2: Int) {
        // Switches to page2 only when page1 is showing, otherwise to page1; for example
        // togglePage(1, 2) goes 1 to 2 and 2 to 1, while from page 0 it goes to 1.
        page = if (page == page1) page2 else page1
    }

    fun backgroundShopClear() {
        // The view is faded out and removed asynchronously, so the reference is dropped at once
        // and a later backgroundShopSet starts fresh.
        if (backgroundShop != null) {
            backgroundShop = null

            fadeOutBackground(backgroundImageView)
            backgroundImageView = null
        }
    }

    fun backgroundShopSet(bubblShop: BubblShop) {
        // The check is by identity, so a different BubblShop object for the same shop still
        // reloads the background.
        if (backgroundShop !== bubblShop) {
            val w = binding.root.width
            val h = binding.root.height

            // Before the first layout the root has zero size, and the image target needs real
            // dimensions.
            if (w < 1 || h < 1) {
                // wait for the layout to get a size before loading the background
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself before retrying, so the retry runs only once
                        // per registration.
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        backgroundShopSet(bubblShop)
                    }
                })
            } else {
                // backgroundShop is only recorded once a size is known, which keeps the identity
                // check above from skipping a load that was deferred.
                backgroundShop = bubblShop

                // The previous view stays visible until the new image has loaded, so the two
                // cross-fade rather than flashing an empty background.
                val oldBackgroundImageView = backgroundImageView

                val imageView = ImageView(this)
                imageView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                backgroundImageView = imageView

                // The larger side is requested so the image covers the screen in either
                // orientation; a 1080 by 1920 root asks for 1920.
                val coverOrLogoSize = if (w > h) w else h
                bubblShop.coverPhoto?.let {
                    ImageHelper.setServingImage(this@MainActivity, it, coverOrLogoSize, false, object : SimpleTarget<Bitmap>(w, h) {
                        override fun onResourceReady(logoImage: Bitmap, transition: Transition<in Bitmap>?) {
                            imageView.setImageBitmap(logoImage)
                            // The new image fades in over 300 ms while the old one fades out over
                            // the same 300 ms in fadeOutBackground.
                            PejImageHelper.fadeIn(imageView, 300, 0f)
                            fadeOutBackground(oldBackgroundImageView)
                        }
                    })
                }
                // Without a cover photo nothing will load, so the old background is faded out
                // right away and the new view stays empty.
                if (bubblShop.coverPhoto == null) fadeOutBackground(oldBackgroundImageView)

                (binding.root as CoordinatorLayout).addView(imageView, 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SHOP_REQUEST_CODE is reserved with ActivityPromise in onCreate, so its results are handled here and
        // never forwarded.
        if (requestCode == Constants.SHOP_REQUEST_CODE) {
            when (resultCode) {
                Constants.SHOP_RESULT_ORDER_CREATED -> {
                    if (FirstOrderOverlayFragment.shouldShowFirstOverlay(this)) {
                        showOverlayFragment()
                    }

                    page = 2
                }
                Constants.SHOP_RESULT_COUNTER_ORDER_CREATED -> {
                    if (FirstOrderOverlayFragment.shouldShowCollectSliderOverlay(this)) {
                        showOverlayFragment()
                    }

                    page = 1
                }
                else -> {
                    // Any other shop result only acts when it carries the startQRScanner extra.
                    if (data?.getBooleanExtra("startQRScanner", false) == true) {
                        // The scanner's result comes back under REQ_SCAN_RESULT_CODE and opens the shop.
                        startActivityForResult(Intent(this, ScanInstantOrderActivity::class.java), BarcodeScannerHelper.REQ_SCAN_RESULT_CODE)
                    }
                }
            }
        } else if (requestCode == BarcodeScannerHelper.REQ_SCAN_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only a RESULT_OK scan with data reaches here; a missing instantOrderDataKey extra is
            // ignored.
            val instantOrderData = data.getStringExtra("instantOrderDataKey")

            if (instantOrderData != null) {
                ShopActivity.start(this@MainActivity, instantOrderData)
            }
        } else {
            // Every request code not handled above is passed to ActivityPromise, which settles the
            // promise that made that request, such as LocationPermissionActivity.start.
            ActivityPromise.activityPromiseHandle().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Block screenshots and insecure displays
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Keeps ActivityPromise from issuing SHOP_REQUEST_CODE for its own requests.
        ActivityPromise.activityPromiseHandle().addReservedRequestCode(Constants.SHOP_REQUEST_CODE)

        // Pages within two positions of the current one stay created, so from page 1 both
        // neighbours stay alive when the pager switches.
        binding.viewPager.offscreenPageLimit = 2

        // The token is posted once on start and again each time PejAuthService.userId emits, so it
        // is re-sent after the user changes.
        PejFirebaseInstanceIdService.postToken()

        disposables.add(PejAuthService.userId.observeOn(AndroidSchedulers.mainThread())
                .subscribe { PejFirebaseInstanceIdService.postToken() })
        // The version check runs in parallel with the permission flow and can block the app on its
        // own.
        checkVersion()

        // The pager is only built after the permission flow succeeds; if it fails, the activity
        // finishes and is never set up.
        LocationPermissionActivity.start(this).then(DoneCallback<ActivityResultTuple?> { discoverySetup() }, FailCallback<Throwable?> { finish() })
        PejStyleUtils.setImmersiveStickyWindow(this)

        // The Google Pay support check runs on every creation.
        PaymentHelper.checkGooglePaySupport(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        for (d in disposables) {
            d.dispose()
        }
        disposables.clear()

        // Clearing the binding lets the delayed order retry in fetchOrders see that the activity
        // is gone.
        _binding = null
    }

    private fun checkVersion() {
        // versionCode is compared to the config: if minVersion were 760 a blocking message would
        // show, and if minVersion were 700 and recommendedVersion 800 only the update suggestion
        // would show.
        val versionCode = 757L
        UtilsApi.utilsService().configGet(true).then(DoneCallback<ConfigResponse> { configResponse ->
            if (versionCode < configResponse.minVersion) {
                val title = getString(R.string.version_too_old_title)
                val message = getString(R.string.version_too_old_text)
                // Accepting opens the store and finishes the activity, so the app cannot be used
                // below minVersion.
                displayOkMessage(title, message, true, object : MessageViewInteractionListener {
                    override fun onClickAccept() {
                        goToGooglePlay()
                        finish()
                    }
                })
            } else if (versionCode < configResponse.recommendedVersion) {
                // The Snackbar duration is given in milliseconds, so the suggestion stays for 15
                // seconds and the user can keep using the app.
                val updateLaterSnackBar = Snackbar.make(findViewById<View>(android.R.id.content), getString(R.string.version_recommended_text), 15000)
                updateLaterSnackBar.setAction(getString(R.string.version_recommended_action)) { goToGooglePlay() }.setActionTextColor(Color.GREEN).show()
            }
        })
    }

    private fun discoverySetup() {
        // Every location change replaces the subject's value with a new holder and also updates
        // PlacesHelper.
        locationObserver = object : LocationObserver() {
            override fun onLocationChanged(location: Location) {
                locationSubject.onNext(LocationHolder(location))
                PlacesHelper.updateUserLocation(location)
            }
        }.also { it.start(this) }

        // The pager is built only after tracking starts, so its pages can rely on locationSubject
        // being fed.
        setupMainPager()
    }

    fun fadeOutBackground(finalFadeOutView: ImageView?) {
        // A null view is ignored, so callers can pass an absent previous background.
        if (finalFadeOutView != null) {
            PejImageHelper.fadeOut(finalFadeOutView, 300, object : PejImageHelper.FadeCallback {
                override fun onFaded() {
                    // After the 300 ms fade the bitmap is cleared and the view detached from the
                    // root.
                    PejImageHelper.clearImageView(finalFadeOutView)
                    (binding.root as CoordinatorLayout).removeView(finalFadeOutView)
                }
            })
        }
    }

    private fun fetchOrders() {
        // Nothing is fetched when logged out, and no retry is scheduled.
        if (PejAuthService.isLoggedIn) {
            // Completed orders are listed first, and the DonePipe starts the active-orders request
            // only after that call succeeds.
            OrderApi.orderService().listCustomerCompleted("id,status,timeCreated,shops.name,total,verification,currency",
                    null, false, null).then(DonePipe<CollectionResponse<Order>, CollectionResponse<Order>, ApiError, Void> {
                OrderApi.orderService().listCustomerActive("deliveryOption,deliveryTime,id,items.**,items.item.**,status,shopIds,table,timeCreated,timeUpdated,tipAmount,total,verification,currency",
                        null, false, null)
            }).fail(FailCallback<ApiError> { e ->
                // retry later
                val h = Handler()
                // A failure of either request retries the whole chain after 10 seconds, but only
                // while the activity still has its binding.
                h.postDelayed({ if (_binding != null) fetchOrders() }, 10000)
            })
        }
    }

    fun goToGooglePlay() {
        try {
            // The store app is tried first, and the web store page is opened only when no activity
            // handles the market URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Searches visible fragments depth first. An OrderConfirmationFragment can consume the press
     * itself, while any other fragment has its child fragments searched. The result is false when
     * fm is null, has no fragments, or no fragment consumes the press.
     */
    private fun popNestedFragment(fm: FragmentManager?): Boolean {
        if (fm != null) {
            val fragmentList = fm.fragments
            if (fragmentList.isNotEmpty()) {
                for (fragment in fragmentList) {
                    if (fragment != null && fragment.isVisible) {
                        if (fragment is OrderConfirmationFragment) {
                            if (fragment.onBackPressed()) {
                                return true
                            }
                        } else {
                            if (popNestedFragment(fragment.childFragmentManager)) {
                                return true
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    private fun setForcedLocale() {
        val forcedLocaleCode =
            "";
        // With a non-empty code the locale becomes the default and is written into the resources'
        // configuration.
        if (forcedLocaleCode.isNotEmpty()) {
            val locale = Locale(forcedLocaleCode)
            Locale.setDefault(locale)

            val res = this.resources
            res?.let {
                val conf = Configuration(it.configuration)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // LocaleList exists only from API 24, so on older devices only the default
                    // Locale changes here.
                    conf.setLocales(LocaleList(locale))
                }

                res.updateConfiguration(conf, res.displayMetrics)
            }

        }
    }

    private fun setupMainPager() {
        mMainPagerAdapter = MainPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = mMainPagerAdapter
        // The pager starts on page 1, which is also where back presses return before finishing.
        binding.viewPager.currentItem = 1

        fetchOrders()
    }

    private fun showOverlayFragment() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.overlay_container, FirstOrderOverlayFragment.newInstance(), "firstOrderOverlayFragment")
                .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        val pejCategories: List<Int>
            get() = ArrayList()

        @JvmStatic
        val pejServices: List<String>
            get() {
                // Each access builds a new list holding the single entry "proximity_orders".
                val list = ArrayList<String>()
                list.add("proximity_orders")
                return list
            }
    }
}
