/*
 * Runnable that defers one of four actions, chosen by kind, onto whatever thread runs it; target
 * must have the type that the chosen branch casts to. The second constructor builds the app-set-ID
 * expiry task.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final VideoHost host = (VideoHost) this.target;
                // A host without a listener is left alone. A present listener must be a
                // VideoEventDispatcher, or the cast throws.
                final VideoEventListener listener = host.eventListener;
                if (listener != null) {
                    final VideoEventDispatcher dispatcher = (VideoEventDispatcher)listener;
                    dispatcher.dispatchEvent("pause");
                    dispatcher.cancelPending();
                    dispatcher.active = false;
                }
                return;
            }
            case 1: {
                final MessageSinkHolder holder = (MessageSinkHolder) this.target;
                final MessageSink sink = holder.sink;
                // The sink is told it is closing before its overlay's content view is detached and
                // the overlay is marked closed.
                sink.onClosing();
                final AdOverlay overlay = sink.getOverlay();
                if (overlay != null) {
                    overlay.container.removeView(overlay.contentView);
                    overlay.setClosed(true);
                }
                break;
            }
            case 2: {
                final PendingRequest request = (PendingRequest) this.target;
                request.getClass();
                final RequestError error = RequestErrors.create(6, null, null);
                // Fails the pending request through its listener with an error from
                // RequestErrors.create(6, null, null); nothing else is done with the request.
                request.listener.onFailure(error);
                return;
            }
            default: {
                final AppSetIdStore store = (AppSetIdStore) this.target;
                // A missing timestamp reads as -1, which makes n -1 below, so an ID that was never
                // used is never cleared here.
                final long lastUsed = store.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                long n;
                if (lastUsed != -1L) {
                    // The expiry time is the last-use time plus a fixed offset in milliseconds, to
                    // match currentTimeMillis; a last use at 1000 expires after 33696001000.
                    n = lastUsed + 33696000000L;
                }
                else {
                    n = -1L;
                }
                if (n != -1L && System.currentTimeMillis() > n) {
                    final Context context = store.context;
                    // The ID and its timestamp are removed in two separate commits, and each
                    // failure is logged on its own, so one can be cleared while the other stays.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        final String value = String.valueOf(context.getPackageName());
                        Log.e("AppSet", (value.length() != 0) ? "Failed to clear app set ID generated for App ".concat(value) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        final String value2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", (value2.length() != 0) ? "Failed to clear app set ID last used time for App ".concat(value2) : new String("Failed to clear app set ID last used time for App "));
                    }
                    return;
                }
                break;
            }
        }
    }

    public DeferredTask(AppSetIdStore store) {
        // Any kind other than 0, 1 or 2 reaches the default branch; 3 is the one this constructor
        // picks.
        kind = 3;
        target = store;
    }

}
