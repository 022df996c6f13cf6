/*
 * Suspends, checking once a second, until the fragment's view model stops processing.
 */
package unnamed

import kotlinx.coroutines.delay

class DripSaveImageJob(private val fragment: DripEffectFragment) : suspend () -> Unit {
  override suspend operator fun invoke() {
    while (fragment.getViewModel().isProcessing.value!!) {

      delay(1000)
    }

  }
}
