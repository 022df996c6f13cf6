package unnamed

/**
 * The background (fit and frame) module's storage and sync state: the folder its packs and frames
 * are kept in, and the app host (BillingHolder.billing, set by BitmapModuleLoader) as the source of
 * the server's list versions and of a fresh auth key.
 */
object StorageHolder {

    /**
     * Packs and frames live under the app's files root: "<root>/bg/bg_7.zip", "<root>/frame/3".
     */
    val localDirectory: String
        get() = RectUtil.filesPath

    /**
     * Null until the module is initialised; DatabaseUtils3 then treats every list as unchanged.
     */
    val filterCache: FilterCache?
        get() = BillingHolder.billing?.let { FilterCache(it) }

    val instance: StorageHolder
        get() = this

    /**
     * A new auth key from the host (it logs in again), or "" without a host.
     */
    suspend fun resolveFallbackUrl(): String = BillingHolder.billing?.runTask() ?: ""

    /**
     * The host seen as the cache of the server's list versions (the last-modified versions the
     * app stores per list key).
     */
    class FilterCache(private val host: RemoteConfigBridge) {
        /**
         * True while the user counts as new: the local version is then taken as the server's.
         */
        fun needsRefresh(): Boolean = host.isActive()

        /**
         * The server's version of the list stored under key (1 when unknown).
         */
        fun getFilterValue(key: String): Long = host.getDuration(key)

        fun reset() = host.reset()
    }
}
