package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Every back press is forwarded to blurFragment.handleBackPressed.
 */
class LayoutRefreshTask(val blurFragment: BlurFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        blurFragment.handleBackPressed()
    }
}
