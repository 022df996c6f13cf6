package unnamed

/**
 * A locked background pack the user chose: run after the ad or purchase that unlocks it, it loads
 * the pack as FitOptionClickListener does for an unlocked one.
 */
class FitSelection(
    private val fragment: FitToolsFragment,
    private val model: FitModel
) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.viewModel.loadBackground(fragment.requireContext(), model)
        }
    }
}
