/*
 * Runnable that, when run, hands its stored request and owning processor to the static
 * RequestProcessor.process.
 */
package unnamed;

public final class ForwardingTask implements Runnable {
    public final TaskRequest request;
    public final RequestProcessor owner;

    public ForwardingTask(RequestProcessor requestProcessor, PendingTaskRequest pendingRequest) {
        this.owner = requestProcessor;
        this.request = pendingRequest;
    }

    @Override
    public final void run() {
        RequestProcessor.process(this.owner, this.request);
    }
}
