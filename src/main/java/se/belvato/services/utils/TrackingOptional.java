/*
 * Holds zero or one element of a type that has its own tracking comparison, and carries that
 * comparison over to the holder. Two holders are tracking-equal when both are empty or when their
 * elements are tracking-equal. equals and hashCode instead follow the element's ordinary equals
 * and hashCode. Every empty holder is the one shared instance, while of and ofNullable build a new
 * holder for each present value.
 */
package se.belvato.services.utils;

import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TrackingOptional<T extends TrackingInterface<T>> implements TrackingInterface<TrackingOptional<T>> {
    /**
     * Serves every T because it holds no value, which is why empty() can return it under an
     * unchecked cast.
     */
    private static final TrackingOptional<?> EMPTY = new TrackingOptional<>();


    private final T value;

    private TrackingOptional() {
        this.value = null;
    }

    private TrackingOptional(@Nonnull T value) {
        this.value = value;
    }

    public static <T extends TrackingInterface<T>> TrackingOptional<T> empty() {
        return (TrackingOptional<T>) EMPTY;
    }

    public static <T extends TrackingInterface<T>> TrackingOptional<T> of(@Nonnull T value) {
        return new TrackingOptional<>(value);
    }

    public static <T extends TrackingInterface<T>> TrackingOptional<T> ofNullable(@Nullable T value) {
        return value == null ? empty() : new TrackingOptional<>(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof TrackingOptional))
            return false;

        TrackingOptional o = (TrackingOptional)obj;

        // An empty holder equals only another empty one, and these checks keep value.equals from
        // ever being called on null.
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
        // Returns 0 for empty, which agrees with equals, since all empty holders are equal to each
        // other.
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

    @Override
    public boolean trackingEquals(TrackingOptional<T> other) {
        if (this == other)
            return true;

        // Reads both values through getNullable so that an empty side gives null instead of
        // throwing as get() would.
        T thisVal = this.getNullable();
        T otherVal = other.getNullable();

        if (thisVal == null)
            return otherVal == null;
        else if (otherVal == null)
            return false;

        // Both values are non-null here, so the element's own tracking comparison decides.
        return thisVal.trackingEquals(otherVal);
    }
}
