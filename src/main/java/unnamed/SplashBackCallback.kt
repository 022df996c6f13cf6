package unnamed

/**
 * Enabled from construction.
 */
class SplashBackCallback(private val fragment: SplashEffectFragment) : BackPressedCallback(true) {

  override fun onBackPressed() {
    // Logs the back event first, then cancels any running effect job before removing the fragment.
    AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
    fragment.effectJob?.cancel()
    fragment.removeFragmentByTag(null, "SplashFragment")
  }
}
