package unnamed

interface RemoteConfigBridge {
    fun post(r: Runnable, msgId: String, force: Boolean)
    suspend fun runTask(): Boolean

    fun reset()
    fun start()
    fun isActive(): Boolean
    fun getCount(): Int
    fun isReady(): Boolean

    fun getDuration(msgId: String): Long
    fun getMode(): Int

    fun setValue(id: String, payload: String)
    fun hasValue(id: String, payload: String): Boolean
    fun isEnabled(): Boolean
    /**
     * Suspends the caller. All three callbacks are suspend lambdas, so they may themselves suspend
     * before returning.
     */
    suspend fun showDialog(
        title: String,
        payload: String,
        id: String,
        onPositive: suspend () -> Unit,
        onNegative: suspend () -> Unit,
        onDismiss: suspend () -> Unit
    )
}
