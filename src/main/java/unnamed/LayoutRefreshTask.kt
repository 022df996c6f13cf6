package unnamed

/**
 * Every refresh is forwarded to blurFragment.handleBackPressed.
 */
class LayoutRefreshTask(val blurFragment: BlurFragment) : BackPressedCallback(true) {
    override fun refresh() {
        val index = BlurFragment.DEFAULT_INDEX
        blurFragment.handleBackPressed()
    }
}
