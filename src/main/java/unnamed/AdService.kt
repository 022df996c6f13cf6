package unnamed

import retrofit2.Retrofit

/**
 * The effects module's view of the app (MainActivity.AppHostCallbacks). Suspending members must be
 * called from a coroutine. The others can be called directly. loadData gives the stored auth key,
 * runTask logs in again and gives the new one.
 */
interface AdService {
    fun getState(): Retrofit
    fun getCount(): Int
    fun reset()
    suspend fun runTask(): String?
    fun setValue(key: String, value: String)
    suspend fun loadData(): String?
    fun openPurchaseScreen()
    fun hasValue(key: String, value: String): Boolean
    fun isEnabled(): Boolean
    fun post(runnable: Runnable, key: String, value: Boolean)
    fun isReady(): Boolean
    fun getDuration(key: String): Long
    /**
     * Downloads the file at url (as the server encrypts it) to path; each callback gets key, the
     * progress one the percentage.
     */
    suspend fun download(
        url: String,
        path: String,
        key: String,
        onComplete: (String) -> Unit,
        onFailed: (String) -> Unit,
        onProgress: (Int) -> Unit
    )
}
