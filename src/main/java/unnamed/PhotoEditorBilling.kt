package unnamed

import retrofit2.Retrofit

/**
 * The double-exposure module's view of the app (MainActivity.AppHostCallbacks).
 */
interface PhotoEditorBilling {
    fun isReady(): Boolean
    /**
     * runTask logs in again and gives the new auth key; loadData gives the stored one.
     */
    suspend fun runTask(): String?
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

    fun getDuration(key: String): Long
    fun setValue(key: String, value: String)
    fun getCount(): Int
    fun isEnabled(): Boolean
    fun reset()
    fun hasValue(key: String, value: String): Boolean
    fun openPurchaseScreen()
    fun stop()
    fun post(key: Runnable, value: String, flag: Boolean)
    fun getState(): Retrofit
    /**
     * The first callback receives two strings per event; the second is called when it closes.
     */
    fun observe(
        key: (String, String) -> Unit,
        value: () -> Unit
    )

    suspend fun loadData(): String?
}
