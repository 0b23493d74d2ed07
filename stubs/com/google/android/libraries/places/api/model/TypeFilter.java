/*
 * Stand-in for com.google.android.libraries.places.api.model.TypeFilter (Places SDK; the served
 * 6.x has no TypeFilter). The stub backend answers addresses only.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
