/*
 * Hosts the payment authorization step of checkout (a card redirect, Swish or Vipps) and waits for
 * the backend order to leave its waiting state. The companion start helpers put the order id and
 * options into extras, and onCreate reads them to pick a path. That path opens an external app or
 * URL and then polls OrderApi through pollOrder, which runs on a main-looper handler with backoff.
 * The outcome is either success(), which finishes with RESULT_OK, or an error layout with a back
 * button. abort and onDestroy clear the shared handler field, and the poll loop checks that field
 * before rescheduling, so clearing it stops polling.
 */
package se.belvato.checkout

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kotlin.math.min

import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ThreeDSecureActivityBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.Order
import se.belvato.models.enums.OrderStatus
import se.belvato.models.enums.PaymentOption
import se.belvato.payment.PaymentHelper
import se.belvato.services.OrderApi
import se.belvato.services.core.ApiError
import se.belvato.services.utils.PromiseHelper
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple
import se.belvato.shared.promise.PermissionsPromise

/**
 * Extra keys written by the companion start helpers and read back in onCreate; ARG_CARD_BRAND is
 * private because only start() writes it.
 */
const val ARG_VIPPS_URL = "arg_vipps_url"
const val ARG_PAYMENT_OPTION = "payment_option"
const val ARG_AUTH_URL = "auth_url"
const val ARG_SWISH_TOKEN = "swish_token"
private const val ARG_CARD_BRAND = "card_brand"

/**
 * Error keys that pollOrder puts on cancel rejections; pollOrderShowingCancel compares the key
 * with the one it expects to choose between cancel text and failure text.
 */
private const val CANCEL_KEY_3D_SECURE = "three_d_secure_aborted"
private const val CANCEL_KEY_SWISH = "swish_aborted"
private const val CANCEL_KEY_VIPPS = "vipps_aborted"

class ThreeDSecureActivity : AppCompatActivity() {

    private var _binding: ThreeDSecureActivityBinding? = null
    /**
     * Throws once onDestroy has nulled _binding, so code that can run after destruction reads
     * _binding directly instead.
     */
    private val binding get() = _binding!!

    /**
     * Reads as 0 when the starting intent has no "orderId" extra.
     */
    private var orderId: Long = 0

    var paymentOption: String? = null
    /**
     * Created lazily by pollOrder. Setting it to null is how abort and onDestroy end polling,
     * because each poll run checks it before posting itself again.
     */
    var handler: Handler? = null

    /**
     * Replaces the stored intent only when the new one carries a different orderId; a missing
     * extra reads as 0 on either side.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val activityIntent = getIntent()

        if (activityIntent == null) {
            setIntent(intent)
        } else {
            val currentOrderId = activityIntent.getLongExtra("orderId", 0)
            val newOrderId = intent?.getLongExtra("orderId", 0)
            if (newOrderId != null && newOrderId != currentOrderId) {
                setIntent(intent)
            }
        }
    }

    @Suppress("Deprecation")
    override fun onBackPressed() {
        abort()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards to the shared handle so that a pending PermissionsPromise can settle.
        PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Restores the immersive window whenever focus comes back, for example on return from the
        // external payment app.
        if (hasFocus) {
            PejStyleUtils.setImmersiveStickyWindow(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded first so that redirects started through ActivityPromise (the card path)
        // resolve their promises. Vipps is launched with startActivityForResult and is handled
        // below.
        ActivityPromise.activityPromiseHandle()
            .onActivityResult(requestCode, resultCode, data)
        if (requestCode == vippsRequestCode) {
            // The Vipps result code is ignored; the order status fetched by polling decides the
            // outcome.
            pollOrderShowingCancel(CANCEL_KEY_VIPPS, R.string.payment_selector_user_cancelled_vipps)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ThreeDSecureActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Animation transitions.
        overridePendingTransition(R.anim.pull_in_top, R.anim.push_out_bottom)

        // OrderID
        orderId = intent.getLongExtra("orderId", 0)

        // PaymentOption
        paymentOption = intent.getStringExtra(ARG_PAYMENT_OPTION)

        // Check if there is an url in the intent.
        val href = intent.getStringExtra(ARG_AUTH_URL)
        val cardBrand = intent.getStringExtra(ARG_CARD_BRAND)
        val token = intent.getStringExtra(ARG_SWISH_TOKEN)
        val vippsURL = intent.getStringExtra(ARG_VIPPS_URL)

        // View
        setWaitingText(paymentOption, cardBrand)
        binding.threeDSecureBackButton.setOnClickListener { abort() }
        binding.closeButton.setOnClickListener { abort() }
        // An auth URL means Swish when the option string is "swish", otherwise a card redirect. A
        // Vipps URL means the Vipps flow. With neither, the error layout is shown with empty text
        // while polling still runs and can still end in success().
        if (href != null) {
            // Storing the intent back without the URL means later reads of getIntent no longer
            // find it.
            intent.removeExtra(ARG_AUTH_URL)
            setIntent(intent)
            // The option string comes from PaymentOption.toString() in start(), so it is compared
            // with lowercase names such as "swish".
            if (paymentOption == "swish") {
                PaymentHelper.openSwishWithToken(this, token, href)
                pollOrderShowingCancel(CANCEL_KEY_SWISH, R.string.swish_failed_info)
            } else {
                openStripe3dsRedirect(orderId, href).then({ success() }, {
                    val retryText = getString(R.string.three_d_secure_failed_info)
                    showErrorLayout(retryText)
                })
            }
        } else if (vippsURL != null) {
            redirectToVipps(vippsURL, orderId)
        } else {
            showErrorLayout("")
            pollOrderShowingCancel(CANCEL_KEY_SWISH, R.string.swish_failed_info)
        }
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued poll run so it cannot fire after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        _binding = null
    }

    /**
     * Stops polling before cancelling. Finishing with RESULT_CANCELED is skipped when the activity
     * is already finishing, which happens when cancelOrderPromise finds a completed order and
     * calls success() first.
     */
    private fun abort() {
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
        handler = null
        cancelOrderPromise(orderId).always { _, _, _ ->
            if (!isFinishing) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Fetches the order. If it is still waiting (wait_customer_confirm or wait_3d_secure), it PUTs
     * an order whose only set field is status customer_charge_cancelled. If it is already
     * customer_cancelled or wait_charge_auth, it resolves with the fetched order. Any other status
     * counts as paid: success() finishes with RESULT_OK, and the rejection only ends the chain.
     * Fetch failures are passed on as Throwable, and abort's always still finishes.
     */
    private fun cancelOrderPromise(orderId: Long): Promise<Order, Throwable, Void?> {
        return OrderApi.orderService().get(orderId, true)
            .then(DonePipe { result ->
                if (result.status != OrderStatus.wait_customer_confirm && result.status != OrderStatus.wait_3d_secure) {
                    if (result.status == OrderStatus.customer_cancelled || result.status == OrderStatus.wait_charge_auth) {
                        return@DonePipe PromiseHelper.resolve(result)
                    } else {
                        success()
                        return@DonePipe PromiseHelper.reject(
                            ApiError.create(
                                ""
                            )
                        )
                    }
                }
                val order = Order()
                order.status = OrderStatus.customer_charge_cancelled
                OrderApi.orderService().put(orderId, order)
            }, PromiseHelper.PassOnFailPipeAsThrowable())
    }

    /**
     * Redirect a user to an external Activity and resolve a Promise when user is sent back using
     * this Activity.
     *
     * @param orderId Order id
     * @param url     Url
     * @return Promise with a resulting Order
     */
    private fun openStripe3dsRedirect(orderId: Long, url: String): Promise<Order, Throwable, Void> {
        // The ACTION_VIEW intent hands the URL to whatever handles it. The returned
        // ActivityResultTuple is ignored, and the order is polled once the activity returns.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return ActivityPromise.activityPromiseHandle().start(this, intent)
            .then(DonePipe<ActivityResultTuple, Order, Throwable, Void> { pollOrder(orderId) })
    }

    private fun redirectToVipps(url: String, orderId: Long) {
        try {
            // Used only as an installed-app check: getPackageInfo throws NameNotFoundException
            // when the package is absent.
            applicationContext.packageManager.getPackageInfo(vippsPackageName, 1)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtra("orderId", orderId)
            startActivityForResult(intent, vippsRequestCode)
        } catch (exception: PackageManager.NameNotFoundException) {
            // This branch sends the user to the store listing and starts no polling, so the screen
            // stays on its waiting text.
            val vippsPlayStoreIntent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=$vippsPackageName"))
            startActivity(vippsPlayStoreIntent)
        }
    }

    /**
     * The first run is posted after 10 ms. A run repeats while the order is in wait_3d_secure or
     * wait_customer_confirm, or in wait_shop_confirm when the order's option is vipps. Waiting
     * reposts use delays of 500, 1000, 2000, 4000, 4000 ms and so on. After 5 s the retry text
     * appears, but polling goes on. The promise stays pending if the handler is cleared.
     */
    private fun pollOrder(orderId: Long): Promise<Order, Throwable, Void> {
        val promise = DeferredObject<Order, Throwable, Void>()
        val pollStartTime = System.currentTimeMillis()
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (handler != null) {
            handler!!.postDelayed(object : Runnable {
                var exponentialBackoff = 500L
                var orderGetFails = 0

                override fun run() {
                    OrderApi.orderService().get(orderId, true).then({ order ->
                        Log.d("ORDERPOLL", "STATUS: ${order.status.name}")
                        if (order.status != OrderStatus.wait_3d_secure
                            && order.status != OrderStatus.wait_customer_confirm
                            && !(order.paymentOption == PaymentOption.vipps && order.status == OrderStatus.wait_shop_confirm)
                        ) {
                            // The cancel key is chosen by this activity's paymentOption string,
                            // not by the order's own option.
                            if (order.status == OrderStatus.customer_cancelled || order.status == OrderStatus.wait_charge_auth) {
                                if (paymentOption == "swish") {
                                    promise.reject(ApiError.create(CANCEL_KEY_SWISH, "Swish payment aborted"))
                                } else if (paymentOption == "vipps") {
                                    promise.reject(ApiError.create(CANCEL_KEY_VIPPS, "Vipps payment aborted"))
                                } else {
                                    promise.reject(
                                        ApiError.create(
                                            CANCEL_KEY_3D_SECURE,
                                            "3D Secure validation aborted"
                                        )
                                    )
                                }
                            } else if (!order.errorMessage.isNullOrEmpty()) {
                                // The key "any" never equals a cancel key, so
                                // pollOrderShowingCancel shows the generic failure text for it.
                                promise.reject(ApiError.create("any", order.errorMessage))
                            } else {
                                promise.resolve(order)
                            }
                        } else {
                            // Measured from the pollOrder call, not from the last request.
                            if (System.currentTimeMillis() - pollStartTime > 5000) {
                                val retryText = getString(R.string.three_d_secure_retry_info)
                                showErrorLayout(retryText)
                            }
                            if (!isFinishing && handler != null) {
                                handler!!.postDelayed(this, exponentialBackoff)
                                exponentialBackoff = min(4000L, (exponentialBackoff * 2))
                            }
                        }
                    }, { apiError ->
                        if ("resource_not_found" == apiError.key) {
                            promise.reject(ApiError.create("Payment timed out"))
                        } else {
                            // Failed fetches share the waiting backoff, capped at 10000 ms.
                            // Failures one to four repost; the fifth rejects with that error.
                            orderGetFails++
                            if (orderGetFails < 5) {
                                if (!isFinishing && handler != null) {
                                    handler!!.postDelayed(this, exponentialBackoff)
                                    exponentialBackoff = min(10000L, (exponentialBackoff * 2))
                                }
                            } else {
                                promise.reject(apiError)
                            }
                        }
                    })
                }
            }, 10L)
        }
        return promise.promise()
    }

    /**
     * Swish and Vipps are chosen by option. Otherwise an exact, case-sensitive "Visa" or
     * "MasterCard" picks a localized brand, and anything else, including null, keeps the default.
     * The result fills the waiting format string.
     */
    private fun setWaitingText(paymentOption: String?, cardBrand: String?) {
        var brand = getString(R.string.three_d_secure_brand_default)
        if ("swish" == paymentOption) {
            brand = "Swish"
        } else if ("vipps" == paymentOption) {
            brand = "Vipps"
        } else {
            if (cardBrand != null) {
                if (cardBrand == "Visa") {
                    brand = getString(R.string.three_d_secure_brand_visa)
                } else if (cardBrand == "MasterCard") {
                    brand = getString(R.string.three_d_secure_brand_mastercard)
                }
            }
        }
        val waitingText = String.format(
            getString(R.string.three_d_secure_waiting_info),
            brand
        )
        binding.threeDSecureWaitingText.text = waitingText
    }

    /**
     * Polls the order until it is paid. The provider's cancel shows its cancel text, any other
     * failure the retry text.
     */
    private fun pollOrderShowingCancel(cancelKey: String, cancelText: Int) {
        // The cast assumes every rejection from pollOrder carries an ApiError.
        pollOrder(orderId).then({ success() }, { error ->
            if ((error as ApiError).key == cancelKey) {
                showErrorLayout(getString(cancelText))
            } else {
                val retryText = getString(R.string.three_d_secure_failed_info)
                showErrorLayout(retryText)
            }
        })
    }

    internal fun showErrorLayout(info: String) {
        // Returns quietly once onDestroy has cleared the binding, so late promise callbacks change
        // nothing. Showing the back button gives the user a way into abort.
        val currentBinding = _binding ?: return
        currentBinding.threeDSecureRetryText.text = info
        currentBinding.threeDSecureBackButton.visibility = View.VISIBLE
    }

    private fun success() {
        // RESULT_OK is the code the start helpers pass to ActivityPromise.expect.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val vippsPackageName = "no.dnb.vipps"
        const val vippsRequestCode = 41993

        /**
         * Starts ThreeDSecureActivity with a Url to display and return a Promise
         *
         * @param parent Referencing Activity
         * @param orderId Order ID
         * @param authUrl Authorization Url
         * @return Promise with OK, errors or cancel
         */
        @JvmStatic
        fun start(
                parent: Activity,
                orderId: Long,
                authUrl: String?,
                cardBrand: String?,
                swishToken: String?,
                paymentOption: PaymentOption?
        ): Promise<ActivityResultTuple, Throwable, Void> {
            // Extras are added only when non-null. Without authUrl, onCreate finds neither URL and
            // goes to the error branch.
            val intent = Intent(parent, ThreeDSecureActivity::class.java)
            intent.putExtra("orderId", orderId)

            if (authUrl != null) {
                intent.putExtra(ARG_AUTH_URL, authUrl)
            }

            if (cardBrand != null) {
                intent.putExtra(ARG_CARD_BRAND, cardBrand)
            }

            if (paymentOption != null) {
                intent.putExtra(ARG_PAYMENT_OPTION, paymentOption.toString())
            }

            if (swishToken != null) {
                intent.putExtra(ARG_SWISH_TOKEN, swishToken)
            }

            return ActivityPromise.activityPromiseHandle().expect(parent, intent,
                    Activity.RESULT_OK)
        }

        /**
         * Starts ThreeDSecureActivity for a vipps payment with a Url to display and return a Promise
         *
         * @param parent Referencing Activity
         * @param orderId Order ID
         * @param vippsPaymentUrl Authorization Url
         * @return Promise with OK, errors or cancel
         */
        @JvmStatic
        fun startVippsPayment(
                parent: Activity,
                orderId: Long,
                vippsPaymentUrl: String?,
                paymentOption: PaymentOption?
        ): Promise<ActivityResultTuple, Throwable, Void> {
            // Sets only the Vipps URL extra, so onCreate takes the redirectToVipps branch.
            val intent = Intent(parent, ThreeDSecureActivity::class.java)
            intent.putExtra("orderId", orderId)

            if (vippsPaymentUrl != null) {
                intent.putExtra(ARG_VIPPS_URL, vippsPaymentUrl)
            }

            if (paymentOption != null) {
                intent.putExtra(ARG_PAYMENT_OPTION, paymentOption.toString())
            }

            return ActivityPromise.activityPromiseHandle().expect(parent, intent,
                    Activity.RESULT_OK)
        }
    }
}
