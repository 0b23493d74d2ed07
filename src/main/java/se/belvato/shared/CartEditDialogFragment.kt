/*
 * Shows one shop's cart lines that match an item key in a dialog, with an add button that opens
 * the menu options for that key. start() puts the shop id and item key into the arguments and
 * shows the fragment. onCreateView reads them back, builds the adapter over itemList and
 * subscribes to the cart's item stream, so each cart change runs bindView again. bindView loads
 * the item to title the header, and it closes the dialog once no matching lines remain. The cart
 * subscription ends in onDestroyView, but the binding is cleared only in onDestroy.
 */
package se.belvato.shared

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.Disposable
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CartEditDialogBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.local.CartItem
import se.belvato.services.CartService
import se.belvato.services.ItemService
import se.belvato.shared.adapter.OrderInputItemRecycleAdapter
import se.belvato.view.custom.PejHeader
import se.belvato.view.menuoption.DialogDismissedListener
import se.belvato.view.menuoption.PejMenuOptionsFragment
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDisplaySize

class CartEditDialogFragment : DialogFragment() {

    private var _binding: CartEditDialogBinding? = null
    private val binding get() = _binding!!
    private var cartServiceDisposable: Disposable? = null
    private var itemKey: String? = null

    private var itemAdapter: OrderInputItemRecycleAdapter? = null
    private var itemList: MutableList<Any>? = null

    var dialogDismissedListener: DialogDismissedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On API level M and below, the default dialog is returned without the title removal,
        // transparent background or immersive styling.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return dialog
        }

        // requestWindowFeature must be called before any content is added to the window, which is
        // why it happens here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Stretch to touch edges
            PejStyleUtils.setImmersiveStickyDialogFragment(window)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val shopId = requireArguments().getLong(ARG_SHOP_ID)
        itemKey = requireArguments().getString(ARG_ITEM_KEY)

        val shopCart = CartService.getShopCart(shopId)
        _binding = CartEditDialogBinding.inflate(inflater)

        val layoutManager = PejLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, 400)
        binding.items.layoutManager = layoutManager

        // This list is the same instance the adapter holds, so bindView edits it in place and then
        // notifies the adapter; assigning a new list here later would leave the adapter showing
        // the old one.
        itemList = ArrayList()
        itemAdapter = OrderInputItemRecycleAdapter(requireActivity(), true, shopCart, itemList!!)
        itemAdapter!!.setHeaderResourceId(R.layout.cart_edit_header)
        itemAdapter!!.setHasStableIds(true)
        binding.items.adapter = itemAdapter

        // Every emission filters the cart again for itemKey through findAllIgnoreOptions and
        // rebinds the list.
        cartServiceDisposable = shopCart.itemsObservable.subscribe {
            bindView(shopCart.findAllIgnoreOptions(itemKey!!))
        }

        binding.addButton.setOnClickListener {
            // Only open the options when the fragment is still attached
            if (isAdded && activity != null)
                PejMenuOptionsFragment.start(requireActivity(), itemKey!!, null, true)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding getter throws after this point, because it unwraps _binding with !!.
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing with the view stops bindView from touching a destroyed view; the !! relies on
        // onCreateView having set the subscription.
        cartServiceDisposable!!.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the header tap and the automatic close when the last
        // matching line is removed.
        dialogDismissedListener?.onDismissed()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Fit the dialog to the usable display size
            val size = pejDisplaySize(requireContext())
            // The window is sized in onResume, when the dialog's window exists, so the dialog
            // fills the display size reported by pejDisplaySize.
            dialog!!.window?.setLayout(size.x, size.y)
        }
    }

    /**
     * Shows the cart items matching the item key, or dismisses when none are left
     */
    private fun bindView(matchingItems: List<CartItem>?) {
        // A null or empty result means no matching lines are left, so the dialog closes; the
        // isAdded check skips dismissal when the fragment is not attached.
        if (matchingItems != null && matchingItems.isNotEmpty()) {
            val key = matchingItems[0].key
            // The item is looked up by the first line's key, and the list and header change only
            // when the promise resolves, so until then the previous contents stay visible.
            ItemService.get(key, false).then { item ->
                itemList!!.clear()
                itemList!!.addAll(matchingItems)
                itemAdapter!!.setHeaderViewCallback(object : PejHeaderFooterRecyclerViewAdapter.HFBindView {
                    override fun bind(view: View) {
                        val header = view.findViewById<PejHeader>(R.id.action_bar)

                        header.setOnClickListener {
                            // dismissAllowingStateLoss still dismisses after the activity has
                            // saved its state, where a plain dismiss would throw.
                            dismissAllowingStateLoss()
                        }
                        header.headerText = item.name
                    }
                })
                itemAdapter!!.notifyDataSetChanged()
            }
        } else if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_SHOP_ID = "shopId"
        private const val ARG_ITEM_KEY = "itemKey"

        fun start(activity: FragmentActivity, shopId: Long, itemKey: String?, dialogDismissedListener: DialogDismissedListener? = null) {

            val fm = activity.supportFragmentManager
            val fragment = CartEditDialogFragment()

            // Args
            val args = Bundle()
            args.putLong(ARG_SHOP_ID, shopId)
            args.putString(ARG_ITEM_KEY, itemKey)
            fragment.arguments = args

            // The listener is set on the instance and not in the arguments, so a fragment
            // recreated by the system has no listener.
            fragment.dialogDismissedListener = dialogDismissedListener
            fragment.show(fm, "dialog")
        }
    }
}
