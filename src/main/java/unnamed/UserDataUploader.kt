/*
 * Queues a one-time WorkManager job for PostUserDataWorker that runs only on a connected network,
 * carrying app, device and user data as JSON.
 */
package unnamed

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.welvaria.analytics.usecase.PostUserDataWorker
import java.util.concurrent.TimeUnit

object UserDataUploader {

    /**
     * Enqueue usage upload via WorkManager.
     */
    fun enqueueUserData(context: Context, userRemoteData: UserRemoteDataModel) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val usageWorkerDataModel = UsageWorkerDataModel(
            AppInfo.appName,
            AppInfo.minSupportedVersion,
            AppInfo.brand,
            AppInfo.sessionCount,
            AppInfo.sdkVersion,
            DeviceInfo.deviceModel ?: "",
            userRemoteData
        )

        // The whole UsageWorkerDataModel is serialized under the key user_remote_data, not only
        // userRemoteData. A null device model becomes an empty string.
        val jsonString = userRemoteData.let { Gson().toJson(usageWorkerDataModel).toString() }
        val data = workDataOf(
            Pair("user_remote_data", jsonString)
        )

        // Failed runs retry with linear backoff from 60 000 ms, so each retry waits one more
        // minute.
        val uploadWork = OneTimeWorkRequestBuilder<PostUserDataWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 60L * 1000L, TimeUnit.MILLISECONDS)
            .addTag("post_user_data_task")
            .build()

        // A plain enqueue, so each call adds another job even when one with this tag is pending.
        WorkManager.getInstance(context).enqueue(uploadWork)
    }
}
