/*
 * Shows a full-screen confirmation dialog for deleting the signed-in user's account and reports
 * the outcome through a jdeferred promise. The companion start method shows the fragment and
 * returns the promise of its private deferred. The cancel button, the close button and back reject
 * it. A successful delete posts the typed reason as feedback, logs out and resolves it. A failed
 * delete only shows a toast, so the dialog stays open and the promise stays pending for another
 * try.
 */
package se.belvato.user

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
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.evvinor.pej.databinding.DeleteUserDialogBinding
import se.belvato.fcm.PejFirebaseInstanceIdService
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.inputs.FeedbackInput
import se.belvato.services.PejAuthService
import se.belvato.services.PejUserService
import se.belvato.services.UtilsApi

class DeleteUserDialogFragment : DialogFragment() {

    /**
     * Settled by the handlers below; the isPending checks keep a late back press or delete answer
     * from settling it a second time.
     */
    private val deferred = DeferredObject<Long, Throwable, Void>()

    private var _binding: DeleteUserDialogBinding? = null
    /**
     * Throws if read while the view is gone, so the asynchronous delete callback reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_USER_EMAIL = "user_email"
        private const val ARG_USER_NAME = "user_name"

        /**
         * The arguments go in a Bundle so the framework can restore them with the fragment.
         */
        fun start(
            activity: FragmentActivity,
            userName: String?,
            userId: Long,
            email: String?,
        ): Promise<Long, Throwable, Void> {
            val fragmentManager = activity.supportFragmentManager
            val dialog = DeleteUserDialogFragment()

            val args = Bundle()
            args.putString(ARG_USER_EMAIL, email)
            args.putLong(ARG_USER_ID, userId)
            args.putString(ARG_USER_NAME, userName)

            dialog.arguments = args
            dialog.show(fragmentManager, "delete_user")

            return dialog.deferred.promise()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps are ignored, so the buttons and back are the ways to settle the promise.
        dialog.setCanceledOnTouchOutside(false)

        // On API 23 and lower the default dialog is returned as is, without the untitled,
        // transparent, immersive window set up below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return dialog

        // requestWindowFeature must run before the dialog's content is set, which happens later
        // when the view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window ?: return dialog
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        PejStyleUtils.setImmersiveStickyWindowWithKeyboard(window)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DeleteUserDialogBinding.inflate(inflater)

        binding.cancelButton.setOnClickListener {
            // Rejects with null, so fail handlers get no throwable for a user cancel.
            deferred.reject(null)
            dismissAllowingStateLoss()
        }

        binding.closeButton.setOnClickListener {
            deferred.reject(null)
            dismissAllowingStateLoss()
        }

        binding.deleteButton.setOnClickListener {
            // The push token is dropped before the delete request is sent.
            PejFirebaseInstanceIdService.deleteToken()

            PejUserService.meDelete()
                .done {
                    // The server answer may arrive after the view is destroyed; then the reason
                    // reads as empty and the no-reason text is sent.
                    val reason = _binding?.reason?.text?.toString() ?: ""

                    val input = FeedbackInput().apply {
                        context = "User deleted account"

                        message = if (reason.isNotEmpty())
                            "Angiven anledning: " + reason
                        else
                            "Ingen angiven anledning."
                    }

                    // The feedback request's promise isn't chained, so logout and resolving go
                    // ahead without waiting for it.
                    UtilsApi.utilsService().feedbackPost(input)

                    PejAuthService.logout()

                    if (deferred.isPending) deferred.resolve(null)
                    // If back was pressed during the request, the promise is already rejected and
                    // the fragment removed, so both steps are skipped.
                    if (isAdded) dismissAllowingStateLoss()
                }
                .fail { result ->
                    context?.let { Toast.makeText(it, result.message, Toast.LENGTH_LONG).show() }
                }
        }

        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached by back press, since outside taps are turned off; the guard skips a promise that
        // is already settled.
        if (deferred.isPending) deferred.reject(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val dialog: Dialog = dialog ?: return
        dialog.window ?: return
        // Sizes the window to fill the screen each time the fragment resumes, once the dialog
        // window exists.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
