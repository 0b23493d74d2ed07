package se.belvato.services.utils;

import android.util.Patterns;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Joins write null elements as "null"; a null collection joins to an empty string.
 */
public class StrUtils {

    /**
     * Shortest password that the input forms accept.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Turns one element into its text for join.
     */
    public interface Formatter<T> {
        String format(T t);
    }

    public static String join(String separator, Object[] parts) {
        if (parts == null) return "";

        return join(separator, Arrays.asList(parts));
    }

    public static String join(String separator, Collection<?> parts) {
        if (parts == null) return "";

        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = parts.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext())
                builder.append(separator);
        }
        return builder.toString();
    }

    /**
     * The last two parts are joined with lastSeparator, e.g. "a, b & c".
     */
    public static String join(String separator, String lastSeparator, List<?> parts) {
        if (parts == null) return "";

        StringBuilder builder = new StringBuilder();
        int size = parts.size();
        for (int i = 0; i < size; i++) {
            if (i > 0)
                builder.append(i == size - 1 ? lastSeparator : separator);
            builder.append(parts.get(i));
        }
        return builder.toString();
    }

    public static <T> String join(String separator, Collection<T> parts, Formatter<? super T> formatter) {
        if (parts == null) return "";

        StringBuilder builder = new StringBuilder();
        Iterator<T> iterator = parts.iterator();
        while (iterator.hasNext()) {
            builder.append(formatter.format(iterator.next()));
            if (iterator.hasNext())
                builder.append(separator);
        }
        return builder.toString();
    }

    /**
     * Null and empty text are not valid.
     */
    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
