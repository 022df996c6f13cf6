package unnamed

object DEModuleLoader {
    var authKey = ""
    var authKeyStore: PhotoEditorBilling? = null

    /**
     * authKeyStore must be set first, because a null store or a null loadData result throws here.
     */
    suspend fun getAuthKey(): String = authKeyStore?.loadData()!!

    /**
     * With no store set, runTask is skipped and the empty-string fallback is returned.
     */
    suspend fun resetAuthKey() = authKeyStore?.runTask() ?: ""
}
