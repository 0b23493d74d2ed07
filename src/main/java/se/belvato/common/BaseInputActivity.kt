/*
 * Adds an input panel to the message activity. The display methods build a UserInput over the
 * authInput binding, hand its input model to the shared view model and set isShowInput.
 * onInputDismissed undoes that, closes the keyboard and notifies inputDismissedListener.
 * Subclasses must return an InputActivityViewModel and initialise authInput before any display
 * call.
 */
package se.belvato.common

import se.evvinor.pej.databinding.InputFragmentBinding
import se.belvato.user.InputActivityViewModel
import se.belvato.user.InputState
import se.belvato.user.UserInput

abstract class BaseInputActivity: BaseMessageActivity(){

    protected lateinit var authInput: InputFragmentBinding

    var userInput: UserInput? = null
    var inputDismissedListener: InputDismissedListener? = null

    fun displayAuthInput(){
        // The auth variant passes messageBinding with no initial state, while the email variant
        // passes the SEND_RECEIPT state and no message binding.
        userInput = UserInput(this, authInput, null, messageBinding)
        thisModel().inputModel = userInput?.getInputModel()
        thisModel().isShowInput = true
    }

    fun displayEmailInput(){
        userInput = UserInput(this, authInput, InputState.SEND_RECEIPT)
        thisModel().inputModel = userInput?.getInputModel()
        thisModel().isShowInput = true
    }

    fun onInputDismissed(){
        thisModel().inputModel = null
        // The keyboard is dismissed while the UserInput reference still exists; the reference is
        // cleared only afterwards.
        userInput?.dismissKeyboard()
        userInput = null

        thisModel().inputModel = null
        thisModel().isShowInput = false
        inputDismissedListener?.onDismissed()
    }

    fun setBusyIndicatorVisible(isVisible:Boolean){
        thisModel().isBusy = isVisible
    }

    private fun thisModel(): InputActivityViewModel{
        // The cast holds because the narrowed abstract override makes createBindingAndModel return
        // InputActivityViewModel, and onCreate stores that result in model.
        return model as InputActivityViewModel
    }

    abstract override fun createBindingAndModel(): InputActivityViewModel
}
