/*
 * Holds object listeners in insertion order and passes one value to each on notify; unlike the
 * other lists, it does not skip null entries.
 */
package se.belvato.services.listeners.internal;

import java.util.ArrayList;
import java.util.List;

import se.belvato.services.listeners.ObjectListener;

public class ObjectListenerList<T> {

    List<ObjectListener<T>> listeners = new ArrayList<>();

    public void add(ObjectListener<T> listener) {
        listeners.add(listener);
    }

    public void addNoDuplicates(ObjectListener<T> listener) {
        // contains compares with equals, so a listener that is already present is not added a
        // second time.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public void notifyListeners(T object) {
        for (ObjectListener<T> listener : listeners) {
            listener.updated(object);
        }
    }

    public void remove(ObjectListener<T> listener) {
        listeners.remove(listener);
    }
}
