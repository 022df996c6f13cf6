/*
 * Wraps one registered API method call and routes its outcome into a CompletionSource. execute
 * invokes the method's handler with the connection's client and turns remote and runtime failures
 * into task failures. track records the pending task and attaches a completion listener. The
 * auto-resolve setting and the required features come straight from the method, whatever the
 * connection.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class TaskWrapper<ResultT> extends ApiCall {
    public final CompletionSource<ResultT> completionSource;
    public final TaskMethod<Object, ResultT> executor;
    public final AppUtils feature;

    public TaskWrapper(int kind, RegisteredMethod method, CompletionSource completionSource, AppUtils appUtils) {
        super(kind);
        this.completionSource = completionSource;
        this.executor = method;
        this.feature = appUtils;
        // Kind 2 calls cannot also auto-resolve, so that combination is refused at construction.
        if (kind == 2 && method.autoResolve)
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }

    @Override
    public final void failWithStatus(Status status) {
        StatusException exception;
        // A non-null d field makes the failure a ResolvableStatusException instead of a plain
        // StatusException.
        if (status.d != null) {
            exception = new ResolvableStatusException(status);
        } else {
            exception = new StatusException(status);
        }
        this.completionSource.fail(exception);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.completionSource.fail(runtimeException);
    }

    @Override
    public final void execute(ClientConnection<?> connection) throws DeadObjectException {
        CompletionSource<ResultT> source = this.completionSource;
        try {
            RegisteredMethod method = (RegisteredMethod) this.executor;
            ApiDefinition.Client client = connection.client;
            method.registration.handler.call((ApiDefinition.Client) client, source);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(StatusUtils.fromRemoteException(e2));
        } catch (RuntimeException e3) {
            source.fail(e3);
        }
    }

    @Override
    public final void track(TaskTracker tracker, boolean resolved) {
        Map map = tracker.pendingTasks;
        Boolean localIsResolved = resolved;
        CompletionSource<ResultT> key = this.completionSource;
        // The resolved flag is stored under the completion source, and a TaskRemovalListener is
        // attached to run when that source's task completes.
        map.put(key, localIsResolved);
        key.task.addCompleteListener(new TaskRemovalListener(tracker, key));
    }

    @Override
    public final boolean shouldAutoResolve(ClientConnection<?> connection) {
        return this.executor.autoResolve;
    }

    @Override
    public final ApiFeature[] getFeatures(ClientConnection<?> connection) {
        return this.executor.features;
    }
}
