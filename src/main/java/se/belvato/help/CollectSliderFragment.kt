/*
 * Builds one slider page, whose text depends on the index argument. newInstance stores the pickup
 * place and index in the fragment arguments, and onCreateView reads them back. Index 0 shows the
 * reserved text, 1 the pickup place, 2 a Bluetooth-dependent text and 3 the finished text. Any
 * other index leaves the text as the layout inflated it.
 */
package se.belvato.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CollectSliderFragmentBinding
import se.belvato.helpers.BluetoothHelper

class CollectSliderFragment : Fragment() {
    private var _binding: CollectSliderFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the ViewPager attaches the returned root.
        _binding = CollectSliderFragmentBinding.inflate(inflater)

        val healthLabel = binding.body
        val index = requireArguments().getInt(ARG_INDEX)

        when (index) {
            0 -> healthLabel.text = getText(R.string.collect_slider_reserved)
            // The stored pickup place is substituted into the collect_slider_goto format text.
            1 -> requireArguments().getString(CollectSliderActivity.ARG_PICKUP_PLACE).let {
                val str = getText(R.string.collect_slider_goto)
                healthLabel.text = String.format(str.toString(), it)
            }
            // Only a true result picks the blipp text; any other result shows the no-BLE text.
            2 -> healthLabel.text = when (BluetoothHelper.haveBroadcastingBluetooth(context)) {
                true -> getText(R.string.collect_slider_blipp)
                else -> getText(R.string.collect_slider_no_ble)
            }
            3 -> healthLabel.text = getText(R.string.colect_slider_finished)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped here, so binding must not be read after the fragment is
        // destroyed.
        _binding = null
    }

    companion object {
        private const val ARG_INDEX = "index"
        fun newInstance(pickupPlace: String?, index: Int): CollectSliderFragment {
            val fragment = CollectSliderFragment()
            val args = Bundle()
            args.putString(CollectSliderActivity.ARG_PICKUP_PLACE, pickupPlace)
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
