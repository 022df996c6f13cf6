package unnamed

import kotlinx.coroutines.delay

class DripSaveImageJob(private val fragment: DripEffectFragment) {
  suspend operator fun invoke() {
    // Polls once a second until processing ends; isProcessing must hold a value.
    while (fragment.viewModel.isProcessing.value!!) {
      delay(1000)
    }

  }
}
