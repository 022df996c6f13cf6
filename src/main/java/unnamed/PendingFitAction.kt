package unnamed

/**
 * What the fit screen does once a watched ad unlocks a locked item; kind 2 is a frame: key is its
 * image, which the result then uses, and the pro banner goes.
 */
class PendingFitAction(
    private val kind: Int,
    private val key: String,
    private val fragment: FitImageFragment
) : Runnable {
    override fun run() {
        when (kind) {
            // kind 2; the only kind callers construct.
            else -> {
                if (!fragment.isAdded) return
                fragment.viewModel.label = key
                fragment.viewModel.isLoading.value = false
                fragment.refreshControls()
            }
        }
    }
}
