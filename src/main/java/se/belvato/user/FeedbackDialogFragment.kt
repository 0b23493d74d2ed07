/*
 * Shows a feedback dialog where the user types a message, gives a star rating, or both, posts it,
 * and reports the result through the jdeferred promise that start returns. A submit click
 * validates the input and builds a FeedbackInput with the phone model and rating. It sends it
 * unless the app runs in Firebase Test Lab. On success a five-star rating leads to a question
 * about rating the app in the Play Store, then the promise resolves and the dialog closes. A
 * network failure offers a retry that reruns the submit, and back press rejects the promise with a
 * CancellationException.
 */
package se.belvato.user

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import java.util.concurrent.CancellationException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.FeedbackDialogBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.helpers.MessageHelper
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.inputs.FeedbackInput
import se.belvato.services.UtilsApi
import se.belvato.services.core.ApiError
import se.belvato.services.utils.PromiseHelper
import se.belvato.view.util.pejDisplaySize
import kotlin.math.min

class FeedbackDialogFragment : DialogFragment() {
    
    /**
     * Success resolves it and back press rejects it; a failed post leaves it pending.
     */
    private val deferred = DeferredObject<Void, Throwable, Void>()
    private var dialogWidth: Int = 0

    private var _binding: FeedbackDialogBinding? = null
    private val binding get() = _binding!!

    companion object {
        
        fun start(activity: FragmentActivity): Promise<Void, Throwable, Void> {
            val fragmentManager = activity.supportFragmentManager
            val dialog = FeedbackDialogFragment()
            dialog.show(fragmentManager, "feedback")

            return dialog.deferred.promise()
        }
    }
    
    /**
     * && binds tighter than ||, so this is true for any non-empty text or any positive rating: ""
     * with rating 0 gives false, "" with 3 gives true, "ok" with 0 gives true.
     */
    private fun isFeedbackLongEnoughOrRatingSet(
        feedback: String?,
        rating: Int,
    ): Boolean {
        return feedback != null && feedback.isNotEmpty() || rating > 0
    }

    internal fun handleFeedbackSubmit() {
        val feedback = binding.feedbackInput.text.toString()
        // Converting the float rating to Int drops the fraction, so 4.5 stars is checked and sent
        // as 4.
        val rating = binding.ratingBar.rating.toInt()
        if (!isFeedbackLongEnoughOrRatingSet(feedback, rating)) {
            // With no text and no rating, the field layout shows the error, the input takes focus
            // and nothing is sent.
            binding.feedbackInputLayout.error =
                getString(R.string.feedback_message_too_short_or_no_rating)
            binding.feedbackInput.requestFocus()
        } else {
            val message = if (feedback.isEmpty()) "No message" else feedback

            val input = FeedbackInput().apply {
                // The context names the phone model and the rating, or "No rating" when it is 0;
                // rating 3 ends the string with "Rating: 3".
                context = "Android pej v1.5.5.7, " +
                        "Phone model: ${Build.MODEL}, ${if (rating == 0) "No rating" else "Rating: $rating"}"
                this.message = message
            }

            // In Test Lab an already resolved promise takes the place of the network call, so the
            // success path still runs.
            val promise = if (context != null && FirebaseHelper.inTestLab(context)) {
                // Don't send feedback from test lab runs
                PromiseHelper.resolve(null)
            } else {
                UtilsApi.utilsService().feedbackPost(input)
            }

            promise.then(
                { _: Void? ->
                    if (rating == 5 && context != null) {
                        // The answer comes after the dismissal below, so the store opens from this activity.
                        val activity = activity
                        // Shown only for a rating of exactly 5 while the fragment still has a
                        // context; a lower rating goes straight to resolving.
                        MessageHelper.displayYesNoMessage(
                            activity,
                            getString(R.string.feedback_google_play_title),
                            getString(R.string.feedback_google_play_text),
                            object : MessageOptionSelectedListener {
                                override fun onOptionSelected(option: Int) {
                                    if (option == MessageOption.OPTION_OK) rateApp(activity)
                                }
                            }
                        )
                    }
                    // Resolves while the store question may still be open, so callers continue
                    // before the user answers it.
                    if (deferred.isPending) deferred.resolve(null)
                    dismissAllowingStateLoss()
                }
            ) { _: ApiError? ->
                MessageHelper.displayRetryMessage(
                    activity,
                    getString(R.string.error_generic_title),
                    getString(R.string.error_network),
                    object : MessageOptionSelectedListener {
                        override fun onOptionSelected(option: Int) {
                            // OK retries by rerunning the whole submit, which rereads the current
                            // text and rating; the promise stays pending until an attempt succeeds
                            // or back is pressed.
                            if (option == MessageOption.OPTION_OK) handleFeedbackSubmit()
                        }
                    }
                )
            }
        }
    }
    /**
     * Rejects with a CancellationException, then closes the dialog without needing saved state.
     */
    fun onBackPressed() {
        if (deferred.isPending) deferred.reject(CancellationException())
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the fragment's theme whose back press calls the fragment's
        // onBackPressed instead of the default cancel.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@FeedbackDialogFragment.onBackPressed()
            }
        }
        dialog.setCanceledOnTouchOutside(false)

        // API 23 and lower keep the default window, without the untitled, transparent, immersive
        // setup below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return dialog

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
        val context = requireContext()
        val displayMetrics = pejDisplaySize(context)

        // The width is the configured dimension capped by the screen width: a 900 px dimension on
        // a 720 px wide screen gives 720.
        dialogWidth = min(resources.getDimensionPixelOffset(R.dimen.loginDialogWidth), displayMetrics.x)

        _binding = FeedbackDialogBinding.inflate(inflater)

        binding.feedbackSubmit.setOnClickListener {
            handleFeedbackSubmit()
        }
        
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val dialog: Dialog = dialog ?: return

        dialog.window ?: return
        // Uses the width computed in onCreateView, which runs before onResume; the height wraps
        // the content.
        dialog.window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    internal fun rateApp(activity: Activity?) {
        // Returns early without the activity that showed the question.
        if (activity == null) return

        // The market scheme opens the store app's page for this package.
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        
        // These flags start the store in its own task that isn't kept in history, so coming back
        // doesn't leave it on the stack.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Without an app for market links, the same page opens as a web address.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
                )
            )
        }
    }
}
