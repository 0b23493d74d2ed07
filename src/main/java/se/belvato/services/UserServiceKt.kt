/*
 * Declares string constants used as keys, one private to this file.
 */
@file:JvmName("UserServiceKt")

package se.belvato.services

private const val MY_PAYMENT_METHODS_LIST = "myPaymentMethodsList"

const val USER_ME_CACHE_KEY = "get:me"
