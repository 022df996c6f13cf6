/*
 * Runs each submitted Runnable later on the Android main thread by posting it to a handler bound
 * to the main looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final LooperHandler handler = new LooperHandler(Looper.getMainLooper());

    @Override
    public final void execute(final Runnable runnable) {
        this.handler.post(runnable);
    }
}
