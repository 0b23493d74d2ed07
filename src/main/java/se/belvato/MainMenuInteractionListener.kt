/*
 * Click callbacks for the main menu, implemented in MainMenuFragment and carried by
 * MainMenuViewModel.
 */
package se.belvato

interface MainMenuInteractionListener {
    fun onClickShopList()
    fun onClickOrderHistory()
    fun onClickProfile()
    fun onClickAbout()
    fun onClickAboutChain()
    fun onClickFeedback()
    fun onClickBack()
    fun onCLickLogin()
    fun onClickMemberCards()
}
