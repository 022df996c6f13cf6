package unnamed

/**
 * Dismisses the fragment's processing dialog, then reports the save screen as the current screen
 * again through the shared [ScreenTracker].
 */
class DismissDialogAction(private val fragment: ImageSaveFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // The dialog is dismissed before tracking, so a tracking failure still leaves it closed.
        fragment.progressDialog.dismiss()
        ScreenTracker.getInstance().setCurrentScreen("ImageSaveScreen")
    }
}
