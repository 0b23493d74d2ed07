/*
 * Reads typed values and cart models out of org.json objects, turning each lookup failure into a
 * debug log entry and a fallback value instead of a thrown exception. The scalar getters return
 * null for a missing or unconvertible key, except boolean, which returns false. Menu groups, menu
 * option items and Item payloads go through the shared Jackson reader, while cart option groups
 * and options are assembled field by field. cartItems is the entry point for a whole stored cart:
 * it parses a JSON array string and builds each CartItem from its item, options, quantity,
 * currency and units.
 */
package se.belvato.services.utils

import android.util.Log

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

import se.belvato.models.Item
import se.belvato.models.MenuOptionGroup
import se.belvato.models.MenuOptionItem
import se.belvato.models.local.CartItem
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.core.JacksonObjectMapperConfig

object JsonUtil {

    /**
     * Returns false both when the key is absent and when its value cannot be read as a boolean, so
     * a missing flag cannot be told apart from a false one.
     */
    fun boolean(forKey: String, fromObject: JSONObject): Boolean {
        try {
            return fromObject.getBoolean(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "Boolean not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return false
        }
    }

    /**
     * Null when the key is missing or its value cannot be coerced to an int; org.json also coerces
     * numeric strings, so "3" yields 3.
     */
    fun integer(forKey: String, fromObject: JSONObject): Int? {
        try {
            return fromObject.getInt(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "Integer not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    fun long(forKey: String, fromObject: JSONObject): Long? {
        try {
            return fromObject.getLong(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "Long not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    fun string(forKey: String, fromObject: JSONObject): String? {
        try {
            return fromObject.getString(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "String not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * Serialises the JSONObject back to text and reads it with the shared Jackson reader. A null
     * argument becomes the text null through Kotlin's nullable toString, and any parse or mapping
     * failure yields null.
     */
    inline fun<reified T> readToType(fromObject: JSONObject?): T? {
        return try {
            JacksonObjectMapperConfig.objectReader().forType(T::class.java).readValue(fromObject.toString())
        } catch (e: Exception) {
            Log.d("JSONUTIL", "JSONObject not parseable $fromObject - Reason: ${e.message}")
            null
        }
    }

    fun jsonObject(forKey: String, fromObject: JSONObject): JSONObject? {
        try {
            return fromObject.getJSONObject(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "JSONObject not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    fun jsonArray(forKey: String, fromObject: JSONObject): JSONArray? {
        try {
            return fromObject.getJSONArray(forKey)
        } catch (e: Exception) {
            Log.d("JSONUTIL", "JSONArray not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * A missing or non-object value makes jsonObject return null, and the safe call then skips
     * building a group.
     */
    fun cartItemOptionGroup(forKey: String, fromObject: JSONObject): CartItemOptionGroup? {
        try {
            return JsonUtil.jsonObject(forKey, fromObject)?.let { JsonUtil.cartItemOptionGroup(it) }
        } catch (e: Exception) {
            Log.d("JSONUTIL", "CartItemOptionGroup not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * Missing fields get different treatment. group is always passed to readToType, even when
     * null. Missing items keep the group's default list. Missing low and maxed become false, and a
     * missing quantity overwrites the field with null.
     */
    fun cartItemOptionGroup(mainOptionJson: JSONObject): CartItemOptionGroup? {
        try {
            val mainOptionGroup = CartItemOptionGroup()
            JsonUtil.jsonObject("group", mainOptionJson).let {
                mainOptionGroup.group = JsonUtil.readToType<MenuOptionGroup>(it)
            }
            JsonUtil.cartItemOptionArray("items", mainOptionJson)?.let {
                mainOptionGroup.items = it
            }
            JsonUtil.boolean("low", mainOptionJson).let {
                mainOptionGroup.low = it
            }
            JsonUtil.boolean("maxed", mainOptionJson).let {
                mainOptionGroup.maxed = it
            }
            JsonUtil.integer("quantity", mainOptionJson).let {
                mainOptionGroup.quantity = it
            }
            return mainOptionGroup
        } catch (e: Exception) {
            Log.d("JSONUTIL", "CartItemOptionGroup not found in object $mainOptionJson - Reason: ${e.message}")
            return null
        }
    }

    /**
     * Same field-by-field pattern as the group builder, plus item and priceToAdd. priceToAdd is
     * read as an int and, like quantity, becomes null when absent.
     */
    fun cartItemOption(fromObject: JSONObject): CartItemOption? {
        try {
            val cartItemOption = CartItemOption()
            JsonUtil.jsonObject("group", fromObject).let {
                cartItemOption.group = JsonUtil.readToType<MenuOptionGroup>(it)
            }
            JsonUtil.jsonObject("item", fromObject).let {
                cartItemOption.item = JsonUtil.readToType<MenuOptionItem>(it)
            }
            JsonUtil.boolean("low", fromObject).let {
                cartItemOption.low = it
            }
            JsonUtil.boolean("maxed", fromObject).let {
                cartItemOption.maxed = it
            }
            JsonUtil.integer("quantity", fromObject).let {
                cartItemOption.quantity = it
            }
            JsonUtil.integer("priceToAdd", fromObject).let {
                cartItemOption.priceToAdd = it
            }
            return cartItemOption
        } catch (e: Exception) {
            Log.d("JSONUTIL", "CartItemOption not found in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * A missing array makes the whole result null. An element that is not an object throws out of
     * the loop, so the groups already read are discarded as well. Elements whose conversion
     * returns null are skipped.
     */
    fun cartItemOptionGroupArray(forKey: String, fromObject: JSONObject): List<CartItemOptionGroup>? {
        try {
            val jsonArr = fromObject.getJSONArray(forKey)
            val cartItemOptionGroupArr: MutableList<CartItemOptionGroup> = ArrayList()
            for (i in 0 until jsonArr.length()) {
                val jsonObj = jsonArr.getJSONObject(i)
                cartItemOptionGroup(jsonObj)?.let {
                    cartItemOptionGroupArr.add(it)
                }
            }
            return cartItemOptionGroupArr
        } catch (e: Exception) {
            Log.d("JSONUTIL", "cartItemOptionGroupArray not found for key: $forKey in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * Shared by a group's "items" and a cart item's "options", with the same rules as the group
     * array. A missing array gives null, and a non-object element discards the whole list.
     */
    private fun cartItemOptionArray(forKey: String, fromObject: JSONObject): List<CartItemOption>? {
        try {
            val jsonArr = fromObject.getJSONArray(forKey)
            val cartItemOptionArr: MutableList<CartItemOption> = ArrayList()
            for (i in 0 until jsonArr.length()) {
                val jsonObj = jsonArr.getJSONObject(i)
                cartItemOption(jsonObj)?.let {
                    cartItemOptionArr.add(it)
                }
            }
            return cartItemOptionArr
        } catch (e: Exception) {
            Log.d("JSONUTIL", "cartItemOptionArray not found in object $fromObject - Reason: ${e.message}")
            return null
        }
    }

    /**
     * A string that is not a JSON array, or any element that is not an object, makes the whole
     * call return null. An empty array gives an empty list.
     */
    fun cartItems(jsonStringArray: String?): List<CartItem>? {
        try {
            val arr = JSONArray(jsonStringArray)
            val cartItems: MutableList<CartItem> = ArrayList()
            for (index in 0 until arr.length()) {
                val json = arr.getJSONObject(index)
                // Each field is looked up independently, so a missing item, options array,
                // quantity, currency or units value reaches CartItem.create as null.
                cartItems.add(
                    CartItem.create(
                        JsonUtil.readToType<Item>(jsonObject("item", json)),
                        cartItemOptionArray("options", json),
                        integer("quantity", json),
                        string("currency", json),
                        long("units", json))
                )
            }
            return cartItems
        } catch (e: Exception) {
            Log.d("JSONUTIL", "cartItems not parsed json: $jsonStringArray - Reason: ${e.message}")
            return null
        }
    }
}
