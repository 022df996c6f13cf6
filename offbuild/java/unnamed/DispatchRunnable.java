/*
 * A Runnable that runs one of two actions on its target, chosen by kind: 0 hides a host's renderer
 * view and queues follow-up work, and any other value delivers a fixed result to a request's
 * callback.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Does nothing when the host has no controller; otherwise the controller must be a
                // RendererController or the cast fails.
                ViewController controller = ((ControllerHost) target).controller;
                if (controller != null) {
                    RendererController rendererController = (RendererController) controller;
                    // 4 is View.INVISIBLE: the view keeps its layout space while hidden.
                    rendererController.view.setVisibility(4);
                    // The follow-up task is posted to the UI-thread handler, so it runs in a later
                    // message rather than inside this call.
                    UiThread.HANDLER.post(new TaskRunnable(2, rendererController));
                    break;
                }
                break;
            }
            default: {
                RequestTask requestTask = (RequestTask) target;
                requestTask.getClass();
                // Builds a result with code 6 and no further values and hands it to the task's
                // callback.
                ParcelableObject parcelableObject = ResultFactory.create(6, null, null);
                requestTask.callback.deliver(parcelableObject);
                break;
            }
        }
    }
}
