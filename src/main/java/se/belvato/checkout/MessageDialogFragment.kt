/*
 * Full-screen dialog for editing the free-text message on one shop's cart. The shopId argument
 * selects the cart through CartService. onCreateDialog sets up the window, onCreateView copies the
 * stored message into the field and wires both buttons, and onResume stretches the window to the
 * whole screen. Save writes the field back into that same ShopCart object and closes the dialog.
 * Tapping the header closes it without saving.
 */
package se.belvato.checkout

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import se.evvinor.pej.databinding.MessageDialogBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.services.CartService
import se.belvato.services.ShopCart

class MessageDialogFragment : DialogFragment() {
    private var _binding: MessageDialogBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private var shopCart: ShopCart? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside taps are blocked; the header and save button still dismiss.
        dialog.setCanceledOnTouchOutside(false)
        // Removing the title and clearing the background happen only above API 23; older devices
        // keep the default dialog window.
        if (android.os.Build.VERSION.SDK_INT > 23) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.run {
                // no black shadow
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                PejStyleUtils.setImmersiveStickyWindowWithKeyboard(this)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MessageDialogBinding.inflate(inflater)

        arguments?.let {
            val shopId = MessageDialogFragmentArgs.fromBundle(it).shopId
            shopCart = CartService.getShopCart(shopId)
            // A missing cart and a null message both give 0, so the field then keeps whatever the
            // layout shows.
            val len = shopCart?.message?.length ?: 0
            if (len > 0) {
                binding.messageText.setText(shopCart?.message)
            }
        }

        binding.pejHeader.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.saveButton.setOnClickListener {
            val len = binding.messageText.text?.toString()?.length ?: 0
            // An empty field stores an empty string rather than leaving the old text, so clearing
            // the field erases the cart's message.
            if (len > 0) {
                shopCart?.message = binding.messageText.text.toString()
            } else {
                shopCart?.message = ""
            }
            dismissAllowingStateLoss()
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fill the screen when showing
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)

        binding.messageText.requestLayout()
    }
}
