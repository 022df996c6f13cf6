/*
 * A WorkManager job that tells the backend a new session has started. It decodes the same
 * EventWorkerData format as the event worker, read from the session key, but uses only its header
 * fields, and the request has no body. A false or throwing call yields a retry. After more than
 * ten retries it sets the queue-reset flag and fails.
 */
package com.welvaria.analytics.usecase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvaria.analytics.retrofitUtils.ApiInterfaces
import unnamed.AnalyticsEventLogger
import unnamed.EventWorkerData
import unnamed.PreferencesHolder2
import unnamed.RetrofitProvider
import unnamed.saveBoolean

class SendStartSessionRequest(
    context: Context,
    workerParameters: WorkerParameters,
): Worker(context, workerParameters) {
    override fun doWork(): Result {
        if(runAttemptCount> 10) {
            // Too many retries: give up and flag the work queue for reset
            PreferencesHolder2.preferences?.saveBoolean("CAN_RESET_WORK_MANAGER_QUEUE",
                true)
            return Result.failure()
        }
        return try {
            val jsonInString = inputData.getString(AnalyticsEventLogger.sessionEventListKey)
            val type = object: TypeToken<EventWorkerData>(){}.type
            // The !! makes a missing input string throw, which the catch turns into a retry.
            val jx = Gson().fromJson<EventWorkerData>(jsonInString, type)!!
            val response = sendSessionRequest(jx.token, jx.deviceId,
                jx.platform, jx.envType, jx.country, jx.versionCode, jx.osVersion, jx.deviceModel)
            if (response) Result.success() else Result.retry()
        }catch (e: Exception) {
            Result.retry()
        }
    }

    /**
     * Builds a fresh API client on each call and executes synchronously. Network or conversion
     * exceptions become false, so doWork treats them the same as an unsuccessful HTTP status.
     */
    private fun sendSessionRequest(apiSecret: String, deviceId: String, platform: Int,
                                   envType: Int,
                                   country: String,
                                   versionCode: Int,
                                   osVersion: Int,
                                   deviceModel: String
    ): Boolean{
        return try {
                RetrofitProvider.getRetrofit().create(ApiInterfaces::class.java).
                     postSessionStartRequest(
                         apiSecret, deviceId, platform, envType, country, versionCode, osVersion, deviceModel
                     ).execute().isSuccessful()
        }catch (e: Exception){
            false
        }
    }
}
