package unnamed

import kotlinx.coroutines.delay

class NeonSaveImageCoroutine2(private val fragment: NeonEffectFragment) {
    /**
     * Returns once isProcessing is false, checking once a second; a null value throws.
     */
    suspend operator fun invoke() {
        // Poll once a second until the flag is cleared
        while (fragment.viewModel.isProcessing.value!!) {
            delay(1000)
        }
    }
}
