/*
 * A constructor chooses the kind and decides what first and second hold: 0 from the no-arg
 * constructor, 1 for billing logging, 7 for result delivery, 9 for upload handling, or any kind
 * through the generic constructor. Only invoke, equals, hashCode and toString check kind. The
 * other methods cast first and second directly and expect the matching layout. onUploadResult
 * settles an upload batch: on success it deletes the sent rows in one transaction, on failure it
 * requeues them, and on every path it clears the uploading flag afterwards.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Shared callback holder; the behaviour of each method depends on kind.
public class Pair2 implements ListenerAction, ResultCallback, BooleanCallback, ErrorHandler, TaskHandler, UploadCallback {
    /**
     * Fixed by the constructor and never changed, so the methods that branch on it behave the same
     * for an object's whole life.
     */
    public final int kind;
    public Object first;
    public Object second;

    public Pair2() {
        this.kind = 0;
    }

    @Override
    public final void invoke(Object object) {
        // Kind 6 expects a LoadEventInfo in first and a Throwable in second and reports them as a
        // load error. Every other kind only casts the listener and does nothing.
        switch (this.kind) {
            case 6: {
                LoadEventInfo eventInfo = (LoadEventInfo) this.first;
                Throwable error = (Throwable) this.second;
                ((LoadEventListener) object).onLoadError((LoadSource) eventInfo.source, eventInfo.details, error);
                return;
            }
            default: {
                LoadObserver observer = (LoadObserver) object;
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Kind 7 layout. The result is marked successful and delivered with no pending check,
        // unlike onFailure.
        ResultSink sink = (ResultSink) this.first;
        PendingResult pendingResult = (PendingResult) this.second;
        pendingResult.setSuccess(true);
        sink.deliver(pendingResult);
    }

    @Override
    public void onComplete(boolean z) {
        // The flag is ignored. getClass only makes a null controller throw; the web view is closed
        // before its host is released.
        AdViewController controller = (AdViewController) this.first;
        AdWebView webView = (AdWebView) this.second;
        controller.getClass();
        webView.onClosed();
        webView.getHost().release();
    }

    @Override
    public final void onUploadResult(String name, int status, Throwable error, byte[] response, Map headers) {
        UploadManager manager = (UploadManager) this.second;
        // Both thread checks run before any state is touched.
        manager.getWorker().checkOnThread();
        manager.checkOnWorkerThread();
        try {
            // A null body counts as empty, so response.length in the success log cannot fail.
            if (response == null) {
                response = new byte[0];
            }
            // The batch's row ids are taken and cleared at once. A result that arrives with no
            // pending batch fails the null check.
            ArrayList rowIds = manager.pendingRowIds;
            Checks.checkNotNull(rowIds);
            manager.pendingRowIds = null;
            // Only 200 or 204 with no error counts as success; anything else, including 200 with
            // an error, takes the retry path below.
            if ((status == 200 || status == 204) && error == null) {
                try {
                    PersistedLong lastUploadTime = manager.settings.lastUploadTime;
                    ((DefaultClock) manager.getClock()).getClass();
                    // The clock is cast and checked, but the time actually comes from
                    // System.currentTimeMillis. Success also resets the failure time to 0.
                    lastUploadTime.set(System.currentTimeMillis());
                    manager.settings.lastFailureTime.set(0L);
                    manager.scheduleNext();
                    manager.getLogger().verbose.logValues(status, response.length, "Successful upload. Got network response. code, size");
                    QueueStore store = manager.store;
                    UploadManager.ensureInitialized(store);
                    // All deletes share one transaction, and each must remove exactly one row or
                    // it counts as a failure.
                    store.beginTransaction();
                    try {
                        for (Long rowId : (ArrayList<Long>) rowIds) {
                            try {
                                QueueStore queueStore = manager.store;
                                UploadManager.ensureInitialized(queueStore);
                                long longValue = rowId;
                                queueStore.checkOnWorkerThread();
                                queueStore.checkInitialized();
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    ServiceLogger logger = queueStore.service.logger;
                                    ServiceChecks.checkInitialized(logger);
                                    logger.error.logValue(e, "Failed to delete a bundle in a queue table");
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                // A failed delete is tolerated only for a row id listed in
                                // ignoredRowIds. Any other failure is rethrown, which skips
                                // setTransactionSuccessful, so the finally block ends the
                                // transaction without committing, and the outer catch handles the
                                // error.
                                ArrayList ignoredRowIds = manager.ignoredRowIds;
                                if (ignoredRowIds == null || !ignoredRowIds.contains(rowId)) {
                                    throw e2;
                                }
                            }
                        }
                        QueueStore queueStore = manager.store;
                        UploadManager.ensureInitialized(queueStore);
                        queueStore.setTransactionSuccessful();
                    } finally {
                        QueueStore queueStore = manager.store;
                        UploadManager.ensureInitialized(queueStore);
                        queueStore.endTransaction();
                    }
                    manager.ignoredRowIds = null;
                    NetworkMonitor networkMonitor = manager.networkMonitor;
                    UploadManager.ensureInitialized(networkMonitor);
                    // If the network is up and more data is queued, the next upload starts now.
                    // Otherwise nextUploadAt is reset to -1 and scheduling is recomputed.
                    if (networkMonitor.isConnected() && manager.hasQueuedData()) {
                        manager.startUpload();
                    } else {
                        manager.nextUploadAt = -1L;
                        manager.scheduleNext();
                    }
                    // A successful batch lifts any earlier upload disable.
                    manager.uploadDisabledAt = 0L;
                    return;
                } catch (SQLiteException e3) {
                    // On a database error the rows are neither requeued nor deleted, and
                    // uploadDisabledAt records the elapsed-realtime moment of the error.
                    manager.getLogger().error.logValue(e3, "Database error while trying to delete uploaded bundles");
                    ((DefaultClock) manager.getClock()).getClass();
                    manager.uploadDisabledAt = SystemClock.elapsedRealtime();
                    manager.getLogger().verbose.logValue(manager.uploadDisabledAt, "Disable upload, time");
                    return;
                }
            }
            // The failure path records the failure time. Status 503 or 429 also records a backoff
            // time, and then the batch's rows are requeued and the next attempt is scheduled.
            manager.getLogger().verbose.logValues(status, error, "Network upload failed. Will retry later. code, error");
            PersistedLong lastFailureTime = manager.settings.lastFailureTime;
            ((DefaultClock) manager.getClock()).getClass();
            lastFailureTime.set(System.currentTimeMillis());
            if (status == 503 || status == 429) {
                PersistedLong lastBackoffTime = manager.settings.lastBackoffTime;
                ((DefaultClock) manager.getClock()).getClass();
                lastBackoffTime.set(System.currentTimeMillis());
            }
            QueueStore store = manager.store;
            UploadManager.ensureInitialized(store);
            store.requeue(rowIds);
            manager.scheduleNext();
        } finally {
            // Runs after every path, including the early returns and any exception, so the
            // uploading flag never stays set.
            manager.uploading = false;
            manager.runPendingTasks();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // For kind 0, equality holds only against an EmptyPair and only when both fields here are
        // null. Other kinds use identity.
        switch (this.kind) {
            case 0: {
                if (obj instanceof EmptyPair) {
                    EmptyPair emptyPair = (EmptyPair) obj;
                    emptyPair.getClass();
                    if (this.first == null) {
                        Object obj2 = this.second;
                        emptyPair.getClass();
                        if (obj2 == null) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        PendingResult pendingResult = (PendingResult) this.second;
        // A result that is no longer pending is left alone, so a settled result is not delivered a
        // second time.
        if (pendingResult.isPending()) {
            ResultSink sink = (ResultSink) this.first;
            pendingResult.setSuccess(false);
            sink.deliver(pendingResult);
        }
    }

    public final void logBillingEvent(com.google.android.gms.internal.play_billing.k eventClass) {
        // Kind 1 layout. The billing context in first is attached only when it is not null, the
        // event is set, and the record is logged through the sink in second. Any Throwable is
        // swallowed and only a warning is written.
        try {
            com.google.android.gms.internal.play_billing.d eventBuilder = com.google.android.gms.internal.play_billing.q.p();
            com.google.android.gms.internal.play_billing.n billingContext = (com.google.android.gms.internal.play_billing.n) this.first;
            if (billingContext != null) {
                eventBuilder.e();
                com.google.android.gms.internal.play_billing.q.s((com.google.android.gms.internal.play_billing.q) eventBuilder.b, billingContext);
            }
            eventBuilder.e();
            com.google.android.gms.internal.play_billing.q.t((com.google.android.gms.internal.play_billing.q) eventBuilder.b, eventClass);
            ((BillingEventSink) this.second).log((com.google.android.gms.internal.play_billing.q) eventBuilder.a());
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger", "Unable to log.");
        }
    }

    public final void logBillingStatus(com.google.android.gms.internal.play_billing.l statusCode) {
        // Same flow as logBillingEvent, except the record carries a status code instead of an
        // event.
        try {
            com.google.android.gms.internal.play_billing.d eventBuilder = com.google.android.gms.internal.play_billing.q.p();
            com.google.android.gms.internal.play_billing.n billingContext = (com.google.android.gms.internal.play_billing.n) this.first;
            if (billingContext != null) {
                eventBuilder.e();
                com.google.android.gms.internal.play_billing.q.s((com.google.android.gms.internal.play_billing.q) eventBuilder.b, billingContext);
            }
            eventBuilder.e();
            com.google.android.gms.internal.play_billing.q.o((com.google.android.gms.internal.play_billing.q) eventBuilder.b, statusCode);
            ((BillingEventSink) this.second).log((com.google.android.gms.internal.play_billing.q) eventBuilder.a());
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            // Kind 0 XORs the two field hashes, counting null as 0, so two null fields give 0 to
            // match equals. Hashes 5 and 3 give 6.
            case 0: {
                Object obj = this.first;
                int hashCode = obj == null ? 0 : obj.hashCode();
                Object obj2 = this.second;
                return (obj2 != null ? obj2.hashCode() : 0) ^ hashCode;
            }
            default:
                return super.hashCode();
        }
    }

    public final void dispatchError(String errorMessage) {
        try {
            // The action string comes from second. The event is dispatched only when first is not
            // null, and a JSON error is logged, not thrown.
            JSONObject payload = new JSONObject().put("message", errorMessage).put("action", (String) this.second);
            JsEventTarget eventTarget = (AdWebView) this.first;
            if (eventTarget != null) {
                eventTarget.dispatchEvent("onError", payload);
            }
        } catch (JSONException e) {
            AdsLogger.logErrorThrowable("Error occurred while dispatching error event.", e);
        }
    }

    public final void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            // Unlike dispatchError, this method does not check first for null. The float density
            // is widened to double for JSONObject.
            JSONObject payload = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", (double) density).put("rotation", rotation);
            ((AdWebView) this.first).dispatchEvent("onScreenInfoChanged", payload);
        } catch (JSONException e) {
            AdsLogger.logErrorThrowable("Error occurred while obtaining screen information.", e);
        }
    }

    public final void dispatchSizeChange(int x, int y, int width, int height) {
        try {
            // Sends the frame's position and size as one onSizeChanged event to the web view in
            // first; first must not be null.
            JSONObject payload = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((AdWebView) this.first).dispatchEvent("onSizeChanged", payload);
        } catch (JSONException e) {
            AdsLogger.logErrorThrowable("Error occurred while dispatching size change.", e);
        }
    }

    public final void dispatchStateChange(String state) {
        try {
            // Sends the new state as one onStateChanged event; a JSON error is logged and nothing
            // is sent.
            JSONObject payload = new JSONObject().put("state", state);
            ((AdWebView) this.first).dispatchEvent("onStateChanged", payload);
        } catch (JSONException e) {
            AdsLogger.logErrorThrowable("Error occurred while dispatching state change.", e);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                // For example, "a" and null print as Pair{a null}.
                return "Pair{" + this.first + " " + this.second + "}";
            }
            default:
                return super.toString();
        }
    }

    public Pair2(Context context, com.google.android.gms.internal.play_billing.n billingContext) {
        // Billing layout: first may be null, which just leaves the context off each logged record.
        this.kind = 1;
        this.second = new BillingEventSink(context);
        this.first = billingContext;
    }

    public Pair2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute(Object obj) {
        String queryId = (String) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        int version = OfflinePingStore.version;
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", new String[]{queryId, Integer.toString(0)});
        return null;
    }

    public Pair2(ResultSink sink, PendingResult pendingResult) {
        // Result-delivery layout used by onSuccess and onFailure.
        this.kind = 7;
        this.first = sink;
        this.second = pendingResult;
    }

    public Pair2(UploadManager manager, String name) {
        // Upload layout. onUploadResult reads the manager from second, and the name is stored in
        // first.
        this.kind = 9;
        this.second = manager;
        this.first = name;
    }
}
