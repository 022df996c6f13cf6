package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back in the editor: an open tool panel closes first, an edited photo that has not been exported
 * asks before leaving, anything else leaves at once (EditImageFragment.showSaveAd). Registered
 * with the editor as lifecycle owner, so it goes away with the editor.
 */
class EditImageBackPressedCallback(private val fragment: EditImageFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.showSaveAd()
    }
}
