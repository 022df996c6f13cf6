package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressedCallback2(private val fragment: EditImageFragment) : OnBackPressedCallback(true) {
    /**
     * Enabled from creation, so every back press calls showSaveAd instead of the default
     * navigation.
     */
    override fun handleOnBackPressed() {
        fragment.showSaveAd()
    }
}

/** The name the editor's set-up (DelegatingCallback kind 3) gives this callback. */
typealias EditImageBackPressedCallback = BackPressedCallback2
