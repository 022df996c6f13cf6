package unnamed

/**
 * Completion listener for a Void task that ignores the result.
 */
class VoidCompleteListener: qs2<Void> {
    override fun a(task: mw3<Void>) {
        // Nothing to do when the task completes
    }
}
