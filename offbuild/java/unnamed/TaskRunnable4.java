/*
 * Runs one of several small jobs against a single target object, chosen by kind: resolving a
 * method by reflection, setting up or scheduling video controls, reporting an event, draining an
 * event queue, or releasing playback listeners. The constructor that takes a TaskHost fixes kind
 * 1, which does nothing. Any kind above 5 goes to the default branch.
 */
package unnamed;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable4(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReflectiveMethodLookup lookup = (ReflectiveMethodLookup) this.target;
                try {
                    ClassLoaderContext loaderContext = lookup.context;
                    // The class name and the method name are stored encoded and are decoded with
                    // the context key before use.
                    Class<?> loadClass = loaderContext.classLoader.loadClass(new String(CipherDecoder.decode(lookup.encodedClassName, loaderContext.key), "UTF-8"));
                    if (loadClass != null) {
                        ClassLoaderContext methodContext = lookup.context;
                        // A successful lookup leaves the Method on the lookup object. Any caught
                        // failure returns with the method unset.
                        lookup.method = loadClass.getMethod(new String(CipherDecoder.decode(lookup.encodedMethodName, methodContext.key), "UTF-8"), lookup.parameterTypes);
                        if (lookup.method == null) {
                            return;
                        }
                    }
                    return;
                } catch (NullPointerException e) {
                    return;
                } catch (DecodeException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
                    return;
                } finally {
                    // The latch is counted down on every path, including failures, so a thread
                    // waiting on it is released.
                    lookup.latch.countDown();
                }
            case 1:
                return;
            case 2:
                VideoPlayerView playerView = (VideoPlayerView) this.target;
                VideoControls controls = playerView.controls;
                if (controls != null) {
                    // Only the first run hides the content view (visibility 4) and posts the setup
                    // task. Every run with controls present refreshes them.
                    if (!playerView.controlsInitialized) {
                        VideoControlsView controlsView = (VideoControlsView) controls;
                        controlsView.contentView.setVisibility(4);
                        MainThread.handler.post(new PostedTask(2, controlsView));
                        playerView.controlsInitialized = true;
                    }
                    ((VideoControlsView) playerView.controls).refresh();
                }
                return;
            case 3:
                VideoOverlay overlay = (VideoOverlay) this.target;
                VideoControls overlayControls = overlay.controls;
                if (overlayControls != null) {
                    DelayedTask hideTask = ((VideoControlsView) overlayControls).hideTask;
                    // Removing and reposting the hide task cancels any pending run and restarts
                    // the 250 ms delay.
                    hideTask.finished = false;
                    Handler handler = MainThread.handler;
                    handler.removeCallbacks(hideTask);
                    handler.postDelayed(hideTask, 250L);
                    handler.post(new QueuedTask(1, (VideoControlsView) overlayControls));
                }
                return;
            case 4:
                String event = (String) this.target;
                EventReporter reporter = AdsRuntime.instance.reporterHolder.getReporter();
                // An event that is already in reportedEvents is not sent again here.
                if (!reporter.reportedEvents.contains(event)) {
                    LinkedHashMap params = new LinkedHashMap();
                    params.put("sdkVersion", reporter.sdkVersion);
                    params.put("ue", event);
                    reporter.send(reporter.buildUrl(reporter.baseUri, params), null);
                    return;
                }
                return;
            case 5:
                EventQueue queue = (EventQueue) this.target;
                // Removes each queued event before delivering it, and stops only when the queue is
                // empty.
                while (!queue.pending.isEmpty()) {
                    queue.sink.deliver((QueuedEvent) queue.pending.remove());
                }
                return;
            default:
                PlaybackEventDispatcher dispatcher = (PlaybackEventDispatcher) this.target;
                // The event is sent before the listeners are released, so they still receive it.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new ListenerEvent(0));
                dispatcher.listeners.release();
                return;
        }
    }

    public TaskRunnable4(TaskHost host) {
        this.kind = 1;
        this.target = host;
    }
}
