/*
 * Builds the legal text shown for a shop: a terms-and-conditions sentence and, when the shop has a
 * privacy-policy URL, a second line for that policy. Each sentence is clickable from the shop name
 * to its end, and a tap opens WebViewActivity. The terms link uses the shop's own URL when one is
 * set. Otherwise it uses a default resource URL suffixed with a country code taken from the shop
 * address and the device language.
 */
package se.belvato.helpers

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import se.evvinor.pej.R
import se.belvato.common.WebViewActivity
import se.belvato.models.Shop
import se.belvato.models.shared.Address
import java.util.Locale

object PrivacyLinkHelper {

	/**
	 * Formats the string resource with appOwner as its single argument; both click handlers use it
	 * for the web view header title.
	 */
	fun formattedLinkName(context: Context, appOwner: String, @StringRes linkResId: Int): String = context.getString(linkResId, appOwner)
	/**
	 * Joins base, country and language with hyphens, so base B with "se" and "sv" gives B-se-sv,
	 * then logs the result.
	 */
	fun localizeUrl(url: String, countryCode: String, languageCode: String) = "$url-$countryCode-$languageCode".also {
		Log.d("LOCALURLS", it)
	}

	fun termsAndConditionsLinkText(context: Activity, shop: Shop): SpannableStringBuilder {
		val languageCode = context.resources.configuration.locale.language
		val termsAndConditionsOpenUrl = termsAndConditionsUrlForShop(shop, languageCode, context)
		val spannableStringBuilder = SpannableStringBuilder()

		val termsFormat = context.getString(R.string.legal_terms_terms_and_conditions_description_format)
		// Text before the placeholder is unchanged by formatting, so the placeholder's index in
		// the raw format is where the shop name starts; the span runs from there to the end of the
		// sentence.
		val start = termsFormat.indexOf("%")
		val termsString = String.format(termsFormat, shop.name)
		spannableStringBuilder.append(termsString)
		val end = spannableStringBuilder.length
		val clickable = object : ClickableSpan() {
			override fun onClick(widget: View) {
				WebViewActivity.start(parent = context,
					url = termsAndConditionsOpenUrl,
					headerTitle = formattedLinkName(context, shop.name, R.string.legal_terms_terms_and_conditions))
			}
		}
		spannableStringBuilder.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


		if (shop.privacyPolicyUrl != null) {
			val privacyFormat = context.getString(R.string.legal_terms_data_and_privacy_policy_description_format)
			// Skips past the existing text, plus one for the newline appended below, so a length
			// of 40 with the placeholder at 4 gives 45.
			val start2 = spannableStringBuilder.length + 1 + privacyFormat.indexOf("%")
			val privacyString = String.format(privacyFormat, shop.name)

			spannableStringBuilder.append("\n" + privacyString)
			val end2 = spannableStringBuilder.length

			val pClickable = object : ClickableSpan() {
				override fun onClick(widget: View) {
					WebViewActivity.start(parent = context, url = shop.privacyPolicyUrl, headerTitle = formattedLinkName(context, shop.name, R.string.legal_terms_data_and_privacy_format))
				}
			}
			spannableStringBuilder.setSpan(pClickable, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		return spannableStringBuilder
	}

	fun termsAndConditionsUrlForShop(shop: Shop, languageCode: String, context: Context) =
		if (shop.termsAndConditionsUrl != null && shop.termsAndConditionsUrl!!.isNotEmpty()) {
			shop.termsAndConditionsUrl!!
		} else {
			val base = context.getString(R.string.url_terms_of_service)
			localizeUrl(base, countryCodeFromAddress(shop.address), languageCode)
		}

	/**
	 * Finds the ISO country code by matching the address' country name against the country's
	 * display name in each of the supported terms languages.
	 */
	private fun countryCodeFromAddress(address: Address): String {
		val country = address.country
		val countryCodes = Locale.getISOCountries()

		// Checks every ISO country in every supported language and returns the first
		// case-insensitive match, lowercased; "Sverige" matches the Swedish name for SE and yields
		// "se".
		countryCodes.forEach { countryCode ->
			val locale = Locale("", countryCode)
			supportedTermsLanguages.forEach { language ->
				val displayCountry = locale.getDisplayCountry(Locale(language))
				if (displayCountry.equals(country, true)) {
					return countryCode.lowercase(Locale.ROOT)
				}
			}
		}

		// Fallback to Sweden if country could not be found
		return "se"
	}
}
