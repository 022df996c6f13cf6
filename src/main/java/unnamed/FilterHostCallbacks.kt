package unnamed

/**
 * The filter module's view of the app (MainActivity.AppHostCallbacks): the purchase state, the
 * stored durations and versions, the auth key and the pack downloads.
 */
interface FilterHostCallbacks {
    fun isEnabled(): Boolean
    /** Opens the purchase screen (the filter screens' pro button, ClickHandler4 4). */
    fun openPurchaseScreen()
    fun getDuration(key: String): Long
    fun reset()
    fun getMode(): Int
    fun isActive(): Boolean

    /**
     * True when the item of category was unlocked (by a rewarded ad), keyed like "filters_".
     */
    fun hasValue(key: String, category: String): Boolean

    fun isImpressionEnabled(): Boolean

    fun impressionThreshold(): Int

    /**
     * Logs in again and gives the new auth key.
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
}
