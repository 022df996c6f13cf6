/*
 * Parks download tasks in pendingTasks while the download service is not connected, then resumes
 * or discards them once handlers are known. onServiceStatusChanged moves active tasks into the
 * pending list and notifies every registered handler. resumePending later drains that list: tasks
 * that still have a handler go back into TaskList, and the rest are discarded. enqueue decides per
 * task whether it must wait for the service. All reads and writes of pendingTasks, apart from one
 * emptiness check, lock the list itself.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadDispatcher extends DownloadBase implements DownloadListener {

    public final ArrayList<DownloadTasks.DownloadTask> pendingTasks = new ArrayList<>();

    @Override
    public final void onServiceStatusChanged() {
        // For any status other than 3 this branch only logs a warning when tasks are still active;
        // nothing is moved and nothing is rebound.
        if (connectionStatus != 3) {
            TaskList taskList = TaskList.Holder.INSTANCE;
            if (taskList.activeTasks.size() > 0) {
                FileDownloadLog.warn(this, "file download service has be unbound but the size of active tasks are not empty %d ", taskList.activeTasks.size());
            }
        } else {
            HandlerHolder handlerHolder = DownloaderCore.Holder.INSTANCE.getHandlerHolder();
            TaskList downloadManager = TaskList.Holder.INSTANCE;
            if (downloadManager.activeTasks.size() > 0) {
                // The lock stays held across the move, the onPending callbacks and the handler
                // messages, so enqueue and resumePending never see the list half filled.
                synchronized (pendingTasks) {
                    downloadManager.moveActiveTasksTo(pendingTasks);
                    for (DownloadTasks.DownloadTask downloadTaskRunnable : pendingTasks) {
                        downloadTaskRunnable.onPending();
                    }

                    HandlerRegistry handleServiceResult = (HandlerRegistry) handlerHolder;
                    // Every registered handler gets message 2, whatever its key, once per status
                    // change.
                    for (int i = 0; i < handleServiceResult.handlers.size(); i++) {
                        int key = handleServiceResult.handlers.keyAt(i);
                        Handler creator = handleServiceResult.handlers.get(key);
                        creator.sendEmptyMessage(2);
                    }
                }

                // Binding runs outside the lock. An IllegalStateException is only logged, so the
                // moved tasks stay parked until resumePending runs.
                try {
                    ServiceConnector service = ServiceConnector.Holder.INSTANCE;
                    if (!service.isConnected()) {
                        service.bindService(DownloadContext.appContext);
                    }
                } catch (IllegalStateException msg) {
                    FileDownloadLog.warn(this, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
                }
            }
        }
    }

    @Override
    public final void resumePending() {
        HandlerHolder handlerHolder = DownloaderCore.Holder.INSTANCE.getHandlerHolder();
        synchronized (pendingTasks) {
            // The loop walks a clone, and the shared list is emptied first, so the loop never
            // iterates the list it clears.
            List waitingDownloadCopy = (List) pendingTasks.clone();
            pendingTasks.clear();
            ArrayList<Integer> uselessKeys = new ArrayList<>(((HandlerRegistry) handlerHolder).handlers.size());
            for (DownloadTasks.DownloadTask removed : (List<DownloadTasks.DownloadTask>) waitingDownloadCopy) {
                int downloadId = removed.getId();
                HandlerRegistry handleServiceResult = (HandlerRegistry) handlerHolder;
                // A task is resumed only if a handler is registered under its id; otherwise it is
                // discarded. For example, with pending ids 5 and 7 and a handler only for 5, task
                // 5 is re-added to TaskList and task 7 gets onDiscarded.
                int index = handleServiceResult.handlers.get(downloadId) != null ? 1 : 0;
                if (index != 0) {
                    DownloadTaskImpl downloadStatusCallback = removed.getOrigin();
                    downloadStatusCallback.resumeRequested = true;
                    downloadStatusCallback.prepareForResume();
                    TaskList.Holder.INSTANCE.add(downloadStatusCallback);
                    // Each id is recorded once, so several tasks sharing an id still cause a
                    // single message 3 to that handler.
                    if (!uselessKeys.contains(downloadId)) {
                        uselessKeys.add(downloadId);
                    }
                } else {
                    removed.onDiscarded();
                }
            }


            // Messages go out only after every task has been handled, and still inside the lock.
            HandlerRegistry handleServiceResult = (HandlerRegistry) handlerHolder;
            Iterator<Integer> tempKeysIterator = uselessKeys.iterator();
            while (tempKeysIterator.hasNext()) {
                Integer uselessKey = tempKeysIterator.next();
                Handler creator = handleServiceResult.handlers.get(uselessKey.intValue());
                creator.sendEmptyMessage(3);
            }
        }
    }


    /**
     * Returns true when the task was parked because the service is not connected, and false when
     * the caller can go ahead. The connection is checked again under the lock, so a connect that
     * lands in between falls through to the false path. onPending fires only the first time a task
     * is parked, because duplicates are skipped.
     */
    public final boolean enqueue(DownloadTaskImpl downloadStatusCallback) {
        ServiceConnector service = ServiceConnector.Holder.INSTANCE;
        if (!service.isConnected()) {
            synchronized (pendingTasks) {
                if (!service.isConnected()) {
                    service.bindService(DownloadContext.appContext);
                    if (!pendingTasks.contains(downloadStatusCallback)) {
                        downloadStatusCallback.onPending();
                        pendingTasks.add(downloadStatusCallback);
                    }
                    return true;
                }
            }
        }
        // On the connected path the task is dropped from the pending list in case an earlier call
        // parked it.
        removePending(downloadStatusCallback);
        return false;
    }

    public final void removePending(DownloadTaskImpl downloadStatusCallback) {
        // The emptiness check runs without the lock to avoid locking when the list is empty; the
        // removal itself is synchronized.
        if (!pendingTasks.isEmpty()) {
            synchronized (pendingTasks) {
                pendingTasks.remove(downloadStatusCallback);
            }
        }
    }
}
