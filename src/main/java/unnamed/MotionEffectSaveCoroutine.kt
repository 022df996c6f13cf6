package unnamed

import kotlinx.coroutines.delay

// Polls once a second until the view model reports that the mask detection has finished
suspend fun MotionEffectFragment.waitForSaveCompletion() {
    // Returns at once if the detection already finished. Throws if loadingState holds null. Cancelling the
    // coroutine stops the wait at delay.
    while (viewModel.loadingState.value!!) {
        delay(1000L)
    }
}

/**
 * waitForSaveCompletion as a task for ioThenMain (the save button passes it to launchIoThenMain).
 */
class MotionEffectSaveCoroutine(private val fragment: MotionEffectFragment) : suspend () -> Unit {
    override suspend fun invoke() = fragment.waitForSaveCompletion()
}
