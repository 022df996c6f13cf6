/*
 * When run, fails the pending result with an IOException whose message is TIMEOUT. It logs No
 * response only if tryFail returns true.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {

    public final PendingResult callback;

    public TimeoutRunnable(PendingResult pendingResult) {
        this.callback = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IOException iOException = new IOException("TIMEOUT");
        if (this.callback.tryFail(iOException)) {
            Log.w("Rpc", "No response");
        }
    }
}
