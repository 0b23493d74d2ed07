/*
 * Language codes whose country display names countryCodeFromAddress compares against.
 */
@file:JvmName("PrivacyLinkHelperKt")

package se.belvato.helpers

val supportedTermsLanguages = arrayListOf("en", "sv", "nb")
