package unnamed

import kotlinx.coroutines.delay

class SaveImageCoroutine2(
    private val fragment: SplashEffectFragment,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Polls once per second while the shape is still loading; a null value throws. (The save
        // button raises isSaving itself just before, so the wait is on isLoading.)
        while (fragment.getViewModel().isLoading.value!!) {

            delay(1000)
        }
    }
}
