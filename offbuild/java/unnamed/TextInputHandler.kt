/*
 * Receives the outcome of the text dialog for a BubbleTextFragment. Confirmed text becomes the
 * view model's current name and starts processing only when a model is selected. Cancelling shows
 * a toast, then pops the fragment back stack and ignores any failure there.
 */
package unnamed

class TextInputHandler(private val fragment: BubbleTextFragment) : TextInputDialogFragment.Callback {
    override fun onTextConfirmed(text: String) {
        // The name is stored before processing starts. Any exception here is reported with a toast.
        try {
            fragment.viewModel.currentName = text
            val model: SeverEditOptionModel? = fragment.viewModel.selectedModelLive.getValue()
            if (model != null) {
                fragment.startProcessing(model)
            }
        } catch (e: Exception) {
            showToast(fragment.context, "Processing could not be started.")

        }
    }

    override fun onCancelled() {
        showToast(fragment.requireContext(), "Text can not be empty.")
        try {
            (fragment.fragmentManager ?: fragment.parentFragmentManager).popBackStack()
        } catch (_: Exception) {
        }
    }
}
