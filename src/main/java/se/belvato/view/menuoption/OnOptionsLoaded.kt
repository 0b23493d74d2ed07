/*
 * A callback that receives how many options are ready to show.
 */
package se.belvato.view.menuoption

interface OnOptionsLoaded {
    fun optionsReady(optionCount: Int)
}
