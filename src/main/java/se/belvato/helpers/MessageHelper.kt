/*
 * Forwards message requests to the given activity when it is a BaseMessageActivity, so callers
 * holding any Activity, or null, can show dialogs without casting. If the activity is null or of
 * another type, every call returns without showing anything. Each function passes its arguments
 * through unchanged, including the optional interaction listeners, which default to null.
 */
package se.belvato.helpers

import android.app.Activity
import android.text.SpannableStringBuilder
import android.widget.TextView
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.common.MessageViewInteractionListener

object MessageHelper {

    fun displayOkMessage(
        activity: Activity?,
        title: String,
        message: String,
        isActionButton: Boolean,
        interactionListener: MessageViewInteractionListener? = null
    ) {
        (activity as? BaseMessageActivity)?.displayOkMessage(title, message, isActionButton, interactionListener)
    }

    fun displayRetryMessage(
        activity: Activity?,
        header: String,
        message: String,
        optionSelectedListener: MessageOptionSelectedListener
    ) {
        (activity as? BaseMessageActivity)?.displayRetryMessage(header, message, optionSelectedListener)
    }

    fun displayYesNoMessage(
        activity: Activity?,
        header: String,
        message: String,
        optionSelectedListener: MessageOptionSelectedListener
    ) {
        (activity as? BaseMessageActivity)?.displayYesNoMessage(header, message, optionSelectedListener)
    }

    /**
     * Unlike the other helpers, this one takes styled text, the TextView that will hold it, and
     * titles for both buttons.
     */
    fun displayTwoActionMessage(
        activity: Activity?,
        title: String,
        message: SpannableStringBuilder,
        messageTextView: TextView,
        positiveButtonTitle: String,
        negativeButtonTitle: String,
        interactionListener: MessageViewInteractionListener? = null
    ) {
        (activity as? BaseMessageActivity)?.displayTwoActionMessage(
            title,
            message,
            messageTextView,
            positiveButtonTitle,
            negativeButtonTitle,
            interactionListener
        )
    }

}
