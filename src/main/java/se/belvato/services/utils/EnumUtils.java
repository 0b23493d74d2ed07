/*
 * Converts strings to constants of a given enum by exact name match, logging the allowed names
 * when a string does not match. The single-value form falls back to a default. The list and array
 * forms drop unmatched strings, so their result can be shorter than the input.
 */
package se.belvato.services.utils;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class EnumUtils {

    public static <E extends Enum<E>> E fromString(Class<E> enumInstance, String text, E defaultValue) {
        // Null text returns the default without logging; otherwise valueOf would throw
        // NullPointerException, which the catch does not handle.
        if (text == null) return defaultValue;

        try {
            return Enum.valueOf(enumInstance, text);
        } catch (IllegalArgumentException e) {
            Log.e(enumInstance.getSimpleName(), "Value \"" + text + "\" must be one of: " + StrUtils.join(", ", enumInstance.getEnumConstants()) + ".");
            return defaultValue;
        }
    }

    public static <E extends Enum<E>> List<E> fromStrings(Class<E> enumInstance, List<String> strings) {
        if (strings == null) return null;

        List<E> enums = new ArrayList<>(strings.size());
        for (String string : strings) {
            try {
                enums.add(Enum.valueOf(enumInstance, string));
            } catch (IllegalArgumentException e) {
                Log.e(enumInstance.getSimpleName(), "Value \"" + string + "\" must be one of: " + StrUtils.join(", ", enumInstance.getEnumConstants()) + ".");
            }
        }
        return enums;
    }

    public static <E extends Enum<E>> E[] fromStrings(Class<E> enumInstance, String[] strings) {
        if (strings == null) return null;

        List<E> enums = new ArrayList<>(strings.length);
        for (String string : strings) {
            try {
                enums.add(Enum.valueOf(enumInstance, string));
            } catch (IllegalArgumentException e) {
                Log.e(enumInstance.getSimpleName(), "Value \"" + string + "\" must be one of: " + StrUtils.join(", ", enumInstance.getEnumConstants()) + ".");
            }
        }
        // Example: ["A","x","B"] for an enum with constants A and B gives [A, B]; the zero-length
        // typed array lets toArray build an E[] of the right runtime type.
        return enums.toArray((E[]) Array.newInstance(enumInstance, 0));
    }
}
