/*
 * Names the view type ids that the adapter returns as literals: 10 for a card row and 11 for the
 * add-card row.
 */
@file:JvmName("MemberCardAdapterKt")

package se.belvato.membercard.adapter

private const val VIEW_TYPE_CARD = 10
private const val VIEW_TYPE_ADD_CARD = 11
