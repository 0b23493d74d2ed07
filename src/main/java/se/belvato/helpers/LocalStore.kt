/*
 * Persists favourite shop ids and a preferred payment card id in a private SharedPreferences file.
 * Favourites are cached in memory as a list of id strings, read lazily from a stored string set on
 * first access. Each toggle updates that cache at once and writes a copy as a set from a
 * background coroutine. The card id is read and written directly, with no cache.
 */
package se.belvato.helpers

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//Easy system with Shared preferences to store some data
object LocalStore {
    private const val keyFavoriteShops =  "keyFavoriteShops" //all faves in one string set
    private const val PREFERRED_CARD_KEY = "PREFERRED_CARD_KEY"

    private var shopFavorites: ArrayList<String>? = null//Store id's string as we keep 2 places to save changes to
    fun isShopFavorite(context: Context, shopId: Long): Boolean = (getShopFavorites(context)).contains(shopId.toString())
    fun addOrRemoveShopFavorite(context: Context, shopId: Long): Boolean { //Return if function resulted in shop being favorite

        val shopFavs = getShopFavorites(context)
        // True when the id is not yet stored, so it gets added; toggling shop 7 twice adds "7" and
        // then removes it, returning true and then false.
        val removeFavorite = !shopFavs.contains(shopId.toString())
        if (removeFavorite) shopFavs.add(shopId.toString())
        else shopFavs.remove(shopId.toString())
        shopFavorites = shopFavs //Update our memory object
        // Copied before launching, so the background write does not read the list while later
        // toggles change it.
        val favoritesSnapshot = shopFavs.toSet()
        CoroutineScope(Dispatchers.Default).launch { //We persist asynchronously
            getPrefs(context).edit().also {
                it.putStringSet(keyFavoriteShops, favoritesSnapshot)
                it.apply()
            }
        }
        return removeFavorite
    }

    /**
     * Falls back to an empty string, not null, when no card has been saved.
     */
    fun preferredPayCardId(context: Context): String? = getPrefs(context).getString(PREFERRED_CARD_KEY, "")

    fun savePreferredPayCardId(context: Context, cardId: String) {
        getPrefs(context).edit().also {
            it.putString(PREFERRED_CARD_KEY, cardId)
            it.apply()
        }
    }

    private fun getShopFavorites(context: Context) : ArrayList<String> {
        if (shopFavorites == null) {
            val favoritesString = getPrefs(context).getStringSet(keyFavoriteShops, null)
            shopFavorites =  if (favoritesString != null) ArrayList(favoritesString)
            else ArrayList()
        }
        return shopFavorites!!
    }

    private const val preferencesFileName = "se.evvinor.pej-preferences"

    private fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)
}
