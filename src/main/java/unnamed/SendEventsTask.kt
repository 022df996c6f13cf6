package unnamed

import android.content.Context

/**
 * Sends the queued analytics events; StartSessionAction runs it every few minutes.
 */
class SendEventsTask(private val context: Context) : Runnable {
    override fun run() {
        AnalyticsEventLogger.flushEvents(context)
    }
}
