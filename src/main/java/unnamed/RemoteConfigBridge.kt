package unnamed

/**
 * The background module's view of the app (MainActivity.AppHostCallbacks).
 */
interface RemoteConfigBridge {
    fun post(r: Runnable, msgId: String, force: Boolean)
    suspend fun runTask(): String?

    /** The app's content-server client and its stored auth key (BitmapModuleLoader's sync). */
    fun getState(): retrofit2.Retrofit
    suspend fun loadData(): String?

    fun reset()
    fun openPurchaseScreen()
    fun isActive(): Boolean
    fun getCount(): Int
    fun isReady(): Boolean

    fun getDuration(msgId: String): Long
    fun getMode(): Int

    fun setValue(id: String, payload: String)
    fun hasValue(id: String, payload: String): Boolean
    fun isEnabled(): Boolean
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
