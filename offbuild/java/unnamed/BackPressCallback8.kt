package unnamed

/**
 * Enabled from construction; pending work is cancelled before the fragment is removed.
 */
class BackPressCallback8(
    private val fragment: MotionEffectFragment
) : BackPressedCallback(true) {

    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        fragment.pendingJob?.cancel()
        fragment.removeFragmentByTag(tag = "MotionFragment")
    }
}
