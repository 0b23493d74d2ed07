/*
 * Hosts the shop list screen. onCreate inflates the layout, sets the header text with a back
 * action on click, adds a ShopListFragment only on a fresh start, and applies the immersive sticky
 * window, which is reapplied whenever the window regains focus. The activity is started for a
 * result under SHOP_REQUEST_CODE, and it passes on any non-cancelled result from a shop screen as
 * its own result before finishing. Barcode scan results that carry an order string open
 * ShopActivity with that string, while permission results and all other activity results go to the
 * shared promise handlers.
 */
package se.belvato.shoplist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import se.belvato.Constants
import se.belvato.barcodescanner.BarcodeScannerHelper
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopListActivityBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.PermissionsPromise
import se.belvato.shop.ShopActivity

class ShopListActivity : AppCompatActivity() {
    companion object {
        @JvmStatic fun start(parent: Activity) {
            // The caller gets this activity's result under SHOP_REQUEST_CODE; results arriving
            // here under SHOP_REQUEST_CODE are handled in onActivityResult.
            parent.startActivityForResult(Intent(parent, ShopListActivity::class.java), Constants.SHOP_REQUEST_CODE)
        }
    }
    // ======================================================================================
    // AppCompatActivity
    // ======================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ShopListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            headerFrame.headerText = getString(R.string.client_menu_show_places)
            headerFrame.setOnClickListener {
                onBackPressed()
            }
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container,
                            ShopListFragment.newInstance(false),
                            "ShopListFragment")
                    .commit()
        }
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Constants.SHOP_REQUEST_CODE) {
            // A cancelled shop screen keeps this list open. Any other result, e.g. RESULT_OK, is
            // handed to the caller together with its data, and the list closes.
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(resultCode, data)
                finish()
            }
        } else if (requestCode == BarcodeScannerHelper.REQ_SCAN_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val serializedOrderString = data.getStringExtra("instantOrderDataKey")
            if (serializedOrderString != null) {
                ShopActivity.start(this, serializedOrderString)
            }
        } else {
            // Request codes that neither branch claims, and scan results that are not OK or carry
            // no data, fall through to here.
            ActivityPromise.activityPromiseHandle().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            PejStyleUtils.setImmersiveStickyWindow(this)
        }
    }
}
