/*
 * Back handler, enabled from creation, that closes its fragment's image preview.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressHandler2(
    private val owner: ImagePreviewFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        owner.closePreview()
    }
}
