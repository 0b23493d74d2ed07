/*
 * Returns a promise that PromiseHookList waits on before it runs the next hook.
 */
package se.belvato.services.listeners;

import org.jdeferred.Promise;

public interface PromiseHook {

    Promise hook();

}
