package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back on the magic brush screen: with strokes to lose it asks first (showSaveDialog), otherwise
 * the screen closes.
 */
class BackPressedCallback4(private val fragment: DrawFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showSaveDialog()
    }
}
