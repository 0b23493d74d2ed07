/*
 * Contract for supplying a PlaceAdapter and a flag for centring place titles.
 */
package se.belvato.view.place

interface PlaceAdapterProvider {
    fun createAdapter(): PlaceAdapter
    var isCenteredPlaceTitle: Boolean
}
