/*
 * Shows a web page in the app under a header and subheader, reading the URL and both titles from
 * intent extras that the companion's start method writes. On Lollipop and later, a custom client
 * keeps link taps inside the same WebView and hands mailto links to an external app. The back key
 * steps through the WebView history before it closes the screen, and tapping the header also
 * closes it. The view binding exists only between onCreate and onDestroy.
 */
package se.belvato.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import org.jdeferred.Promise

import se.evvinor.pej.databinding.WebViewActivityBinding
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple

class WebViewActivity : AppCompatActivity() {

    private var _binding: WebViewActivityBinding? = null
    /**
     * Throws if read before onCreate sets the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView (binding.root)

        // Each extra may be null; a null URL leaves the WebView blank, while the header texts are
        // passed on as they are.
        val url = intent.getStringExtra(ARG_URL)
        val header = intent.getStringExtra(ARG_HEADER )
        val subHeader = intent.getStringExtra(ARG_SUBHEADER )

        binding.headerFrame.headerText = header
        binding.headerFrame.subheaderText = subHeader

        val settings = binding.webview.settings

        // Below Lollipop no client is set, so the WebView keeps its default link handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webview.webViewClient = object : WebViewClient() {
                 override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val urlString = request.url.toString()

                    // mailto links are handed to an external app
                    if (urlString.startsWith("mailto:")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles mailto links; the tap is ignored.
                        }
                        return true
                    }

                    // Loading the URL into the same view and returning true keeps ordinary links
                    // on this screen instead of leaving the app.
                    view.loadUrl(urlString)

                    return true
                }
            }
        }

        settings.javaScriptEnabled = true
        if (url != null) {
            binding.webview.loadUrl(url)
        }

        binding.headerFrame.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_HEADER = "header"
        private const val ARG_SUBHEADER = "subHeader"

        /**
         * Writes the arguments under the same keys onCreate reads, and returns the promise from
         * the ActivityPromise handle that starts the intent from parent.
         */
        fun start(
            parent: Activity,
            url: String?,
            headerTitle: String?,
            subHeaderTitle: String? = null,
        ): Promise<ActivityResultTuple, Throwable, Void?> {

            val intent = Intent(parent, WebViewActivity::class.java)

            intent.putExtra(ARG_URL, url)
            intent.putExtra(ARG_HEADER, headerTitle)
            intent.putExtra(ARG_SUBHEADER, subHeaderTitle)

            return ActivityPromise.activityPromiseHandle().start(parent, intent)
        }
    }

}
