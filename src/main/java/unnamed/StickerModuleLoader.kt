/*
 * Process-wide holder for the sticker module's MediaEditorBridge and its files path. initialize
 * must run first: it records the files directory, opens the StickerPref preferences, stores the
 * host callbacks as loader and launches two background fetch jobs on Dispatchers.IO. Until then
 * loader is null and every query falls back to a default: nothing downloads, sizes are 0,
 * hasFilter is false, isReady is false and isBlocked is true.
 */
package unnamed

import android.content.Context
import com.welvaria.photoeditor.MainActivity
import com.draranor.feature_sticker.room.helper.FetchRemoteDataJob
import com.draranor.feature_sticker.room.interfaces.ApiInterfaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StickerModuleLoader {

    var loader: MediaEditorBridge? = null
    var filesPath: String = ""
    const val stickersFolder = "stickers"
    const val cacheFolder = "cache"
    const val bubblesFolder = "bubbles"
    const val fontsFolder = "fonts"

    const val defaultLimit = 30

    suspend fun loadModule(
        password: String,
        key: String,
        packageName: String,
        successCallback: (String) -> Unit,
        failureCallback: (String) -> Unit,
        noNetworkCallback: (Int) -> Unit
    ) {
        loader?.download(
            password,
            key,
            packageName,
            successCallback,
            failureCallback,
            noNetworkCallback
        )
    }

    fun getFilterSize(filterKey: String): Long {
        return loader?.getDuration(filterKey) ?: 0L
    }

    /**
     * The !! turns a null loader into a NullPointerException, which the catch maps to blocked; any
     * exception thrown by isEnabled also counts as blocked.
     */
    fun isBlocked(): Boolean {
        return try {
            !(loader?.isEnabled()!!)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Uses the same null handling as isBlocked, but defaults to not ready.
     */
    fun isReady(): Boolean {
        return try {
            loader?.isEnabled()!!
        } catch (e: Exception) {
            false
        }
    }

    /** Premium is locked while the module is blocked: the pro badges show. */
    fun isPremiumLocked(): Boolean = isBlocked()

    /** The app's side of the module, read for the new-pack badge stage; null until initialize runs. */
    val loadedConfig: MediaEditorBridge?
        get() = loader

    /** Downloads a pack (bubble models): the same as loadModule. */
    suspend fun downloadModel(
        url: String,
        path: String,
        key: String,
        successCallback: (String) -> Unit,
        failureCallback: (String) -> Unit,
        progressCallback: (Int) -> Unit
    ) = loadModule(url, path, key, successCallback, failureCallback, progressCallback)

    fun hasFilter(key: String, packageName: String): Boolean {
        return loader?.hasValue(key, packageName) ?: false
    }

    suspend fun initialize(
        context: Context,
        co: MainActivity.AppHostCallbacks
    ) {
        filesPath = context.filesDir.canonicalPath
        SharedPrefsHelper.prefs =
            context.getSharedPreferences("StickerPref", Context.MODE_PRIVATE)
        loader = co
        val apiInterfaces = co.getState().create(ApiInterfaces::class.java)
        val callback = FetchRemoteDataJob(
            context,
            apiInterfaces,
            co.loadData() ?: ""
        )
        // Both jobs run in new scopes that are not stored, so initialize returns without waiting
        // for them and nothing shown cancels them; their order of completion is not fixed.
        CoroutineScope(Dispatchers.IO).launch {
            callback.execute()
        }
        val getStickerCallback = StickerStoreCoroutine(context)
        CoroutineScope(Dispatchers.IO).launch {
            getStickerCallback.call()
        }
    }

    /**
     * Returns an empty string when no loader is set or when runTask yields null.
     */
    suspend fun resetAuthKey(): String {
        return loader?.runTask() ?: ""
    }

}
