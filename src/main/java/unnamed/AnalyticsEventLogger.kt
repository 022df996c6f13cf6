package unnamed

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.gson.Gson
import com.welvaria.analytics.usecase.SendEventDataWorker
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object AnalyticsEventLogger {
    val eventListKey = "event_list_for_log"
    val sessionEventListKey = "event_list_to_start_session"
    val eventQueue = ArrayList<UserEvent>()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Upload work runs only while a network is connected.
     */
    val workConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Adds an event to the queue. A session start event is put at the front.
     *
     * @param eventType Event instance/code to be added to the queue
     */
    /**
     * The form some screens use for a named Firebase event (FirebaseEventLogger.logEvent).
     */
    @JvmStatic
    fun addEvent(analytics: com.google.firebase.analytics.FirebaseAnalytics, event: String) =
        FirebaseEventLogger.logEvent(analytics, event)

    /** addEvent under the name some screens use. */
    @JvmStatic
    fun log(eventType: Any) = addEvent(eventType)

    @JvmStatic
    fun addEvent(eventType: Any) {

        // The same lock guards flushEvents, so an event is never added while a batch is copied and
        // cleared.
        synchronized(eventQueue) {
            // Values that are neither AnalyticsEvent nor Int are dropped without a trace; an Int
            // is queued as a raw code.
            if (eventType !is AnalyticsEvent) {
                if (eventType is Int) {
                    eventQueue.add(UserEvent(eventType, currentUtcSeconds))
                }
            } else if (eventType == AnalyticsEvent.SESSION_STARTED) {
                // A session start goes to index 0, so it comes before events queued earlier.
                eventQueue.add(0, UserEvent(EventCodes.mapEventCode(eventType), currentUtcSeconds))
            } else {
                eventQueue.add(UserEvent(EventCodes.mapEventCode(eventType), currentUtcSeconds))
            }
        }
    }

    val currentUtcSeconds: Long
        /**
         * Method to get the current UTC time in seconds
         *
         * @return The current UTC time in seconds
         */
        get() {
            // Integer division truncates; for example, 12999 ms gives 12 seconds.
            val utcSeconds = System.currentTimeMillis() / 1000L
            Log.d("EVENT_DATA", "getUTCCurrentTimeInMillis: $utcSeconds")
            return utcSeconds
        }

    /**
     * This method is called when analytics event queue needs to be flushed.
     * An instance of EventWorkerData is created and queued to WorkManager for sending the data.
     *
     * @param context Context of the application to be used.
     */
    fun flushEvents(context: Context?) {
        // With a null context nothing is sent and the queue keeps its events for a later flush.
        if (context == null) return
        synchronized(eventQueue) {
            // move current events to a temp list & clear the main events list
            val tempEventList = ArrayList<UserEvent>()
            // The batch is copied and the queue cleared under the lock, so later events go into
            // the next flush.
            tempEventList.addAll(eventQueue)
            eventQueue.clear()

            // create EventWorkerData instance which contains list of events and other attributes
            val eventsData = EventWorkerData(
                AppInfo.appName,
                AppInfo.minSupportedVersion,
                AppInfo.brand,
                AppInfo.sessionCount,
                AppInfo.sdkVersion,
                DeviceInfo.deviceModel ?: "",
                tempEventList
            )
            // An empty batch schedules no work.
            if (!tempEventList.isEmpty()) {
                // create unique-work using workManager
                val workerData = HashMap<String, String>()
                workerData[eventListKey] = Gson().toJson(eventsData).toString()
                val inputData = try {
                    Data.Builder().putAll(workerData as Map<String, Any>).build()
                } catch (e: IllegalStateException) {
                    // A batch too large for the worker input is sent as two smaller batches, in order.
                    if (tempEventList.size < 2) {
                        Log.w("EVENT_DATA", "flushEvents: event data too large for worker input", e)
                        return
                    }
                    val half = tempEventList.size / 2
                    eventQueue.addAll(tempEventList.subList(0, half))
                    flushEvents(context)
                    eventQueue.addAll(tempEventList.subList(half, tempEventList.size))
                    flushEvents(context)
                    return
                }
                val uploadEventWorkerBuilder = OneTimeWorkRequest.Builder(
                    SendEventDataWorker::class.java)
                    .setConstraints(workConstraints)
                    .setInputData(inputData)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .addTag("log_event_task")
                val uploadEventWorker = uploadEventWorkerBuilder.build()

                val workManager = WorkManager.getInstance(context)
                // APPEND chains this upload after pending work instead of replacing it, so earlier
                // batches are not dropped.
                workManager.enqueueUniqueWork(
                    "log_event_task",
                    ExistingWorkPolicy.APPEND,
                    Collections.singletonList(uploadEventWorker)
                )
            }
        }
    }
}

internal typealias AnalyticsHelper = AnalyticsEventLogger

/** The name some screens log their events under (log = addEvent). */
internal typealias EventLog = AnalyticsEventLogger
