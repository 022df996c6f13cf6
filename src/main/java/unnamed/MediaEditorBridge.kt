package unnamed

/**
 * Editor-side contract for a media module. showDialog and runTask suspend, so they must be called
 * from a coroutine.
 */
interface MediaEditorBridge {
    suspend fun showDialog(
        title: String,
        message: String,
        confirmText: String,
        onConfirm: (Any?) -> Unit,
        onDismiss: (Any?) -> Unit,
        onCancel: (Any?) -> Unit
    )
    suspend fun runTask(): Any?
    fun stop()
    fun post(runnable: Runnable, deadline: String, removable: Boolean)
    fun hasValue(dateTime: String, time: String): Boolean
    fun reset()
    fun getCount(): Int
    fun getMode(): Int
    fun getDuration(action: String): Long
    fun setValue(dateTime: String, time: String)
    fun start2()
    fun isReady(): Boolean
    fun isEnabled(): Boolean
    fun observe(observer: Function2<in String, in String, Unit>, userInfo: () -> Unit)
    fun isActive(): Boolean
}
