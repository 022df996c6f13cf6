/*
 * Text dialog callback: confirmation applies the text and swallows any exception, and cancel
 * reports an empty-area tap. Both clear isTextInputOpen.
 */
package unnamed

class TextInputCallback(private val host: EditImageFragment) : TextInputDialogFragment.Callback {
    override fun onTextConfirmed(text: String) {
        try {
            EditImageFragment.applyTextInput(host, text)
        } catch (_: Exception) { }
        host.isTextInputOpen = false
    }

    override fun onCancelled() {
        host.textViewListener.onEmptyAreaTapped()
        host.isTextInputOpen = false
    }
}
