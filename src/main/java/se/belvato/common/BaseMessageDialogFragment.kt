/*
 * Shows messages by filling the shared MessageActivityViewModel, which subclasses must assign,
 * along with messageBinding, before any display call. Each display method builds a
 * MessageViewModel whose listener first sets isShowMessage to false and then forwards the choice.
 * The method stores that MessageViewModel as messageModel and only then sets isShowMessage to
 * true, so bound views already have the new content when told to show it. OK messages forward to
 * an optional listener, while retry and yes/no messages report MessageOption codes.
 */
package se.belvato.common

import androidx.fragment.app.DialogFragment
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MessageFragmentBinding

abstract class BaseMessageDialogFragment : DialogFragment() {
    protected lateinit var messageBinding: MessageFragmentBinding
    protected lateinit var messageModel: MessageActivityViewModel

    /**
     * When isActionButton is true, OK goes on the action layout's top button; when false, it goes
     * on the clean layout's right button, with no second button in either case.
     */
    fun displayOkMessage(title: String, message: String, isActionButton:Boolean, interactionListener: MessageViewInteractionListener? = null) {
        var interactionLocal :MessageViewInteractionListener? = object : MessageViewInteractionListener {
            override fun onClickAccept() {
                messageModel.isShowMessage = false
                interactionListener?.let { it.onClickAccept() }
            }
        }

        var messageModelLocal: MessageViewModel?
        if (isActionButton) {
            messageModelLocal  = MessageViewModel.actionMessageView(interactionLocal!!, title, message, getString(R.string.general_ok))
        } else {
            messageModelLocal  = MessageViewModel.cleanMessageView(interactionLocal!!, title, message, getString(R.string.general_ok))
        }

        messageModel.messageModel = messageModelLocal
        messageModel.isShowMessage = true
    }

    fun displayRetryMessage(header: String, message: String, optionSelectedListener: MessageOptionSelectedListener){
        displayOptionMessage(header ,message, R.string.retry, R.string.cancel, optionSelectedListener)
    }

    fun displayYesNoMessage(header: String, message: String, optionSelectedListener: MessageOptionSelectedListener){
        displayOptionMessage(header ,message, R.string.general_yes, R.string.general_no, optionSelectedListener)
    }

    /**
     * The positive title goes on the right button and reports OPTION_OK (1); the negative title
     * goes on the left button and reports OPTION_CANCEL (-1).
     */
    private fun displayOptionMessage(header: String, message: String, positiveButtonTitleResource:Int, negativeButtonTitleResource:Int, optionSelectedListener: MessageOptionSelectedListener){
        var messageModelLocal  = MessageViewModel.cleanMessageView(
            object : MessageViewInteractionListener {
                override fun onClickAccept() {
                    messageModel.isShowMessage = false
                    optionSelectedListener.onOptionSelected(MessageOption.OPTION_OK)
                }
                override fun onClickReject() {
                    messageModel.isShowMessage = false
                    optionSelectedListener.onOptionSelected(MessageOption.OPTION_CANCEL)
                }
            },
            header, message, getString(positiveButtonTitleResource), getString(negativeButtonTitleResource))

        messageModel.messageModel = messageModelLocal
        messageModel.isShowMessage = true
    }

}
