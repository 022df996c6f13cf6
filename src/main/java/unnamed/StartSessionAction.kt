/*
 * Session-start routine run on the main activity as a (Unit) -> Unit. When there is an application
 * context, it enqueues a one-time SendStartSessionRequest as unique work named "log_event_task",
 * with linear backoff and the app and device info passed as JSON. It then records SESSION_STARTED
 * and starts periodic event sending through SendEventsTask. Finally it launches remote data setup
 * on IO and session setup on Main in separate scopes, so neither waits for the other.
 */
package unnamed

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.gson.Gson
import com.welvaria.analytics.usecase.SendStartSessionRequest
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.initRemoteData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartSessionAction(@JvmField val activity: MainActivity): (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val applicationContext = activity.applicationContext
        if (applicationContext != null) {
            val request =
                EventWorkerData(
                    AppInfo.appName,
                    AppInfo.minSupportedVersion,
                    AppInfo.brand,
                    AppInfo.sessionCount,
                    AppInfo.sdkVersion,
                    DeviceInfo.deviceModel ?: "",
                    null
                )

            val inputData = Data.Builder().putString(
                AnalyticsEventLogger.sessionEventListKey, Gson().toJson(request).toString()
            ).build()

            val sendAnalyticsInfoRequestBuilder =
                OneTimeWorkRequest.Builder(SendStartSessionRequest::class.java)
                    .setConstraints(AnalyticsEventLogger.workConstraints)
                    .setInputData(inputData)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS
                    ).addTag("log_event_task")
                    .build()

            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "log_event_task",
                if (PreferencesHolder2.preferences?.getBoolean("CAN_RESET_WORK_MANAGER_QUEUE", true) != false) {
                    ExistingWorkPolicy.REPLACE
                } else {
                    ExistingWorkPolicy.APPEND
                },
                listOf(sendAnalyticsInfoRequestBuilder)
            )

            // The flag is stored only when preferences exist, so without them every run keeps
            // REPLACE.
            PreferencesHolder2.preferences?.saveBoolean("CAN_RESET_WORK_MANAGER_QUEUE", false)

        }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.SESSION_STARTED)

        val sessionContext = activity.applicationContext

        // The first send runs at once with zero delay and then repeats; e.g. a stored interval of
        // 5 sends every 5 minutes.
        AnalyticsEventLogger.scheduler.scheduleAtFixedRate(
            SendEventsTask(sessionContext),
            0,
            // Falls back to one minute when preferences are missing or the stored interval is 0
            if (PreferencesHolder2.preferences != null && PreferencesHolder2.preferences!!.getInt(
                    "EVENT_SENDING_INTERVAL_TIME_MINUTES",
                    1
                ) != 0
            ) {
                PreferencesHolder2.preferences!!.getInt(
                    "EVENT_SENDING_INTERVAL_TIME_MINUTES",
                    1
                )
            } else {
                1
            }.toLong(),
            TimeUnit.MINUTES
        )

        CoroutineScope(Dispatchers.IO).launch { initRemoteData(activity) }
        CoroutineScope(Dispatchers.Main).launch { initSession(activity) }
    }
}
