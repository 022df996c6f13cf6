/*
 * Runs as a WorkManager job that sends a batch of impressions. doWork reads one JSON string from
 * the input data and parses it with Gson into ImpressionWorkerDataModel. It passes that model's
 * device, platform and version fields, along with its list, to EntryPoints.sendImpressions. The
 * job succeeds when the send reports true and asks WorkManager to retry otherwise. runAttemptCount
 * puts a limit on the retries.
 */
package com.welvaria.impressiontracker.domain.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.welvaria.analytics.retrofitUtils.ApiInterfaces
import unnamed.EntryPoints
import unnamed.ImpressionWorkerDataModel
import unnamed.RetrofitProvider

class ImpressionDataWorker(context: Context, workerParams : WorkerParameters) : Worker(context, workerParams){

    val apiInterfaces = RetrofitProvider.getRetrofit().create(ApiInterfaces::class.java)


    @SuppressLint("RestrictedApi")
    override fun doWork(): Result {
        // runAttemptCount is 0 on the first run, so runs 0 to 3 try to send and the run with count
        // 4 ends in failure without sending.
        if (runAttemptCount > 3){
            return Result.failure()
        }
        try {
            val data = inputData
            val impressionList = data.getString("impression_list_params")
            // If the key is absent, Gson returns null for the null string, and the field read
            // below throws. A malformed string throws here. Both cases land in the catch and lead
            // to a retry.
            val impressionWorkerDataModel = Gson().fromJson(impressionList, ImpressionWorkerDataModel::class.java)
            val mList = impressionWorkerDataModel.remoteModelList
            // true from sendImpressions maps to success, and false maps to retry, which still
            // counts toward the limit above.
            return if (EntryPoints.sendImpressions(
                    impressionWorkerDataModel.token,
                    impressionWorkerDataModel.deviceId,
                    impressionWorkerDataModel.platform,
                    impressionWorkerDataModel.envType,
                    impressionWorkerDataModel.country,
                    impressionWorkerDataModel.versionCode,
                    impressionWorkerDataModel.osVersion,
                    impressionWorkerDataModel.deviceModel,
                    mList
                )
            ){
                Result.success()
            }else{
                Result.retry()
            }
        }catch (e:Exception){
            // Any exception in parsing or sending is treated like a failed send and also consumes
            // one attempt.
            return Result.retry()
        }
    }


}
