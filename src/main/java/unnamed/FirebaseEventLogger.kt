package unnamed

import android.os.Bundle
import android.util.Log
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

    /**
     * Records an exception that the caller caught and did not rethrow (the app has no crash
     * reporter in this build, so it goes to the log).
     */
    @JvmStatic
    fun logException(e: Throwable) {
        Log.e("FirebaseEventLogger", "caught exception", e)
    }
}
typealias FirebaseLogger = FirebaseEventLogger
