/*
 * Packs many small deferred jobs into one Runnable: kind picks the job, and first and second carry
 * its two operands, which are cast to the types that job expects. The constructors differ only in
 * how they fill the fields, and the (host, str) one fixes kind to 0, which does nothing when run.
 * An operand of the wrong type fails with ClassCastException only at run time.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable3(TaskHost host, String str) {
        this.kind = 0;
        this.second = host;
        this.first = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((ContextInitializer) this.first).initialize((Context) this.second);
                return;
            case 2:
                AdapterInitializer initializer = (AdapterInitializer) this.first;
                ResultFuture future = (ResultFuture) this.second;
                initializer.executor.execute(new DeferredTask(5, initializer, future));
                return;
            case 3:
                LoadCoordinator coordinator = (LoadCoordinator) this.first;
                LoadRequest request = (LoadRequest) this.second;
                coordinator.session.callback.dispatch(request);
                return;
            case 4:
                ValueRelay relay = (ValueRelay) this.second;
                String str = (String) this.first;
                relay.target.accept(str);
                return;
            case 5:
                ((EventProcessor) this.first).process((PendingEvent) this.second);
                return;
            case 6:
                PlayerCallbacks callbacks = (PlayerCallbacks) this.second;
                PlaybackEventDispatcher dispatcher = ((PlayerHolder) callbacks.owner).player.analytics;
                dispatcher.sendEvent(dispatcher.readingEventTime(), 1012, new ListenerNotification(0));
                return;
            case 7:
                // Holding the reference's monitor lets the finally block call notify, and notify
                // runs even when the lookup throws.
                synchronized (((AtomicReference) this.first)) {
                    try {
                        ((AtomicReference) this.first).set(((ConfigLookupTask) this.second).host.config.lookup(((ConfigLookupTask) this.second).host.appInfo().appId(), ConfigFlags.LOOKUP_FLAG));
                        return;
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
            case 8:
                Object taskResult = this.first;
                // Reports the callable's outcome to the TaskResult. Exceptions pass through as
                // they are, and any other throwable, such as an Error, is wrapped in a
                // RuntimeException.
                try {
                    ((TaskResult) taskResult).setResult(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    ((TaskResult) taskResult).setException(e);
                    return;
                } catch (Throwable th) {
                    ((TaskResult) taskResult).setException(new RuntimeException(th));
                    return;
                }
            // Any kind outside 0 to 8 reaches this branch, so an unexpected kind records an ad
            // event and is not rejected.
            default:
                AdEventRecorder recorder = (AdEventRecorder) this.first;
                AdEvent event = (AdEvent) this.second;
                recorder.store.record(event.key, event.data, event.time);
                return;
        }
    }

    /**
     * Storage is swapped here: obj goes to second and the serializable goes to first, which fits
     * case 4, where first is the String.
     */
    public DispatchRunnable3(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.second = obj;
        this.first = serializable;
    }

    /**
     * Stores the operands in argument order, first and then second.
     */
    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
