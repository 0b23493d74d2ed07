/*
 * Stores source-aware listeners in insertion order and passes the source string to each non-null
 * one on notify.
 */
package se.belvato.services.listeners.internal;

import java.util.ArrayList;
import java.util.List;

import se.belvato.services.listeners.UpdateListenerWithSource;

public class UpdateListenerWithSourceList {

    List<UpdateListenerWithSource> listeners = new ArrayList<>();

    public void add(UpdateListenerWithSource listener) {
        listeners.add(listener);
    }

    public void notifyListeners(String source) {
        for (UpdateListenerWithSource listener : listeners) {
            if (listener != null) {
                listener.updated(source);
            }
        }
    }

    public void remove(UpdateListenerWithSource listener) {
        // Removes only the first equal entry; any duplicates added earlier remain registered.
        listeners.remove(listener);
    }

}
