/*
 * Dismisses the erase fragment's processing dialog, then reports the fragment's result URI to the
 * shared ProcessingTracker.
 */
package unnamed

class ProcessingDismissAction(fragment: EraseFragment): (Unit) -> Unit {
    private val fragment: EraseFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(p1: Unit) {
        fragment.processingDialog.dismiss()
        val current: ProcessingTracker? = ProcessingTracker.instance
        // Creates the shared tracker on first use, so the report below has an instance to go to.
        if (current == null) {
            ProcessingTracker.instance = ProcessingTracker()
        }
        ProcessingTracker.instance!!.report(fragment.getResultUri())
    }
}
