package unnamed

/**
 * The toast is shown only when invoked with true; false does nothing.
 */
class DownloadFailedHandler3(@JvmField val owner: EditImageFragment) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            ToastCompat.showToast(
                owner.requireContext(),
                "Download Failed"
            )
        }
    }
}
