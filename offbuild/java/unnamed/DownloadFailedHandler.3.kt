package unnamed

/**
 * The toast is shown only when invoked with true; false does nothing.
 */
class DownloadFailedHandler(@JvmField val owner: EditorFragment) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            ToastCompat.showToast(
                owner.requireContext(),
                "Download Failed"
            )
        }
    }
}
