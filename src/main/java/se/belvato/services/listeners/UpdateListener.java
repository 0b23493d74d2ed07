/*
 * Callback with no arguments, invoked when whatever it watches has updated.
 */
package se.belvato.services.listeners;

public interface UpdateListener {
    void updated();
}
