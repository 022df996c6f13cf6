package unnamed

/**
 * Enabled from creation. Back closes any open sub tool panel and empties the sub fragment slot.
 */
class BackPressCallback(val fragment: CropToolsFragment) : BackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val panel = fragment.subToolPanel
        panel?.close()
        fragment.replaceSubFragment(null, "subFragmentTag")
    }
}
