/*
 * String keys and names shared as constants, compiled into the JVM class MemberCardServiceKt.
 */
@file:JvmName("MemberCardServiceKt")

package se.belvato.membercard

const val MEMBER_CARD_STORE = "MEMBER_CARD_STORE"
const val TOPUP_AMOUNT_KEY = "topupAmount"
const val TOPUP_PLACE_KEY = "topup"
const val M_CARD_PREFERRED_ID = "M_CARD_PREFERRED_ID"
const val M_CARD_PREFERRED_NAME = "M_CARD_PREFERRED_NAME"
