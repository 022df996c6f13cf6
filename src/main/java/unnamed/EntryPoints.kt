package unnamed

import com.welvaria.analytics.retrofitUtils.ApiInterfaces

/**
 * Posts on the calling thread (the workers' background thread) to the analytics API.
 */
object EntryPoints {
    /**
     * Sends the impression batches with the analytics headers. True only for a successful
     * response; any failure, network errors included, gives false so the worker retries.
     */
    @JvmStatic
    fun sendImpressions(
        token: String,
        deviceId: String,
        platform: Int,
        envType: Int,
        country: String,
        versionCode: Int,
        osVersion: Int,
        deviceModel: String,
        impressions: List<ImpressionBatch>
    ): Boolean {
        return try {
            RetrofitProvider.getRetrofit().create(ApiInterfaces::class.java)
                .postImpression(
                    token, deviceId, platform, envType, country, versionCode, osVersion, deviceModel,
                    impressions
                ).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }
}
