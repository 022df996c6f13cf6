/*
 * Stand-in for com.huawei.hmf.tasks.OnCanceledListener.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here.
 */
package com.huawei.hmf.tasks;

/** Told when a task has been canceled. */
public interface OnCanceledListener {
    void onCanceled();
}
