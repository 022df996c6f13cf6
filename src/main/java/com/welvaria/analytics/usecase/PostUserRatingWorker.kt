/*
 * A WorkManager job that decodes a RatingWorkerData JSON string from the "count_key" input and
 * sends its rating count with the header values through AdRatingSender.sendUserRating. It retries
 * on false or on an exception, and gives up after more than ten retries, flagging the queue for
 * reset.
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

class PostUserRatingWorker(
    context: Context,
    workerParameters: WorkerParameters,
): Worker(context, workerParameters){
    override fun doWork(): Result {
        if(runAttemptCount> 10) {
            // Too many retries: give up and flag the work queue for reset
            PreferencesHolder2.preferences?.saveBoolean("CAN_RESET_WORK_MANAGER_QUEUE",
                true)
            return Result.failure()
        }
        return try {
            val jsonInString = inputData.getString("count_key")
            // If the key is absent, Gson returns null and the property reads below throw. The
            // catch turns that into a retry, so bad input uses up all eleven attempts.
            val postUserRatingData = Gson().fromJson(jsonInString, RatingWorkerData::class.java)
            val response = AdRatingSender.sendUserRating(postUserRatingData.count,
                postUserRatingData.apiSecret, postUserRatingData.deviceId, postUserRatingData.platform,
                postUserRatingData.envType, postUserRatingData.country, postUserRatingData.versionCode,
                postUserRatingData.osVersion, postUserRatingData.deviceModel)
            if (response) Result.success() else Result.retry()
        }catch (e: Exception) {
            Result.retry()
        }
    }
}
