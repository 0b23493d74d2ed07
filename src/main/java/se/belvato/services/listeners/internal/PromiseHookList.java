/*
 * Runs the registered hooks strictly in sequence, each one starting only after the previous hook's
 * promise settles. A failing hook is turned into a resolution with null, so the returned promise
 * resolves once every hook has run.
 */
package se.belvato.services.listeners.internal;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.belvato.services.listeners.PromiseHook;
import se.belvato.services.utils.PromiseHelper;

public class PromiseHookList {

    List<PromiseHook> hooks = new ArrayList<>();

    public void add(PromiseHook hook) {
        hooks.add(hook);
    }

    public Promise executeHooks() {
        // Run the hooks one after another
        Deferred deferred = new DeferredObject();
        Promise runHooks = deferred.promise();

        for (PromiseHook hook : hooks) {
            // hook() is called inside the pipe, so each hook is not started until the chain
            // reaches it.
            runHooks = runHooks.then((DonePipe) (Object result) -> {
                return hook.hook().then(new PromiseHelper.PassOnDonePipe(),
                        new FailPipe() {
                            @Override
                            public Promise pipeFail(Object result) {
                                // A failing hook does not stop the chain
                                return PromiseHelper.resolve(null);
                            }
                        });
            });
        }

        // Resolving the seed only after the chain is built starts the first hook; with no hooks,
        // the returned promise is already resolved with null.
        deferred.resolve(null);
        return runHooks;
    }

    public void remove(PromiseHook hook) {
        hooks.remove(hook);
    }
}
