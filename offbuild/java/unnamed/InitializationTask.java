/*
 * Runnable that performs the owner's initialization with the given context and callback while
 * holding the owner's lock, so it cannot interleave with other code synchronized on that lock.
 */
package unnamed;

import android.content.Context;

public final class InitializationTask implements Runnable {
    public final Context context;
    public final TaskCallback callback;
    public final TaskOwner owner;

    public InitializationTask(TaskOwner owner, Context context, TaskCallbackSource callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskOwner owner = this.owner;
        Context context = this.context;
        TaskCallback callback = this.callback;
        synchronized (owner.lock) {
            owner.initialize(context, callback);
        }
    }
}
