package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback3(private val host: ScreenHost) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumes the press without action while backPressEnabled is true; null throws.
        if (host.viewModel.backPressEnabled.value!!) return
        host.onBackPressed()
    }
}
