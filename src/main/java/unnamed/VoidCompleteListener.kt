package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener for a Void task that ignores the result.
 */
class VoidCompleteListener: OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // Nothing to do when the task completes
    }
}
