/*
 * Intent extra keys written by MemberCardActivity's launchers and read in onCreate, plus a tag
 * string.
 */
@file:JvmName("MemberCardActivityKt")

package se.belvato.membercard

const val TAG_MEMBERCARD = "MEMBERCARDS"
const val ARG_CARD_ID = "ARG_CARD_ID"
const val ARG_ADD_CARD = "ARG_ADD_CARD"
const val ARG_TOPUP_CARD = "ARG_TOPUP_CARD"
