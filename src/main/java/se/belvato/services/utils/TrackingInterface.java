/*
 * Equality check used for tracking, typed against the implementing class.
 */
package se.belvato.services.utils;

public interface TrackingInterface<T extends TrackingInterface> {
    boolean trackingEquals(T that);
}
