/*
 * Forwards playback callbacks to four collaborators fixed at construction. Visibility and bundle
 * events go to the visibility tracker, and done and ready go to the session handler. Errors and
 * stops go to the controller, and the ended event goes to the status reporter. Attach, detach,
 * progress and prepare do nothing.
 */
package unnamed;

import android.os.RemoteException;

public final class PlaybackListener extends BaseListener {
    public final PlaybackController controller;
    public final StatusReporter statusReporter;
    public final SessionHandler sessionHandler;
    public final VisibilityTracker visibilityTracker;

    public PlaybackListener(PlaybackController controller, StatusReporter statusReporter,
                            SessionHandler sessionHandler, VisibilityTracker visibilityTracker) {
        this.controller = controller;
        this.statusReporter = statusReporter;
        this.sessionHandler = sessionHandler;
        this.visibilityTracker = visibilityTracker;
    }

    @Override
    public final void onAttach(RemoteDrawableHandle remoteDrawableHandle) {}
    @Override
    public final void onVisible(RemoteDrawableHandle remoteDrawableHandle) {
        visibilityTracker.update();
    }
    @Override
    public final void onDone() {
        sessionHandler.finish();
    }
    @Override
    public final void onError(RemoteDrawableHandle remoteDrawableHandle) {
        // Any error moves the controller to state 4, and the handle is not inspected.
        controller.setState(4);
    }
    @Override
    public final void onDetach(RemoteDrawableHandle remoteDrawableHandle) {}
    @Override
    public final void onStop(RemoteDrawableHandle remoteDrawableHandle) {
        controller.stop();
    }
    @Override
    public final void onProgress(RemoteDrawableHandle remoteDrawableHandle, int i) {}
    @Override
    public final void onReady(RemoteDrawableHandle remoteDrawableHandle) throws RemoteException {
        // Passes the shared CoroutineUtils instance, not data from the handle; a RemoteException
        // from the call reaches the caller.
        sessionHandler.handle(CoroutineUtils.INSTANCE);
    }
    @Override
    public final void onPrepare() {}
    @Override
    public final void onBundle(RemoteDrawableHandle remoteDrawableHandle, ReadyBundle readyBundle) {
        visibilityTracker.record(readyBundle);
    }
    @Override
    public final void onEnded(RemoteDrawableHandle remoteDrawableHandle) {
        statusReporter.report();
    }
}
