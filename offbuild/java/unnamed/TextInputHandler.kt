package unnamed

class TextInputHandler(private val fragment: BubbleTextFragment) : TextInputDialogFragment.Callback {
    override fun onTextConfirmed(text: String) {
        // The name is stored before processing starts. Any exception here is swallowed.
        try {
            fragment.viewModel.currentName = text
            val model: SeverEditOptionModel? = fragment.viewModel.selectedModelLive.getValue()
            if (model != null) {
                fragment.startProcessing(model)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * An empty entry shows a toast and leaves the screen. Back-stack errors are ignored.
     */
    override fun onCancelled() {
        showToast(fragment.requireContext(), "Text can not be empty.")
        try {
            (fragment.fragmentManager ?: fragment.parentFragmentManager).popBackStack()
        } catch (_: Exception) {
        }
    }
}
