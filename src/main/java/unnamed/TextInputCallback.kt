package unnamed

class TextInputCallback(private val host: EditImageFragment) : TextInputDialogFragment.Callback {
    override fun onTextConfirmed(text: String) {
        val f = host
        // Errors while applying the text are swallowed, so the open flag is always cleared.
        try {
            EditImageFragment.applyTextInput(f, text)
        } catch (_: Exception) { }
        f.isTextInputOpen = false
    }

    override fun onCancelled() {
        host.textViewListener.onEmptyAreaTapped()
        host.isTextInputOpen = false
    }
}
