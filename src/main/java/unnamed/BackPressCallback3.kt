package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback3(private val host: TransformImageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumes the press without action while isEnabled (raised while the transform is
        // saved) is true; null throws.
        if (host.getViewModel().isEnabled.value!!) return

        host.onBackPressed()
    }
}
