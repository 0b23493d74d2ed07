/*
 * View type codes shared by getItemViewType and onCreateViewHolder; keep distinct.
 */
package se.belvato.shop.adapter

internal const val TYPE_DEFAULT = 0
internal const val TYPE_HORIZONTAL_SCROLL = 3
internal const val TYPE_POPUP_NO_IMAGES = 4
internal const val TYPE_HEADER = 5
internal const val TYPE_FOOTER = 6
