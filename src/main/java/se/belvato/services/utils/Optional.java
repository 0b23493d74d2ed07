package se.belvato.services.utils;

import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Optional-like holder for any value, for streams and subjects that cannot carry null: a null
 * value means empty. TrackingOptional is the same holder for tracking values.
 */
public final class Optional<T> {
    /**
     * One shared empty instance serves every T, and empty() casts it; the cast holds because the
     * instance has no value of any type. Callers compare with !==, so empty() is always this one.
     */
    private static final Optional<?> EMPTY = new Optional<>();


    private final T value;

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * Kotlin callers pass nullable values here too; a null value gives a holder that is empty.
     */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(@Nullable T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Optional))
            return false;

        Optional o = (Optional)obj;

        // Two empty instances are equal, and an empty one never equals a present one.
        if (this.isEmpty())
            return o.isEmpty();
        else if (o.isEmpty())
            return false;

        return this.value.equals(o.value);
    }

    public @Nonnull
    T get() {
        if (this.value == null)
            throw new NoSuchElementException("No value present");

        return this.value;
    }

    public @Nullable
    T getNullable() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Every empty instance hashes to 0, which keeps hashCode consistent with equals.
        if (this.isEmpty())
            return 0;

        return this.value.hashCode();
    }

    public boolean isEmpty() {
        return this.value == null;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public String toString() {
        return this.value != null ? String.format("Optional<%s>", this.value) : "Optional.empty";
    }
}
