/*
 * A WorkManager job that reads a JSON usage payload from its input and posts it through
 * Config.postUserData, asking for a retry when the post returns false or throws.
 */
package com.welvaria.analytics.usecase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import unnamed.Config
import unnamed.UsageWorkerDataModel

class PostUserDataWorker(
    context: Context,
    workParams: WorkerParameters,
): Worker(context, workParams) {
    override fun doWork(): Result {
        // runAttemptCount starts at 0, so runs 0 to 3 make four real tries and the fifth run fails
        // without sending. No reset flag is set here.
        if (runAttemptCount > 3) return Result.failure()
        return try{
            val userDataString = inputData.getString("user_remote_data")
            val userData = Gson().fromJson(userDataString, UsageWorkerDataModel::class.java)
            val postUserModel = userData.userDataModel
            val result = Config.postUserData(userData.token, userData.deviceId,
                userData.platform, userData.envType, userData.country, userData.versionCode,
                userData.osVersion, userData.deviceModel, postUserModel)
            if (result) Result.success()
            else Result.retry()
        }catch (e: Exception){
            Result.retry()
        }
    }
}
