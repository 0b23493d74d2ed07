/*
 * Holds a message's texts, button titles and layout type, plus the listener its buttons call, and
 * is built through the two factory functions. A clean message uses the right title and an optional
 * left title, while an action message uses the top title and an optional bottom title. The two
 * has-button checks tie each optional title to its type.
 */
package se.belvato.common

class MessageViewModel(val interactionListener: MessageViewInteractionListener) {

    var header:String? = null
    var message :String? = null

    var titleBtnLeft :String? = null
    var titleBtnRight :String? = null

    var titleBtnTop :String? = null
    var titleBtnBottom :String? = null

    var type :MessageViewType = MessageViewType.clean

    fun hasLeftButton():Boolean {
        // A left title set on an action message still reports false here.
        return titleBtnLeft != null && type ==  MessageViewType.clean
    }

    fun hasBottomButton():Boolean {
        return titleBtnBottom != null && type ==  MessageViewType.action
    }

    companion object {

        fun cleanMessageView(interactionListener: MessageViewInteractionListener, header: String, message: String, positiveButtonTitle: String, negativeButtonTitle: String? = null ): MessageViewModel {
            var messageModel = MessageViewModel(interactionListener)
            messageModel.header = header
            messageModel.message = message

            messageModel.titleBtnLeft = negativeButtonTitle
            messageModel.titleBtnRight = positiveButtonTitle

            return messageModel
        }

        /**
         * Leaving bottomButtonTitle null makes hasBottomButton false, which gives a single-button
         * message.
         */
        fun actionMessageView(interactionListener: MessageViewInteractionListener, header: String, message: String, topButtonTitle: String, bottomButtonTitle: String? = null ): MessageViewModel {
            var messageModel = MessageViewModel(interactionListener)
            messageModel.header = header
            messageModel.message = message

            messageModel.titleBtnTop = topButtonTitle
            messageModel.titleBtnBottom = bottomButtonTitle
            messageModel.type = MessageViewType.action

            return messageModel
        }
    }

}
