package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs a named event without parameters to Firebase Analytics; a failure to log is ignored.
 */
object FirebaseEventLogger {
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, event: String) {
        try {
            analytics.logEvent(event, Bundle())
        } catch (e: Exception) {
        }
    }
}
