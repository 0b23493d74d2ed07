/*
 * Callback that receives the updated object of type T on each change.
 */
package se.belvato.services.listeners;

public interface ObjectListener<T> {
    void updated(T object);
}
