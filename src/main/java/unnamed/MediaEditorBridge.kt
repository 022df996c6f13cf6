package unnamed

/**
 * The sticker module's view of the app (MainActivity.AppHostCallbacks). download and runTask
 * suspend, so they must be called from a coroutine.
 */
interface MediaEditorBridge {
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
    suspend fun runTask(): String?
    fun stop()
    fun post(runnable: Runnable, deadline: String, removable: Boolean)
    fun hasValue(dateTime: String, time: String): Boolean
    fun reset()
    fun getCount(): Int
    fun getMode(): Int

    /**
     * The session stage of the new-pack badges: the count of app sessions since the badges were
     * last reset (getMode).
     */
    val stage: Int
        get() = getMode()
    fun getDuration(action: String): Long
    fun setValue(dateTime: String, time: String)
    fun openPurchaseScreen()
    fun isReady(): Boolean
    fun isEnabled(): Boolean
    fun observe(observer: (String, String) -> Unit, userInfo: () -> Unit)
    fun isActive(): Boolean
}
