/*
 * Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Places SDK;
 * the served 6.x lacks the called API): one address that matches the typed text.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    /** query is the text typed, whose words are marked in the texts. */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The street part; matchStyle, unless null, marks where each typed word occurs first. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return marked(primaryText, matchStyle);
    }

    /** The rest: postal code, town and country. */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return marked(secondaryText, matchStyle);
    }

    private SpannableString marked(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (matchStyle == null || text == null || query == null) return spannable;
        for (String word : query.split("[\\s,]+")) {
            if (word.isEmpty()) continue;
            for (int i = 0; i + word.length() <= text.length(); i++) {
                if (text.regionMatches(true, i, word, 0, word.length())) {
                    spannable.setSpan(CharacterStyle.wrap(matchStyle), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return spannable;
    }
}
