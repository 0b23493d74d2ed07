/*
 * Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Places SDK;
 * the served 6.x lacks the called API). The stub backend keeps no sessions, so it is never sent.
 */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
