package unnamed

import com.google.gson.Gson
import com.welvaria.analytics.usecase.SendStartSessionRequest
import com.welvaria.photoeditor.InitRemoteDataContinuation
import com.welvaria.photoeditor.MainActivity
import java.util.concurrent.TimeUnit

/**
 * Runs once per session start: queues the start-session work, logs SESSION_STARTED, starts
 * periodic event sending, then launches the remote-data and session coroutines.
 */
class StartSessionAction(@JvmField val activity: MainActivity): ArityFunction(1), (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val applicationContext = activity.applicationContext
        // Without an application context only the work request is skipped; the event, the schedule
        // and both coroutines still run.
        if (applicationContext != null) {
            val request =
                EventWorkerData(
                    DeviceInfo.appName,
                    DeviceInfo.minSupportedVersion,
                    DeviceInfo.brand,
                    DeviceInfo.sessionCount,
                    DeviceInfo.sdkVersion,
                    DeviceInfo.deviceModel ?: "",
                    null
                )

            val inputData = androidx.work.b(
                hashMapOf(AnalyticsEventLogger.eventListKey to Gson().h(request).toString())
            )
            androidx.work.b.c(inputData)

            val sendAnalyticsInfoRequestBuilder =
                EventWorkRequest.Builder(SendStartSessionRequest::class.java)
                    .setConstraints(AnalyticsEventLogger.workConstraints)
                    .setInputData(inputData)
                    .setBackoffUnit(
                        TimeUnit.MILLISECONDS
                    ).addTag("log_event_task")
                    .build()

            WorkManagerProvider.getInstance(applicationContext).enqueue(
                if (PreferencesProvider.preferences.getBoolean("CAN_RESET_WORK_MANAGER_QUEUE", true)) {
                    QueuePolicy.REPLACE
                } else {
                    QueuePolicy.APPEND
                },
                listOf(sendAnalyticsInfoRequestBuilder)
            )

            // Cleared only after the enqueue above, so the REPLACE choice is made at most once
            // while preferences persist.
            if (PreferencesProvider.isInitialized()) {
                PreferencesProvider2.put(PreferencesProvider.preferences, "CAN_RESET_WORK_MANAGER_QUEUE", false)
            }

        }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.SESSION_STARTED)

        val sessionContext = activity.applicationContext

        // Initial delay 0 sends at once, then repeats every N minutes.
        AnalyticsEventLogger.scheduler.scheduleAtFixedRate(
            SendEventsTask(
                0,
                sessionContext
            ),
            0,
            // Falls back to one minute when preferences are missing or the stored interval is 0
            if (PreferencesProvider.isInitialized() && PreferencesProvider.preferences.getInt(
                    "EVENT_SENDING_INTERVAL_TIME_MINUTES",
                    1
                ) != 0
            ) {
                PreferencesProvider.preferences.getInt(
                    "EVENT_SENDING_INTERVAL_TIME_MINUTES",
                    1
                )
            } else {
                1
            }.toLong(),
            TimeUnit.MINUTES
        )

        CoroutineLauncher.launch(
            AppScopes.create(),
            null,
            0,
            CallbackCoroutineBlock(RemoteDataCallback, InitRemoteDataContinuation(activity, null), null),
            3
        )
        CoroutineLauncher.launch(
            AppScopes.create(),
            null,
            0,
            CallbackCoroutineBlock(SessionCallback, InitSessionLambda(activity, null), null),
            3
        )
    }
}
