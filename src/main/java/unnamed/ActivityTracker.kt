package unnamed

/**
 * The screens that listen to the full-screen ads; AdModule tells each of them what an ad does.
 */
class ActivityTracker {
    val listeners = ArrayList<ActivityListener>()

    companion object {
        @JvmField
        var instance: ActivityTracker? = null
    }
}
