/*
 * Routes incoming deep-link URIs to the matching screen and then finishes. Auth links are
 * dispatched on their action query parameter to email validation, one-time-password login or a
 * password reset web page. Order links load the order and open 3-D Secure handling. onNewIntent
 * sends later links through the same flow.
 */
package se.belvato

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.util.regex.Pattern
import se.belvato.checkout.ThreeDSecureActivity
import se.belvato.common.WebViewActivity
import se.belvato.membercard.MemberCardActivity
import se.belvato.services.OrderApi
import se.belvato.services.PejAuthService

class UrlActivity : AppCompatActivity() {
    private var orderRegex: Pattern? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onCreate reads the link from intent, so the new intent must be set before onCreate runs
        // again.
        setIntent(intent)
        onCreate(intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data!!
        val scheme = data.scheme
        val isPej = "pej" == scheme || "belvato.se" == scheme
        val path = data.path
        val query = data.query
        // Compiled on first use and reused on later passes through onNewIntent.
        if (orderRegex == null) {
            orderRegex = Pattern.compile("/orders/(\\d+)(?:\\?(.*))?")
        }
        // find() searches anywhere in the path, so /orders/42 gives group 1 = 42, and a path with
        // a prefix before /orders/ still matches.
        val orderMatcher = orderRegex!!.matcher(path ?: "")
        // && binds tighter than ||, so this means a non-pej scheme with path /auth-in-app, or a
        // pej scheme with host auth.
        if (!isPej && path == "/auth-in-app" || isPej && "auth" == data.host) {
            val action = data.getQueryParameter("action")
            val email = data.getQueryParameter("email")
            val password = data.getQueryParameter("password")
            when (action) {
                "validate" -> {
                    val key = data.getQueryParameter("key")
                    // Without both values the link cannot be validated, so the user is sent
                    // straight to member cards.
                    if (email == null || key == null) {
                        MemberCardActivity.startWithNewTask(this)
                        finish()
                    } else {
                        PejAuthService.validate(email, key)
                            .then {
                                MemberCardActivity.startWithNewTask(this@UrlActivity)
                                finish()
                            }
                            .fail { Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() }
                    }
                }
                "login_one_time_password" -> {
                    // The main screen opens whether login succeeded or failed; on success
                    // RESULT_OK is set first, and on failure the error is shown as a toast.
                    PejAuthService.loginOneTimePassword(email!!, password!!)
                        .then { setResult(Activity.RESULT_OK) }
                        .fail { Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() }
                        .always { _, _, _ ->
                            startActivity(Intent(this@UrlActivity, MainActivity::class.java))
                            finish()
                        }
                }
                "confirm_reset_password" -> {
                    WebViewActivity.start(this, data.toString(), "")
                    finish()
                }
            }
        } else if (orderMatcher.find()) {
            val orderId: Long = orderMatcher.group(1)!!.toLong()
            val paymentOption: String? = parsePaymentOption(query)
            val orderService = OrderApi.orderService()
            // always runs on success and failure alike, so the 3-D Secure screen opens even when
            // the order cannot be loaded, just without a Swish token.
            orderService.get(orderId, false).always { _, order, _ ->
                val intent = Intent(this@UrlActivity, ThreeDSecureActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("payment_option", paymentOption)
                // The order is missing when the request failed
                if (order != null && order.swishPaymentRequestToken != null) {
                    intent.putExtra("swish_token", order.swishPaymentRequestToken)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Returns the value of the last paymentOption parameter as written, without URL decoding: for
     * "a=1&paymentOption=card" the result is "card". It returns null when the query is null or has
     * no such parameter.
     */
    private fun parsePaymentOption(query: String?): String? {
        var result: String? = null
        if (query != null) {
            val parameters = query.split("&").toTypedArray()
            for (parameter in parameters) {
                val parameterSplit = parameter.split("=", limit = 2).toTypedArray()
                if ("paymentOption" == parameterSplit[0]) {
                    result = parameterSplit[1]
                }
            }
        }
        return result
    }
}
