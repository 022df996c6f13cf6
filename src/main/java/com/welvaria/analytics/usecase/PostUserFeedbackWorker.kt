/*
 * A WorkManager job that decodes a RatingWorkerData JSON string from the "feedback_data" input. It
 * passes the message and header values to AdRatingSender.sendUserRatingWithMessage. A false result
 * or any exception asks WorkManager for a retry. Once more than ten retries have happened, it
 * gives up and marks the queue as resettable in preferences.
 */
package com.welvaria.analytics.usecase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import unnamed.AdRatingSender
import unnamed.PreferencesHolder2
import unnamed.RatingWorkerData
import unnamed.saveBoolean

class PostUserFeedbackWorker(
    context: Context,
    workerParameters: WorkerParameters,
): Worker(context, workerParameters){
    override fun doWork(): Result {
        // Runs 0 through 10 are attempted, eleven tries in all. If preferences is null, the flag
        // is skipped but the work still fails.
        if(runAttemptCount> 10) {
            // Too many retries: give up and flag the work queue for reset
            PreferencesHolder2.preferences?.saveBoolean("CAN_RESET_WORK_MANAGER_QUEUE",
                true)
            return Result.failure()
        }
        return try {
            val jsonInString = inputData.getString("feedback_data")
            val postUserRatingData = Gson().fromJson(jsonInString, RatingWorkerData::class.java)
            val response = AdRatingSender.sendUserRatingWithMessage(postUserRatingData.message,
                postUserRatingData.apiSecret,
                postUserRatingData.deviceId, postUserRatingData.platform, postUserRatingData.envType,
                postUserRatingData.country, postUserRatingData.versionCode, postUserRatingData.osVersion,
                postUserRatingData.deviceModel)
            if (response) Result.success() else Result.retry()
        }catch (e: Exception) {
            Result.retry()
        }
    }
}
