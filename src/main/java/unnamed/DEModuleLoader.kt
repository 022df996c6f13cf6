package unnamed

import android.content.Context

object DEModuleLoader {
    var authKey = ""
    var authKeyStore: PhotoEditorBilling? = null

    /**
     * Sets the module's files folder (authKey: the blend packs live under it) and keeps the app
     * host that gives the auth key.
     */
    fun initDeModuleLoader(context: Context, store: PhotoEditorBilling) {
        authKey = context.filesDir.canonicalPath
        authKeyStore = store
    }

    /**
     * authKeyStore must be set first, because a null store or a null loadData result throws here.
     */
    suspend fun getAuthKey(): String = authKeyStore?.loadData()!!

    /**
     * With no store set, runTask is skipped and the empty-string fallback is returned.
     */
    suspend fun resetAuthKey() = authKeyStore?.runTask() ?: ""
}
