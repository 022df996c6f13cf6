/*
 * Picks defaultDelay once, when the object is initialised. The main dispatcher is used only when
 * the kotlinx.coroutines.main.delay property parses as true and that dispatcher implements
 * DelaySupport; otherwise DefaultDelayExecutor.instance is used.
 */
package unnamed

object MainDispatcherHolder {
    @JvmField
    val defaultDelay: DelaySupport

    init {
        val systemFlag = CoroutineSystemProps.flag
        var property: String? = null
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
        }
        // A SecurityException leaves property null, which selects the default executor.
        defaultDelay = if (property == null || !java.lang.Boolean.parseBoolean(property)) {
            DefaultDelayExecutor.instance
        } else {
            val defaultDispatcher = CoroutineDispatchers.default
            val mainDispatcher = MainDispatcherLoaderHolder.dispatcher
            mainDispatcher.checkAvailable()
            if (mainDispatcher !is DelaySupport) DefaultDelayExecutor.instance else mainDispatcher
        }
    }
}
