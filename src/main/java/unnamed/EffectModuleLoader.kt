package unnamed

object EffectModuleLoader {

    var authKey: String? = ""
    var resetKey: String? = ""
    var engine: AdService? = null

    /**
     * Fetches the authentication key from the engine.
     *
     * @return The authentication key string.
     */
    suspend fun getAuthKey(): String {
        // Throws NullPointerException when engine is null or fetchAuthKey returns null.
        return engine?.fetchAuthKey()!!
    }

    suspend fun resetAuthKey(): String {
        // A null engine and a null key both give an empty string.
        val engineInstance = engine ?: return ""

        val newAuthKey = engineInstance.resetAuthKey()

        return newAuthKey ?: ""
    }
}
