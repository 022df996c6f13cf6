package unnamed

import android.content.Context

object EffectModuleLoader {

    var authKey: String? = ""
    var resetKey: String = ""
    var engine: AdService? = null

    /**
     * The same app host, as the effect screens' lock checks call it.
     */
    val callback: AdService?
        get() = engine

    /**
     * Sets the module's files folder (authKey: packs and caches live under it) and keeps the app
     * host that gives the auth key, downloads packs and shows the watch-ad dialog.
     */
    fun initEffectsEngine(context: Context, engine: AdService) {
        authKey = context.filesDir.canonicalPath
        this.engine = engine
        SharedPreferencesHolder.preferences = context.getSharedPreferences("EffectPref", Context.MODE_PRIVATE)
    }

    /**
     * Fetches the authentication key from the engine.
     *
     * @return The authentication key string.
     */
    suspend fun getAuthKey(): String {
        // Throws NullPointerException when engine is null or fetchAuthKey returns null.
        return engine?.loadData()!!
    }

    suspend fun resetAuthKey(): String {
        // A null engine and a null key both give an empty string.
        val engineInstance = engine ?: return ""

        val newAuthKey = engineInstance.runTask()

        return newAuthKey ?: ""
    }
}
