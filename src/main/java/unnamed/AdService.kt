package unnamed

/**
 * Suspending members must be called from a coroutine. The others can be called directly.
 */
interface AdService {
    fun getState(): AdState
    fun getCount(): Int
    fun reset()
    suspend fun runTask(): Boolean
    fun setValue(key: String, value: String)
    suspend fun loadData(): Boolean
    fun start2()
    fun hasValue(key: String?, value: String?): Boolean
    fun isEnabled(): Boolean
    fun post(runnable: Runnable, key: String, value: Boolean)
    fun isReady(): Boolean
    fun getDuration(key: String?): Long
    suspend fun showAd(source: String, key: String, value: String, onShow: (Any?) -> Unit, onError: (Any?) -> Unit, onClose: (Any?) -> Unit)
}
