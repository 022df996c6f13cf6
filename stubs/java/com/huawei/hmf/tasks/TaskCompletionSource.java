/*
 * Stand-in for com.huawei.hmf.tasks.TaskCompletionSource: how the stand-in SDK makes its tasks.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Makes a task and finishes it once, with a result, a failure or a cancel. */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null, false);
    }

    public void setException(Exception exception) {
        task.finish(null, exception, false);
    }

    /** Cancels the task; false if it had already finished. */
    public boolean cancel() {
        return task.finish(null, null, true);
    }

    private static final class TaskImpl<TResult> extends Task<TResult> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Object lock = new Object();
        private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
        private final List<OnCanceledListener> canceledListeners = new ArrayList<>();
        private boolean complete;
        private boolean canceled;
        private TResult result;
        private Exception exception;

        boolean finish(TResult value, Exception failure, boolean cancel) {
            final List<OnCompleteListener<TResult>> toComplete;
            final List<OnCanceledListener> toCancel;
            synchronized (lock) {
                if (complete) {
                    return false;
                }
                complete = true;
                canceled = cancel;
                result = value;
                exception = failure;
                toComplete = new ArrayList<>(completeListeners);
                toCancel = cancel ? new ArrayList<>(canceledListeners) : new ArrayList<OnCanceledListener>();
                completeListeners.clear();
                canceledListeners.clear();
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    for (OnCanceledListener listener : toCancel) {
                        listener.onCanceled();
                    }
                    for (OnCompleteListener<TResult> listener : toComplete) {
                        listener.onComplete(TaskImpl.this);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean isComplete() {
            synchronized (lock) {
                return complete;
            }
        }

        @Override
        public boolean isSuccessful() {
            synchronized (lock) {
                return complete && !canceled && exception == null;
            }
        }

        @Override
        public boolean isCanceled() {
            synchronized (lock) {
                return canceled;
            }
        }

        @Override
        public TResult getResult() {
            synchronized (lock) {
                if (!complete) {
                    throw new IllegalStateException("Task is not yet complete");
                }
                if (canceled) {
                    throw new IllegalStateException("Task is canceled");
                }
                if (exception != null) {
                    throw new RuntimeException(exception);
                }
                return result;
            }
        }

        @Override
        public Exception getException() {
            synchronized (lock) {
                return exception;
            }
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            synchronized (lock) {
                if (!complete) {
                    completeListeners.add(listener);
                    return this;
                }
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(TaskImpl.this);
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(final OnCanceledListener listener) {
            synchronized (lock) {
                if (!complete) {
                    canceledListeners.add(listener);
                    return this;
                }
                if (!canceled) {
                    return this;
                }
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCanceled();
                }
            });
            return this;
        }
    }
}
