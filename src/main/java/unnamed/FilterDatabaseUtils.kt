/*
 * Keeps downloaded filter archives and version preferences in step with the filter list fetched
 * from the server. fetchAndSaveFilterData fetches the list and lets moveFilterFiles relocate or
 * drop archives against the rows still in filterDao. It then replaces those rows and stores the
 * highest filter version under MX_VERSION_KEY, which migrateVersionPrefs later compares with
 * LOCAL_VERSION_KEY. Every file path is relative to FilterModuleLoader.filesDirPath. A client
 * error triggers one retry with a new auth key, guarded by the shared authRetryInProgress flag.
 */
package unnamed

import android.os.Build
import com.draranor.feature_filter.room.interfaces.ApiInterfaces
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object FilterDatabaseUtils {

    val FILTER_KEY = "DATA_RET_KEY_FILTER"
    val FILTER_LOCAL_KEY = "DATA_RET_KEY_FILTER_LOCAL"
    val MX_VERSION_KEY = "MX_VERSION_FILTER"
    val LOCAL_VERSION_KEY = "LOCAL_VERSION_FILTER"

    @Volatile
    private var authRetryInProgress = false

    fun fileExists(filePath: String): Boolean {
        // filePath may include subfolders, such as "filters/12.zip", joined under the files
        // directory.
        val file = File("${FilterModuleLoader.filesDirPath}/$filePath")
        return file.exists()
    }

    fun deleteFile(filePath: String) {
        // Any exception during deletion is swallowed, and the caller gets no indication of the
        // outcome.
        try {
            val file = File("${FilterModuleLoader.filesDirPath}/$filePath")
            if (file.exists()) {
                file.delete()
            }
        } catch (e:Exception){

        }


    }


    /**
     * Moves filter archives from the old category/name layout to the id-based layout and
     * deletes archives whose filter was modified in the new data.
     */
    fun moveFilterFiles(
        newDbFilters: ArrayList<Filter>?,
        oldDbFilters: List<Filter>?
    ) {
        // Nothing happens unless both lists are non-empty, so a first fetch with an empty local
        // table moves and deletes nothing.
        if (!oldDbFilters.isNullOrEmpty() && !newDbFilters.isNullOrEmpty()) {
            for (oFilterGroup in oldDbFilters) {
                for (oFilter in oFilterGroup.filters) {
                    // The old layout uses the group category and filter name, while the new one
                    // uses the id. For example, category "art", name "Glow" and id 12 move
                    // "filters/art/Glow.zip" to "filters/12.zip".
                    val oldFilterPath = "filters/${oFilterGroup.category}/${oFilter.filterName}.zip"
                    val newFilterPath = "filters/${oFilter.filterId}.zip"

                    if (fileExists(oldFilterPath)) {

                        try {
                            val newPath = newFilterPath
                            val oldPath = oldFilterPath


                            // java.nio.file is only available from API 26, so older releases fall
                            // back to File.renameTo.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                Files.move(
                                    Paths.get("${FilterModuleLoader.filesDirPath}/$oldPath"),
                                    Paths.get("${FilterModuleLoader.filesDirPath}/$newPath"),
                                    StandardCopyOption.REPLACE_EXISTING
                                )
                            else {
                                val oldFile = File("${FilterModuleLoader.filesDirPath}/$oldPath")
                                val newFile = File("${FilterModuleLoader.filesDirPath}/$newPath")
                                oldFile.renameTo(newFile)

                            }



                        } catch (e: Exception) {
                            // If the move throws, the old archive is deleted so it is not found
                            // again at the old path on a later run.
                            deleteFile(oldFilterPath)
                        }

                    }

                    // The archive at the new path is deleted when any filter in the new list with
                    // the same id has a different modifiedDate. Filters missing from the new list
                    // keep their archive.
                    if (fileExists(newFilterPath)) {
                        for (nFilterGroup in newDbFilters) {

                            for (nFilter in nFilterGroup.filters) {
                                if (oFilter.filterId == nFilter.filterId) {
                                    if (oFilter.modifiedDate != nFilter.modifiedDate) {
                                        deleteFile(newFilterPath)
                                    }

                                }
                            }

                        }
                    }

                }
            }

        }
    }

    /**
     * Copies the latest known filter version to the local version when the filter service is
     * active. Returns true when the two versions differ and [version] is at most 2; otherwise
     * the local version is brought up to date and false is returned.
     */
    fun migrateVersionPrefs(version: Int): Boolean {

        // A missing filter service counts as active.
        val isFilterServiceActive =
            FilterModuleLoader.filterService?.isActive() ?: true

        if (isFilterServiceActive) {
            // Copies the stored MX version, default 1, into LOCAL_VERSION_KEY, so the two match
            // before the comparison below.
            var mx_version_curr =
                PreferenceStore.prefs?.getInt(MX_VERSION_KEY, 1)

            PreferenceStore.prefs?.edit()?.putInt(
                LOCAL_VERSION_KEY,
                mx_version_curr ?: 0
            )?.apply()
        }


        // True is returned only when the values still differ and version is at most 2, which
        // requires the copy above to have been skipped. For example, MX 3, LOCAL 2 and version 2
        // gives true; with version 3, LOCAL is set to 3 and false is returned. The true branch
        // leaves LOCAL unchanged, so repeated calls keep returning true.
        if (PreferenceStore.readInt(
                MX_VERSION_KEY
            ) != PreferenceStore.readInt(LOCAL_VERSION_KEY) && version <= 2
        ) {

            return true
        } else {
            if (PreferenceStore.readInt(
                    MX_VERSION_KEY
                ) != PreferenceStore.readInt(LOCAL_VERSION_KEY)
            ) {
                val nextV =
                    PreferenceStore.readInt(MX_VERSION_KEY)

                PreferenceStore.prefs?.edit()
                    ?.putInt(
                        LOCAL_VERSION_KEY,
                        nextV
                    )?.apply()
            }
        }

        return false
    }

    suspend fun fetchAndSaveFilterData(
        apiInterfaces: ApiInterfaces,
        filterDao: FilterDao,
        xAuthKey: String
    ) {
        try {
            val responseC = ApiInterfaces.FilterListFetcher.fetchFilterList(apiInterfaces, xAuthKey)

            if (responseC.isSuccessful()) {

                val dbFilterGroups = responseC.body()
                var mxVersion = 1
                // Old rows are read before clear() because moveFilterFiles needs them for the old
                // paths and modified dates.
                val oldDbFilterGroups = filterDao.getAllFilters()

                // This is called even when the body is null; in that case moveFilterFiles does
                // nothing.
                moveFilterFiles(dbFilterGroups, oldDbFilterGroups)

                if (dbFilterGroups != null) {
                    // A null body keeps the existing rows, yet the code below still stores the
                    // duration and an MX version of 1.
                    filterDao.clear()

                    for (filterGroup in dbFilterGroups) {
                        filterDao.insert(filterGroup)


                        filterGroup.filters.let { filters ->
                            for (filter in filters) {

                                // The stored value is the maximum version across all filters, with
                                // 1 as the floor. For example, versions 2, 5 and 3 give 5, and
                                // versions all 0 give 1.
                                mxVersion =
                                    if (mxVersion < filter.version) filter.version else mxVersion
                            }
                        }


                    }
                }

                // The service's duration for FILTER_KEY, or 0 when there is no service, is saved
                // under FILTER_LOCAL_KEY.
                val mDuration =
                    FilterModuleLoader.filterService?.getDuration(FILTER_KEY)
                        ?: 0L

                PreferenceStore.prefs?.edit()?.putLong(
                    FILTER_LOCAL_KEY,
                    mDuration
                )
                    ?.apply()

                PreferenceStore.prefs?.edit()?.putInt(
                    MX_VERSION_KEY,
                    mxVersion
                )?.apply()


            } else {
                // Client errors: fetch a fresh auth key and retry.
                if (responseC.code() in 400..410 && !authRetryInProgress) {
                    // Retries once with a freshly fetched key; a repeated client error during
                    // that retry is not retried again.
                    val mX_VERSION = FilterModuleLoader.resetAuthKey()
                    authRetryInProgress = true
                    try {
                        fetchAndSaveFilterData(apiInterfaces, filterDao, mX_VERSION)
                    } finally {
                        // The finally block clears the flag even if the retry throws, so a later
                        // top-level call can retry again.
                        authRetryInProgress = false
                    }
                }
            }
        } catch (e: Exception) {

        }
    }


}
