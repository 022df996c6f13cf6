package unnamed

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Opens the analytics session of this launch: collection is on from the session start.
 */
object SessionHelper {
    @JvmStatic
    fun start(activity: Activity) {
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true)
    }
}
