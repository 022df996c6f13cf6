/*
 * Keeps locally stored fit packages and frames, plus their cached files, in step with a remote
 * list service. Each fetch method requests its list, reads the current DAO rows, and passes both
 * lists to a process method. That method renames each cached file from its name to its id and
 * deletes files whose entry changed. The fetch method then replaces the DAO rows, stores the
 * highest version under the MX key and copies the filter cache's value into the local filter key.
 * checkVersionMismatch and updateFilterIfChanged later compare those stored values against the
 * current ones, and two volatile flags limit each fetch to a single fallback retry.
 */
package unnamed

import android.os.Build
import com.draranor.feature_background.room.interfaces.ApiInterfaces
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object DatabaseUtils3 {

    /**
     * Set only while the fallback retry is running, so a failing retry cannot start another one.
     * It is volatile so other threads see the change.
     */
    @Volatile
    private var fitPkgRetrying = false

    @Volatile
    private var frameRetrying = false

    /**
     * The MX keys hold the highest version written by the last successful fetch. The LOCAL keys
     * hold the version copied over by checkVersionMismatch.
     */
    val mxVersionFitKey = "MX_VERSION_FIT"
    val localVersionFitKey = "LOCAL_VERSION_FIT"
    val mxVersionFrameKey = "MX_VERSION_FRAME"
    val localVersionFrameKey = "LOCAL_VERSION_FRAME"
    /**
     * The keys without LOCAL are looked up in the filter cache. The LOCAL keys are preference keys
     * that hold the copy of that value taken after a successful fetch.
     */
    val fitPkgFilterKey = "DATA_RET_KEY_FIT_PKG"
    val fitPkgLocalFilterKey = "DATA_RET_KEY_FIT_PKG_LOCAL"
    val frameFilterKey = "DATA_RET_KEY_FRAME"
    val frameLocalFilterKey = "DATA_RET_KEY_FRAME_LOCAL"

    /**
     * Returns true only while the versions differ and retryCount is at most 2. Example: MX 3,
     * LOCAL 2 returns true for retryCount 2. For retryCount 3 it copies 3 into LOCAL and returns
     * false.
     */
    fun checkVersionMismatch(
        retryCount: Int,
        mxVersionKey: String,
        localVersionKey: String
    ): Boolean {
        // sync the local version with the remote one when the filter cache needs a refresh
        if (StorageHolder.filterCache?.needsRefresh() ?: true) {
            // A missing key reads as 1 and null preferences give 0. Copying MX here makes both
            // versions equal, so the check below returns false.
            val currMx = PreferencesHolder.preferences?.getInt(mxVersionKey, 1) ?: 0
            PreferencesHolder.preferences?.edit()?.putInt(localVersionKey, currMx)?.apply()
        }
        if (PreferencesHolder.getIntPreference(mxVersionKey)
            != PreferencesHolder.getIntPreference(localVersionKey) && retryCount <= 2
        ) {
            return true
        } else if (PreferencesHolder.getIntPreference(mxVersionKey)
            != PreferencesHolder.getIntPreference(localVersionKey)
        ) {
            val currMx = PreferencesHolder.getIntPreference(mxVersionKey)
            PreferencesHolder.preferences?.edit()?.putInt(localVersionKey, currMx)?.apply()
        }
        return false
    }

    /**
     * Verify whether remote data update has occurred or not
     * If it is updated then return true else false
     */
    fun updateFilterIfChanged(filterKey: String, key: String): Boolean {

        // A missing key, null preferences or a null filter cache each read as 0. So with no stored
        // state on either side, the ids match.
        val localFilterId = PreferencesHolder.preferences?.getLong(key, 0) ?: 0
        val mxFilterId = StorageHolder.filterCache?.getFilterValue(filterKey) ?: 0

        // On a mismatch, the cache is reset before returning true. Equal ids return false.
        return if (localFilterId != mxFilterId) {
            // reset the filter cache
            StorageHolder.filterCache?.reset()
            true
        } else localFilterId != mxFilterId
    }

    /**
     * fileName may hold a subfolder such as "bg/", which is resolved under
     * StorageHolder.localDirectory.
     */
    fun fileExists(fileName: String) = File(
        "${StorageHolder.localDirectory}/$fileName"
    ).exists()

    fun deleteFile(fileName: String) {
        // Exceptions are swallowed and the Boolean result of delete is ignored, so callers get no
        // failure signal.
        try {
            if (File("${StorageHolder.localDirectory}/$fileName").exists()) {
                File("${StorageHolder.localDirectory}/$fileName").delete()
            }
        } catch (e: Exception) {
        }
    }

    fun moveFile(sourceFile: String, targetFile: String) {
        // A missing source makes this a no-op, so calling it again after a rename does nothing.
        if (!fileExists(sourceFile)) return
        try {
            // Files.move needs API 26 and overwrites an existing target. Older devices use
            // renameTo, whose result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.move(
                    Paths.get("${StorageHolder.localDirectory}/$sourceFile"),
                    Paths.get("${StorageHolder.localDirectory}/$targetFile"),
                    StandardCopyOption.REPLACE_EXISTING
                )
            } else {
                File("${StorageHolder.localDirectory}/$sourceFile")
                    .renameTo(File("${StorageHolder.localDirectory}/$targetFile"))
            }
        } catch (e: Exception) {
            // If the move throws, the source file is deleted rather than left under its old name.
            deleteFile(sourceFile)
        }
    }

    fun processFitPkgUpdates(updatedItems: ArrayList<FitPack>?, currentItems: List<FitPack>?) {
        // Nothing happens unless both lists are non-empty. Example: item id 7, name "sky" moves
        // bg/bg_sky.zip to bg/bg_7.zip.
        if (currentItems.isNullOrEmpty() == false && updatedItems.isNullOrEmpty() == false) {
            currentItems?.forEach { item ->
                val fileName = "bg_${item.name}.zip"
                val fileId = "bg_${item.id}.zip"
                moveFile("bg/$fileName", "bg/$fileId")
                if (fileExists("bg/$fileId")) {
                    // The renamed file is deleted when any updated item with the same id has a
                    // different modifiedDateTimestamp. Items missing from the update keep their
                    // file.
                    updatedItems?.forEach { newItem ->
                        if (item.id == newItem.id && item.modifiedDateTimestamp != newItem.modifiedDateTimestamp) {
                            deleteFile("bg/$fileId")
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like processFitPkgUpdates, but uses name and id directly as file names under frame/
     * and compares image instead of the timestamp.
     */
    fun processFrameUpdates(updatedItems: ArrayList<FrameEntry>?, currentItems: List<FrameEntry>?) {
        if (currentItems.isNullOrEmpty() == false && updatedItems.isNullOrEmpty() == false) {
            currentItems?.forEach { item ->
                val fileName = "frame/${item.name}"
                val fileId = "frame/${item.id}"
                // Renames the fileName-based entry to its id. It is deleted below only if the
                // matching new entry has a different image.
                moveFile(fileName, fileId)
                if (fileExists(fileId)) {
                    updatedItems?.forEach { newItem ->
                        if (item.id == newItem.id && item.image != newItem.image) {
                            deleteFile(fileId)
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchAndSaveFitPkgData(
        apiService: ApiInterfaces,
        itemDao: ItemDao,
        key: String,
    ) {
        try {
            val responseRC = ApiInterfaces.Requests.getFitPackageList(
                apiService,
                key
            )

            if (responseRC.isSuccessful()) {
                val updateItems: ArrayList<FitPack>? = responseRC.body()
                // Starts at 1, so an empty body stores 1. Versions 2, 5, 3 store 5.
                var maxVersion = 1

                // Read before clearItems, because processFitPkgUpdates needs the previous rows.
                val currentItems = itemDao.getItems()

                // Move/delete bg files
                processFitPkgUpdates(updateItems, currentItems)

                // A null body keeps the old rows but still stores maxVersion 1 below.
                updateItems?.let { responseItems ->
                    itemDao.clearItems()
                    for (element in responseItems) {
                        itemDao.insertItems(element)
                        maxVersion = if (maxVersion < element.version) element.version else maxVersion
                    }
                }
                PreferencesHolder.preferences?.edit()?.putInt(
                    mxVersionFitKey, maxVersion
                )?.apply()

                // Storing the cache's current value makes a later updateFilterIfChanged call with
                // these keys return false until the cache changes.
                val mXMxid = StorageHolder.filterCache?.getFilterValue(fitPkgFilterKey) ?: 0
                PreferencesHolder.preferences?.edit()?.putLong(
                    fitPkgLocalFilterKey, mXMxid
                )?.apply()

            } else {
                // Only codes 400 to 410 retry, once, with the fallback URL. Other failures
                // and all exceptions are dropped silently.
                if (responseRC.code() in 400..410 && !fitPkgRetrying) {
                    val fallbackUrl = StorageHolder.instance.resolveFallbackUrl()
                    // Set before the nested call, so a failure inside it cannot retry again. The
                    // finally block clears the flag even if the nested call throws.
                    fitPkgRetrying = true
                    try {
                        // The fallback URL is passed in place of key.
                        fetchAndSaveFitPkgData(apiService, itemDao, fallbackUrl)
                    } finally {
                        fitPkgRetrying = false
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For Frames
     */
    suspend fun fetchAndSaveFrameData(
        apiService: ApiInterfaces,
        itemDao: ItemDao,
        key: String,
    ) {

        try {
            val responseRC = ApiInterfaces.Requests.getFrameList(
                apiService,
                key
            )

            if (responseRC.isSuccessful()) {
                val updateEntries: ArrayList<FrameEntry>? = responseRC.body()
                // Starts at 1, so an empty body stores 1 as the frame version.
                var maxVersion = 1

                // Read before clearEntries, because processFrameUpdates needs the previous rows.
                val currentEntries = itemDao.getEntries()

                // Move/delete frame files
                processFrameUpdates(updateEntries, currentEntries)

                // A null body keeps the existing entries, and the version is still written.
                updateEntries?.let { responseItems ->
                    itemDao.clearEntries()
                    for (element in responseItems) {
                        itemDao.insertEntries(element)
                        maxVersion = if (maxVersion < element.version) element.version else maxVersion
                    }
                }
                PreferencesHolder.preferences?.edit()?.putInt(
                    mxVersionFrameKey, maxVersion
                )?.apply()

                // Makes the frame filter comparison match until the cache value changes.
                val mXMxid = StorageHolder.filterCache?.getFilterValue(frameFilterKey) ?: 0
                PreferencesHolder.preferences?.edit()?.putLong(
                    frameLocalFilterKey, mXMxid
                )?.apply()

            } else {
                // Like the fit-package path, only codes 400 to 410 retry once with the fallback
                // URL. Every other failure and every exception is dropped silently.
                if (responseRC.code() in 400..410 && !frameRetrying) {
                    val fallbackUrl = StorageHolder.instance.resolveFallbackUrl()
                    frameRetrying = true
                    try {
                        fetchAndSaveFrameData(apiService, itemDao, fallbackUrl)
                    } finally {
                        frameRetrying = false
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
