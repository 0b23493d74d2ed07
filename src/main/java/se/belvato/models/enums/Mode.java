/*
 * Mode is one of the two shop modes, RESTAURANT or CONVENIENCE.
 */
package se.belvato.models.enums;

public enum Mode {
    RESTAURANT,
    CONVENIENCE
}
