/*
 * Runs one of three deferred actions chosen by kind, with target and payload cast to types that
 * depend on that kind. Kind 0 asks the measurement service client for app metadata and queues a
 * service call that carries a callback. Kind 1 sends a measurementEnabled message to a bound
 * service. Any other kind forwards a task result to a registration's listener under its lock.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class TaskRunnable3 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable3(
            int kind,
            Object target,
            Object payload
    ) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {

        switch(kind) {
            case 0 -> {
                MeasurementServiceClient client = ((AppMeasurementDynamiteService) target).a.getServiceClient();
                MeasurementCallback callback = (MeasurementCallback) payload;
                // The worker-thread and initialization checks come before the metadata read; the
                // callback travels with the metadata in the queued call.
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata item = client.getAppMetadata(false);
                client.runOnService(new ServiceCallTask(client, item, callback));
            }
            case 1 -> {
                Object item = payload;
                Object item2 = target;
                MeasurementServiceClient client = (MeasurementServiceClient) item2;
                MeasurementService service = client.service;
                // Without a bound service, the message is dropped and only an error is logged.
                if (service == null) {
                    MeasurementLogger c = client.host.logger;
                    MeasurementHost.requireInitialized(c);
                    c.error.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        // onServiceCalled runs only after a send that threw no RemoteException.
                        Checks.requireNonNull((AppMetadata) item);
                        service.sendMeasurementEnabled((AppMetadata) item);
                        ((MeasurementServiceClient) item2).onServiceCalled();
                    } catch (RemoteException e) {
                        MeasurementLogger c = client.host.logger;
                        MeasurementHost.requireInitialized(c);
                        c.error.logWithValue(e, "Failed to send measurementEnabled to the service");
                    }
                }
            }
            default -> {
                synchronized (((ListenerRegistration) target).lock) {
                    CancelListener listener = ((ListenerRegistration) target).listener;
                    // A null listener means the result is discarded.
                    if (listener != null) {
                        listener.onEvent((TaskResult) payload);
                    }
                }
            }
        }


    }
}
