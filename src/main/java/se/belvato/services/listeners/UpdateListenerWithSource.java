/*
 * Update callback that also receives a string naming where the update came from.
 */
package se.belvato.services.listeners;

public interface UpdateListenerWithSource {
    void updated(String source);
}
