package unnamed

/**
 * The effect module's settings as the start-time sync reads them: the engine is the app host that
 * EffectModuleLoader keeps (server timestamps of the lists, auth reset).
 */
class AppSettings {
    companion object {
        fun getEngine(): AdService? = EffectModuleLoader.engine

        /** The same host, as the rewarded unlock of a light fx records it (unlock). */
        val downloader: AdService?
            get() = EffectModuleLoader.engine
    }
}
