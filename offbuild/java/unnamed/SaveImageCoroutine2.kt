package unnamed

import kotlinx.coroutines.delay

class SaveImageCoroutine2(
    private val fragment: SplashEffectFragment,
) {

    suspend fun run() {
        // Polls once per second until m is false; a null value throws.
        while (fragment.d3().m.value!!) {
            delay(1000)
        }
    }
}
