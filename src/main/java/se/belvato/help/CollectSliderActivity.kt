/*
 * Runs a full-screen help screen: a square looping video above a four-page pager, ending with
 * RESULT_OK or RESULT_CANCELED for the caller. start puts the pickup place into the intent and
 * returns the promise from ActivityPromise, which expects RESULT_OK. onCreate downloads the video,
 * then plays it on the UI thread and restarts it six seconds after each end while the activity is
 * not finishing. The button text and action follow the selected page. The binding is cleared in
 * onDestroy, so late callbacks read _binding with safe calls.
 */
package se.belvato.help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import kotlin.math.min
import org.jdeferred.Promise
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CollectSliderActivityBinding
import se.belvato.helpers.HttpUtils
import se.belvato.helpers.SystemUtils
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple

class CollectSliderActivity : AppCompatActivity() {
    /**
     * Non-null only between onCreate and onDestroy; the binding getter throws outside that window,
     * so async callbacks use _binding?. instead.
     */
    private var _binding: CollectSliderActivityBinding? = null
    private val binding get() = _binding!!

    private var pagerAdapter: CollectSliderPagerAdapter? = null

    override fun onBackPressed() {
        // The result has to be set before the activity finishes.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = CollectSliderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        val size = SystemUtils.getDisplaySize(this)
        binding.videoLayout.layoutParams.apply {
            // The video area is a square whose side is the smaller display dimension, e.g. a
            // 1080x2340 display gives 1080x1080.
            this.height = min(size.x, size.y)
            this.width = min(size.x, size.y)
        }

        HttpUtils.downloadFileToStorage(this).then {
            // View changes in the download callback are moved onto the UI thread with
            // runOnUiThread.
            runOnUiThread {
                _binding?.collectVideo?.apply {
                    this.visibility = View.VISIBLE
                    // The file is read from the app's files directory under the name held in the
                    // string resource.
                    setVideoPath(
                        "$filesDir/${getString(R.string.url_confirm_at_counter_tutorial_file_name)}"
                    )
                    setOnErrorListener { _, _, _ ->
                        binding.collectVideo.visibility = View.INVISIBLE
                        // Returning false leaves the error unhandled, so VideoView's default error
                        // handling still runs after the view is hidden.
                        false
                    }
                    // Replay the tutorial after a short pause.
                    setOnCompletionListener {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Stops the replay once the activity is closing; the safe call covers
                            // a binding already cleared by onDestroy.
                            if (!isFinishing) {
                                _binding?.collectVideo?.start()
                            }
                        }, 6000)
                    }
                    start()
                }
            }
        }

        // A missing or empty extra falls back to the default pickup-place text, so the adapter
        // always gets a non-null String.
        val pickupPlace = intent.getStringExtra(ARG_PICKUP_PLACE).let {
            if (it.isNullOrEmpty()) getString(R.string.counter_order_pickup_place_default) else it
        }
        pagerAdapter = CollectSliderPagerAdapter(supportFragmentManager, pickupPlace)

        val pager = binding.container
        pager.apply {
            adapter = pagerAdapter
            // A limit of 5 is above the 4 pages, so every page stays created once built.
            offscreenPageLimit = 5
        }

        binding.okButton.setOnClickListener {
            // This first listener only moves from page 0 to page 1; onPageSelected replaces it on
            // every page change.
            pager.currentItem = 1
        }

        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // On the last page (count 4, so index 3) the button finishes with RESULT_OK; on
                // any other page it moves to position + 1, e.g. page 1 goes to 2.
                if (position == pagerAdapter!!.count - 1) {
                    binding.okButton.setText(R.string.collect_slider_finished_button)
                    binding.okButton.setOnClickListener {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    binding.okButton.setText(R.string.collect_slider_next_button)
                    binding.okButton.setOnClickListener {
                        pager.setCurrentItem(position + 1)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // The indicator follows the pager; true refreshes it when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(pager, true)

        binding.closeButton.setOnClickListener {
            // Closing reports RESULT_CANCELED, which differs from the RESULT_OK the promise from
            // start expects.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        const val ARG_PICKUP_PLACE = "pickup_place"
        fun start(parent: Activity?, pickupPlace: String?): Promise<ActivityResultTuple, Throwable, Void> {
            return parent.run {
                val intent = Intent(this, CollectSliderActivity::class.java).apply {
                    putExtra(ARG_PICKUP_PLACE, pickupPlace)
                }

                // This return leaves start itself, not only the run block, handing back the
                // promise for this intent and RESULT_OK.
                return ActivityPromise.activityPromiseHandle().expect(
                    this, intent, Activity.RESULT_OK
                )
            }
        }
    }
}
