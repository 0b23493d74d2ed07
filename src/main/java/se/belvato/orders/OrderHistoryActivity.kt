/*
 * Hosts the order history list fragment in a container view and keeps the window in immersive
 * sticky mode, including after focus returns. `start` opens it and returns a promise that expects
 * `RESULT_OK`.
 */
package se.belvato.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jdeferred.Promise
import se.evvinor.pej.R
import se.belvato.helpers.PejStyleUtils
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple

class OrderHistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_history_activity)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so no duplicate appears.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, OrderHistoryListFragment.newInstance())
                    .commit()
        }
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) PejStyleUtils.setImmersiveStickyWindow(this)
    }

    companion object {
        @JvmStatic
        fun start(parent: Activity): Promise<ActivityResultTuple, Throwable, Void?> {
            val intent = Intent(parent, OrderHistoryActivity::class.java)
            return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
        }
    }
}
