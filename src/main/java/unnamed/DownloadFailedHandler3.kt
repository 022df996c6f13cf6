/*
 * Shows a toast when a download reports failure; false does nothing.
 */
package unnamed

class DownloadFailedHandler3(@JvmField val owner: EditImageFragment) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (failed) {
            ToastCompat.showToast(
                owner.requireContext(),
                "Download Failed"
            )
        }
    }
}
