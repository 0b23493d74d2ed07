package se.belvato.common;

/**
 * Represents the position of this location. Used to determine proximity
 * and similar data.
 */
public enum CloseStateEnum {
    /**
     * The location is inactive. Is not able to make orders.
     */
    inactive,
    /**
     * The location has been discovered by the device.
     */
    close,
    /**
     * This location could be seen by the device.
     */
    near,
    /**
     * The location has not been discovered by the device.
     */
    far,
    /**
     * The user is not positioned at this location.
     */
    wrongPlace
}
