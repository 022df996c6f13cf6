package unnamed

interface PhotoEditorBilling {
    fun isReady(): Boolean
    /**
     * runTask and loadData return untyped results, so callers must cast them.
     */
    suspend fun runTask(): Any?
    suspend fun showDialog(
        title: String,
        message: String,
        negativeButtonText: String,
        positiveButtonText: (Any?) -> Unit,
        negativeButtonClick: ((Any?) -> Unit)?,
        cancelListener: ((Any?) -> Unit)?
    )

    fun getDuration(key: String): Long
    fun setValue(key: String, value: String)
    fun getCount(): Int
    val isEnabled: Boolean
    fun reset()
    fun hasValue(key: String, value: String): Boolean
    fun start2()
    fun stop()
    fun post(key: Runnable, value: String, flag: Boolean)
    fun getState(): BillingState
    /**
     * The first callback receives two strings per event; the second is optional and may be null.
     */
    fun observe(
        key: (String, String) -> Unit,
        value: (() -> Unit)?
    )

    suspend fun loadData(): Any?
}
