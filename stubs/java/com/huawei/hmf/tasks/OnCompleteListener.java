/*
 * Stand-in for com.huawei.hmf.tasks.OnCompleteListener.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here.
 */
package com.huawei.hmf.tasks;

/** Told when a task has finished, whether it succeeded or not. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
