/*
 * Stores update listeners in insertion order and calls each non-null one on notify; size counts
 * every registered entry, null entries included.
 */
package se.belvato.services.listeners.internal;

import java.util.ArrayList;
import java.util.List;

import se.belvato.services.listeners.UpdateListener;

public class UpdateListenerList {

    private final List<UpdateListener> listeners = new ArrayList<>();

    public void add(UpdateListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        for (UpdateListener listener : listeners) {
            if (listener != null) {
                listener.updated();
            }
        }
    }

    public void remove(UpdateListener listener) {
        // Removes only the first equal entry, so a listener that was added twice stays registered
        // once.
        listeners.remove(listener);
    }

    public int size() {
        return listeners.size();
    }

}
