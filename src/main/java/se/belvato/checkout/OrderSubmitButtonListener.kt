/*
 * Callbacks for the submit button's two actions, submit and edit.
 */
package se.belvato.checkout

interface OrderSubmitButtonListener {
  fun onClickSubmit()
  fun onClickEdit()
}
