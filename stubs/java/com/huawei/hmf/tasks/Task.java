/*
 * Stand-in for com.huawei.hmf.tasks.Task.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. The app adds a complete and a cancel listener and reads isSuccessful and getResult.
 */
package com.huawei.hmf.tasks;

/** The result of work that finishes later; listeners run on the main thread. */
public abstract class Task<TResult> {
    /** True once the task has finished (succeeded, failed or been canceled). */
    public abstract boolean isComplete();

    /** True if the task finished with a result. */
    public abstract boolean isSuccessful();

    /** True if the task was canceled. */
    public abstract boolean isCanceled();

    /** The result; throws if the task has not succeeded. */
    public abstract TResult getResult();

    /** The failure, or null. */
    public abstract Exception getException();

    /** Calls the listener when the task finishes (at once, on the main thread, if it has). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /** Calls the listener if the task is canceled. */
    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
}
