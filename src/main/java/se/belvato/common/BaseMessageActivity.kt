/*
 * Lets activities show modal messages by putting a MessageViewModel and an isShowMessage flag on a
 * model that the subclass creates. onCreate sets up a no-title, fullscreen window before
 * super.onCreate and then calls createBindingAndModel. The display methods therefore only work
 * after onCreate has run. Each display method wraps the caller's listener, so a button press first
 * hides the message and then forwards the choice. The retry, confirm and yes/no variants all go
 * through displayOptionMessage, which maps the two buttons to OPTION_OK and OPTION_CANCEL.
 */
package se.belvato.common

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MessageFragmentBinding

abstract class BaseMessageActivity: AppCompatActivity() {
    protected lateinit var messageBinding: MessageFragmentBinding
    protected lateinit var model: MessageActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, which is why it comes ahead of
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onCreate(savedInstanceState)

        // model is lateinit, so a display call made before this assignment throws.
        model = createBindingAndModel()
    }

    fun displayOkMessage(title: String, message: String, isActionButton: Boolean, interactionListener: MessageViewInteractionListener? = null){
        // isActionButton chooses the action-style view with an OK top button; otherwise the plain
        // view with an OK positive button is used. Both hide the message before calling the
        // listener.
        val _messageView =
                if (isActionButton){
                    MessageViewModel.actionMessageView(
                        object : MessageViewInteractionListener {
                            override fun onClickAccept() {
                                model.isShowMessage = false
                                interactionListener?.onClickAccept()
                            }
                        },
                        title, message = message, topButtonTitle = getString(R.string.general_ok)
                    )
                }
                else
                    MessageViewModel.cleanMessageView(object : MessageViewInteractionListener {
                            override fun onClickAccept() {
                                model.isShowMessage = false

                                interactionListener?.onClickAccept()
                            }
                        },
                        title, message = message, positiveButtonTitle = getString(R.string.general_ok))

        model.messageModel = _messageView
        model.isShowMessage = true
    }

    fun displayTwoActionMessage(title: String, message: SpannableStringBuilder, messageTextView: TextView, positiveButtonTitle: String, negativeButtonTitle: String, interactionListener: MessageViewInteractionListener
    ? = null){
        val _messageView = MessageViewModel.actionMessageView(object : MessageViewInteractionListener {
            override fun onClickAccept() {
                model.isShowMessage = false
                interactionListener?.onClickAccept()
            }

            override fun onClickReject() {
                model.isShowMessage = false
                interactionListener?.onClickReject()
            }
        }, title, message = message.toString(), topButtonTitle = positiveButtonTitle, bottomButtonTitle = negativeButtonTitle)

        model.messageModel = _messageView
        // The model gets only the plain string, so the spannable is set directly on the caller's
        // TextView to keep its spans.
        messageTextView.text = message

        // Without LinkMovementMethod, clickable spans in the message would not respond to taps.
        messageTextView.movementMethod = LinkMovementMethod.getInstance()

        // The flag is raised last, after the message model and text are in place.
        model.isShowMessage = true
    }

    fun displayRetryMessage(header: String, message: String, optionSelectedListener: MessageOptionSelectedListener) {
        displayOptionMessage(header,message, R.string.retry, R.string.cancel, optionSelectedListener)
    }

    fun displayConfirmMessage(header: String, message: String, positiveTitleId: Int, negativeTitleId: Int, optionSelectedListener: MessageOptionSelectedListener) {
        displayOptionMessage(header,message, positiveTitleId, negativeTitleId,optionSelectedListener)
    }

    fun displayYesNoMessage(header: String, message: String, optionSelectedListener: MessageOptionSelectedListener) {
        displayOptionMessage(header,message, R.string.general_yes, R.string.general_no, optionSelectedListener)
    }

    /**
     * The string resource ids are resolved here, so callers pass ids rather than text; the reject
     * button reports OPTION_CANCEL.
     */
    private fun displayOptionMessage(header: String, message: String, positiveResId:Int, negativeResId: Int, optionSelectedListener: MessageOptionSelectedListener) {
        model.messageModel = MessageViewModel.cleanMessageView(object : MessageViewInteractionListener {
            override fun onClickAccept() {
                model.isShowMessage = false
                optionSelectedListener!!.onOptionSelected(MessageOption.OPTION_OK)
            }

            override fun onClickReject() {
                model.isShowMessage = false
                optionSelectedListener.onOptionSelected(MessageOption.OPTION_CANCEL)
            }
        }, header, message, positiveButtonTitle = getString(positiveResId), negativeButtonTitle = getString(negativeResId))

        // The message becomes visible only after its model has been assigned.
        model.isShowMessage = true
    }

    abstract fun createBindingAndModel(): MessageActivityViewModel
}
