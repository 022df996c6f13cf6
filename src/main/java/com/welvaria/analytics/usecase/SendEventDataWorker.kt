/*
 * A WorkManager job that uploads a batch of logged user events. doWork decodes EventWorkerData
 * JSON from the input, splits its events into parallel id and timestamp lists, wraps them in a
 * PostEventModel and passes it, with the header values, to sendEventData. sendEventData runs the
 * POST synchronously and turns any exception into false. doWork maps false to a retry until the
 * attempt limit is passed.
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
import unnamed.PostEventModel
import unnamed.PreferencesHolder2
import unnamed.RetrofitProvider
import unnamed.saveBoolean

class SendEventDataWorker(
    context: Context,
    workerParameters: WorkerParameters,
): Worker(context, workerParameters) {
    companion object{
        fun sendEventData(
            token: String,
            deviceId: String,
            platform: Int,
            envType: Int,
            country: String,
            versionCode: Int,
            osVersion: Int,
            deviceModel: String,
            postEventModel: PostEventModel
        ): Boolean {
            return try {
                // A new service proxy is built on every call. execute blocks until the server
                // answers, which fits here because WorkManager runs doWork on a background thread.
                val response = RetrofitProvider.getRetrofit().create(ApiInterfaces::class.java)
                    .postLogEventData(token, deviceId,
                    platform, envType, country, versionCode, osVersion, deviceModel,
                        postEventModel).execute()
                response.isSuccessful()
            } catch (e: Exception){
                false
            }
        }
    }
    override fun doWork(): Result {
        if(runAttemptCount> 10) {
            // Too many retries: give up and flag the work queue for reset
            PreferencesHolder2.preferences?.saveBoolean("CAN_RESET_WORK_MANAGER_QUEUE",
                true)
            return Result.failure()
        }
        return try {
            val jsonInString = inputData.getString(AnalyticsEventLogger.eventListKey)
            val type = object: TypeToken<EventWorkerData>(){}.type
            // The !! makes a missing input string throw, which ends in a retry.
            val jx = Gson().fromJson<EventWorkerData>(jsonInString, type)!!
            val eventList = ArrayList<Int>()
            val idList = ArrayList<Long>()
            // Index i of both lists comes from the same event. For example, events (5, 1000) and
            // (7, 2000) give eventList [5, 7] and idList [1000, 2000]. A null userEvent sends two
            // empty lists.
            jx.userEvent?.forEach {
                eventList.add(it.eventId)
                idList.add(it.timestamp)
            }
            val sendEventModel = PostEventModel(eventList, idList)
            val response = sendEventData(jx.token, jx.deviceId,
                jx.platform, jx.envType, jx.country, jx.versionCode, jx.osVersion, jx.deviceModel,
                sendEventModel)
            if (response) Result.success() else Result.retry()
        }catch (e: Exception) {
            Result.retry()
        }
    }
}
