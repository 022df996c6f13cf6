/*
 * Runnable that, each time it runs, calls the callback from construction with the fixed result
 * code 2 and a null payload.
 */
package unnamed;

public final class ResultNotifier implements Runnable {

    public final androidx.profileinstaller.b.c callback;

    public final int resultCode;

    public final Object payload;

    public ResultNotifier(androidx.profileinstaller.b.c callback) {
        this.callback = callback;
        this.resultCode = 2;
        this.payload = null;
    }

    @Override
    public final void run() {
        callback.a(resultCode, payload);
    }
}
