/*
 * Enabled back handler that logs a back event, clears the fragment's effect job, then removes the
 * fragment tagged "SplashFragment".
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class SplashBackCallback(private val fragment: SplashEffectFragment) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
    fragment.effectJob?.clear()
    fragment.removeFragmentByTag(null, "SplashFragment")
  }
}
