/*
 * Intent extra keys shared by ShopActivity's launchers and result handling.
 */
@file:JvmName("ShopActivityKt")

package se.belvato.shop

internal const val ARG_SHOP_ID = "shop_id"

internal const val ARG_INSTANT_ORDER = "instantOrder"

internal const val ARG_EDITORDERINFO_KEY = "ARG_EDITORDERINFO_KEY"
