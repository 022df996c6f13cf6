/*
 * Process-wide holder for the filter host callbacks and the files directory path. initFilterModule
 * has to run first: it stores the path, preferences and callbacks, then compares a locally stored
 * duration with the host's and, when they differ, resets the host and fetches remote filter data
 * on the IO dispatcher. Until then, isFilterReady reports false and resetAuthKey returns an empty
 * string.
 */
package unnamed

import android.content.Context
import com.welvaria.photoeditor.MainActivity
import com.draranor.feature_filter.room.helper.fetchRemoteData
import com.draranor.feature_filter.room.interfaces.ApiInterfaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FilterModuleLoader {

    var filterService: FilterHostCallbacks? = null
    var filesDirPath = ""

    @JvmStatic
    fun isFilterReady(): Boolean {
        return try {
            // Any exception from isEnabled also counts as not ready.
            filterService?.isEnabled() ?: false
        } catch (e: Exception) {
            false
        }
    }

    suspend fun initFilterModule(context: Context, serviceInterface: MainActivity.AppHostCallbacks?) {
        filesDirPath = context.filesDir.canonicalPath
        PreferenceStore.prefs = context.getSharedPreferences("FilterPref", Context.MODE_PRIVATE)

        this@FilterModuleLoader.filterService = serviceInterface

        // A null serviceInterface throws here, after filterService has already been set to null.
        val apiInterfaces = serviceInterface!!.getState().create(ApiInterfaces::class.java)
        val authKey = serviceInterface.loadData() ?: ""

        // Falls back to 0 when the key is absent or prefs is null.
        val localDuration = PreferenceStore.prefs?.getLong(FilterDatabaseUtils.FILTER_LOCAL_KEY, 0) ?: 0L
        val remoteDuration = filterService?.getDuration(FilterDatabaseUtils.FILTER_KEY) ?: 0L

        // Example: a stored 0 against a host value of 3600 starts a fetch. The launch is not
        // awaited, so this function returns before the fetch finishes.
        if (localDuration != remoteDuration) {
            filterService?.reset()
            CoroutineScope(Dispatchers.IO).launch {
                fetchRemoteData(context, apiInterfaces, authKey)
            }
        }
    }

    suspend fun resetAuthKey(): String {
        return filterService?.runTask() ?: ""
    }
}
