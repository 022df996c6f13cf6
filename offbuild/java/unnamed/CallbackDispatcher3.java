/*
 * Delivers one result to every callback registered under a single key in CallbackRegistry's
 * pending map. It claims and removes that list under the registry lock, so the list is handed out
 * at most once, and then invokes the callbacks.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher3 implements ResultCallback {

    public final String key;

    public CallbackDispatcher3(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        CallbackRegistry.Result result2 = (CallbackRegistry.Result) obj;
        ArrayList<ResultCallback<CallbackRegistry.Result>> dispatchers;
        synchronized (CallbackRegistry.lock) {
            final LookupMap<String, ArrayList<ResultCallback<CallbackRegistry.Result>>> dispatchMap =
                    CallbackRegistry.pendingCallbacks;
            dispatchers = dispatchMap.getOrDefault(key, null);
            if (dispatchers == null) {
                return;
            }

            dispatchMap.remove(key);
        }

        // Callbacks run after the lock is released, so the registry lock is not held while they
        // execute.
        for (int i = 0; i < dispatchers.size(); i++) {
            dispatchers.get(i).accept(result2);
        }
    }
}
