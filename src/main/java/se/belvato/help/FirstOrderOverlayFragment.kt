/*
 * Chooses which one-time help to show, using version numbers stored in the
 * "se.evvinor.pej-preferences" shared preferences. When the collect slider is due, it loads the
 * customer's active orders and opens CollectSliderActivity for the first confirm_at_counter order,
 * with that order's table as the pickup place, then stores the slider version. Otherwise, when the
 * main overlay is due, it adds MainOverlayFragment into the overlay container, removes it on a tap
 * and stores its version. Each check compares the stored number, 0 if absent, with a
 * latest-version constant.
 */
package se.belvato.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import se.evvinor.pej.R
import se.evvinor.pej.databinding.FirstOrderOverlayFragmentBinding
import se.belvato.models.Order
import se.belvato.models.enums.DeliveryOption
import se.belvato.services.OrderApi

class FirstOrderOverlayFragment : Fragment() {
    private var _binding: FirstOrderOverlayFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FirstOrderOverlayFragmentBinding.inflate(inflater)
        showOverlay()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun showOverlay() {
        // The slider takes priority: the main overlay is considered only when the slider is not
        // due, so one call shows at most one of them.
        val showCollectSliderOverlay = shouldShowCollectSliderOverlay(context)
        val showMainOverlay = shouldShowFirstOverlay(context)

        if (showCollectSliderOverlay) {
            // The first argument lists the order fields requested. If no active order is
            // confirm_at_counter, nothing is shown and the seen flag stays unset, so the check
            // runs again next time. An expire of 0 loads the list fresh, with the order just placed.
            OrderApi.orderService().listCustomerActive(
                "deliveryOption," +
                        "deliveryTime," +
                        "id," +
                        "items.**," +
                        "items.item.**," +
                        "status," +
                        "shopIds," +
                        "table," +
                        "timeCreated," +
                        "timeUpdated," +
                        "tipAmount," +
                        "total," +
                        "verification," +
                        "currency", null, false, 0L
            ).then { response ->
                // Only the first counter order starts the slider.
                if (response.items != null && response.items.size > 0) {
                    run {
                        // return@then exits the whole then lambda, so the forEach stops at the
                        // first matching order.
                        response.items.forEach { item ->
                            if (DeliveryOption.confirm_at_counter == item.deliveryOption) {
                                return@then if (showCollectSliderOverlay) {
                                    startCollectSliderActivity(item)
                                } else {
                                    return@then
                                }
                            }
                        }
                    }
                }
            }

        } else if (showMainOverlay) {
            showFirstOrderOverlay()
        }
    }

    private fun showFirstOrderOverlay() {
        val overlayContainer = binding.overlayContainer
        val mainOverlayFragment = MainOverlayFragment.newInstance()
        // commitAllowingStateLoss lets the transaction run even after the state is saved, but then
        // it may be lost if the state is restored.
        childFragmentManager.beginTransaction()
            .add(R.id.overlay_container, mainOverlayFragment!!)
            .commitAllowingStateLoss()

        // One tap removes the overlay if it is still added. It then clears the listener and
        // clickability, so the removal runs once and later taps fall through.
        overlayContainer.setOnClickListener {
            if (mainOverlayFragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .remove(mainOverlayFragment)
                    .commitAllowingStateLoss()
            }
            overlayContainer.setOnClickListener(null)
            overlayContainer.isClickable = false
        }

        // Remember the overlay was shown.
        val prefs = requireActivity().getSharedPreferences(
            "se.evvinor.pej-preferences", Context.MODE_PRIVATE
        )

        // The version is stored when the overlay is added, not when it is dismissed.
        prefs.edit {
            putInt(
                PROPERTY_SEEN_MAIN_OVERLAY,
                LATEST_OVERLAY_VERSION
            )
        }
    }

    internal fun startCollectSliderActivity(item: Order) {
        // A detached fragment returns here, without launching or storing the version.
        val host = activity ?: return
        CollectSliderActivity.start(host, item.table)
        // Remember the overlay was shown.
        val prefs = host.getSharedPreferences(
            "se.evvinor.pej-preferences", Context.MODE_PRIVATE
        )

        // The version is stored right after the launch, so the slider does not open again until
        // the latest version rises.
        prefs.edit {
            putInt(
                PROPERTY_SEEN_COLLECT_SLIDER,
                LATEST_COLLECT_SLIDER_VERSION
            )
        }
    }

    companion object {
        // This should be updated when the overlay changes.
        private const val LATEST_OVERLAY_VERSION = 1
        const val LATEST_COLLECT_SLIDER_VERSION = 1

        private const val PROPERTY_SEEN_MAIN_OVERLAY = "MainFragment.seenOverlay"
        const val PROPERTY_SEEN_COLLECT_SLIDER = "MainFragment.seenCollectSlider"

        fun newInstance(): FirstOrderOverlayFragment {
            return FirstOrderOverlayFragment()
        }

        fun shouldShowFirstOverlay(context: Context?): Boolean {
            val prefs =
                context!!.getSharedPreferences(
                    "se.evvinor.pej-preferences",
                    Context.MODE_PRIVATE
                )
            // Example: with no stored value, 0 < 1 shows the overlay; after 1 is stored, 1 < 1 is
            // false. Raising the constant to 2 shows it again; a null context throws because of
            // !!.
            return prefs.getInt(PROPERTY_SEEN_MAIN_OVERLAY, 0) < LATEST_OVERLAY_VERSION
        }

        fun shouldShowCollectSliderOverlay(context: Context?): Boolean {
            val prefs =
                context!!.getSharedPreferences(
                    "se.evvinor.pej-preferences",
                    Context.MODE_PRIVATE
                )
            // Works the same way as shouldShowFirstOverlay, but with the collect slider key and
            // version.
            return prefs.getInt(PROPERTY_SEEN_COLLECT_SLIDER, 0) < LATEST_COLLECT_SLIDER_VERSION
        }
    }
}
