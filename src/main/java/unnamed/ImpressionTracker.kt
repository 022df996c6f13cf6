/*
 * Measures how long list positions stay visible in a RecyclerView and periodically hands those
 * times to WorkManager. When tracking is enabled, start creates the VisibleTimeTracker and runs
 * sendImpressions on a single-thread scheduled executor, once at once and then every
 * intervalMinutes, with a minimum of 1. sendImpressions is synchronized because it runs on that
 * executor and also from cancelTracking on the caller's thread. Each send turns the per-position
 * durations into one batch, clears the tracker's times and enqueues a network-constrained one-time
 * work request carrying the batch as JSON; the executor stays alive until shutdownExecutor.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.welvaria.impressiontracker.domain.worker.ImpressionDataWorker
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ImpressionTracker(
    val recyclerView: RecyclerView,
    val listener: ItemsAdapter<ImageOptions>,
    val context: Context
) {
    var visibilityTracker: VisibleTimeTracker? = null
    var impressionMode: FeatureType? = null
    var enabled = true
    var includeHidden = false
    var scheduledTask: ScheduledFuture<*>? = null
    val workConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    var intervalMinutes = 30

    val pendingItems = ArrayList<ImpressionAnalyticsModel>()
    val batches = ArrayList<ImpressionBatch>()

    var impressionDurations = mutableMapOf<Int, Long>()
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun shutdownExecutor() {
        executor.shutdown()
    }

    /**
     * This is true when no task has been scheduled or the current one was cancelled.
     */
    fun isScheduledTaskStopped(): Boolean = scheduledTask?.isCancelled ?: true

    /**
     * Closes the open visibility interval and starts a new one, then one second later has the
     * tracker refresh the visible range; postDelayed queues that refresh on the RecyclerView's
     * main thread.
     */
    fun scheduleViewCheck() {
        visibilityTracker?.let { tracker ->
            tracker.accumulateVisibleTime()

            tracker.markStart()

            val delayTask = Runnable {
                tracker.updateVisibleRange()
            }
            tracker.recyclerView.postDelayed(delayTask, 1000) // Runs after one second
        }
    }

    fun schedulePeriodicCheck() {
        visibilityTracker?.markStart()
        scheduledTask = executor.scheduleAtFixedRate(
            { sendImpressions(true) },
            0,
            max(intervalMinutes.toLong(), 1L),
            TimeUnit.MINUTES
        )
    }

    @Synchronized
    fun sendImpressions(isContinuousImpression: Boolean) {
        // The method returns at once unless start ran with tracking enabled, since only that path
        // creates the tracker.
        if (!enabled || visibilityTracker == null || impressionMode == null) {
            return
        }

        // A non-continuous call closes the open visibility interval first, then takes the
        // tracker's timeByPosition as the durations to send.
        if (!isContinuousImpression) {
            visibilityTracker?.apply {
                updateVisibleRange()
                accumulateVisibleTime()
                markStart()
                impressionDurations = timeByPosition
            }
        }

        if (impressionDurations.isNotEmpty()) {
            batches.clear()
            pendingItems.clear()

            // Milliseconds are truncated to whole seconds, and only positions seen for at least 3
            // s are kept: 2999 ms gives 2 and is dropped, while 3500 ms gives 3 and is kept.
            impressionDurations.entries.forEach { (position, duration) ->
                val seconds = (duration / 1000).toInt()
                if (seconds >= 3) {
                    pendingItems.add(
                        ImpressionAnalyticsModel(position, seconds)
                    )
                }
            }

            // Reset after processing
            visibilityTracker!!.timeByPosition.clear()

            val itemCount = listener.items.size
            val viewId = when (impressionMode) {
                FeatureType.Filter -> 2
                else -> 1
            }

            val batch = ImpressionBatch(
                viewId = viewId,
                itemCount = itemCount,
                analytics = pendingItems
            )

            // Because batches was cleared just above, it holds at most this one batch, and only
            // when some position passed the 3-second cut.
            if (batch.analytics.isNotEmpty()) {
                batches.add(batch)
            }

            val finalBatches = ArrayList<ImpressionBatch>().apply {
                addAll(batches)
            }

            if (finalBatches.isNotEmpty()) {
                val dataModel = ImpressionWorkerDataModel(
                    DeviceInfo.appName,
                    DeviceInfo.minSupportedVersion,
                    DeviceInfo.brand,
                    DeviceInfo.sessionCount,
                    DeviceInfo.sdkVersion,
                    AppInfo.deviceModel,
                    finalBatches
                )

                // An IllegalStateException while building or enqueuing ends the send with nothing
                // queued; the tracker's times were already cleared, so those impressions are not
                // sent later.
                try {
                    val data = workDataOf(
                        "impression_list_params"
                                to Gson().toJson(dataModel).toString()
                    )

                    val request = OneTimeWorkRequestBuilder<ImpressionDataWorker>()
                        .setConstraints(workConstraints)
                        .setInputData(data)
                        .setInitialDelay(0, TimeUnit.MILLISECONDS)
                        .addTag("impression_task")
                        .build()

                    WorkManager.getInstance(context).enqueue(listOf(request))
                } catch (e: IllegalStateException) {
                }

                finalBatches.clear()
            }
        }
    }

    fun start(
        impressionType: FeatureType,
        shouldAccumulate: Boolean,
        impressionTrackingEnabled: Boolean,
        impressionIntervalMinutes: Int
    ) {
        enabled = impressionTrackingEnabled
        intervalMinutes = impressionIntervalMinutes
        impressionMode = impressionType
        includeHidden = shouldAccumulate

        if (!impressionTrackingEnabled) return

        visibilityTracker = VisibleTimeTracker(recyclerView, listener)

        // The schedule passes shouldAccumulate as isContinuousImpression, so when it is set,
        // scheduled sends use the stored durations without refreshing the tracker.
        scheduledTask = executor.scheduleAtFixedRate(
            { sendImpressions(shouldAccumulate) },
            0,
            max(intervalMinutes.toLong(), 1L),
            TimeUnit.MINUTES
        )
    }

    companion object {
        @JvmStatic
        fun cancelTracking(tracker: ImpressionTracker) {
            tracker.sendImpressions(false)
            tracker.scheduledTask?.cancel(false)
        }

        /** The sticker pages' name for cancelTracking. */
        @JvmStatic
        fun stopTracking(tracker: ImpressionTracker) = cancelTracking(tracker)
    }

    /** Flushes and stops this tracker, as cancelTracking(this). */
    fun cancelTracking() = Companion.cancelTracking(this)
}

typealias AdjustImpressionTracker = ImpressionTracker

/** The sticker pages' impression tracker. */
typealias StickerImpressionTracker = ImpressionTracker
