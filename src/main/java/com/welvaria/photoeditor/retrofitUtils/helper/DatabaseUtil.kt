/*
 * Keeps the backend login token and asset version numbers in shared preferences, and syncs the
 * mosaic and magic draw lists into the drawing database and the files under RectUtil.filesPath.
 * parseRemoteData drives the flow: it stores the remote versions, gets a token, then asks
 * shouldRefreshAssets for each draw type whether to refetch. Each fetch renames and prunes local
 * files, replaces the database rows, records the highest item version and copies the remote
 * version into the local key. Two volatile flags, shared across calls, allow only one nested
 * stale-token retry per draw type.
 */
package com.welvaria.photoeditor.retrofitUtils.helper

import android.content.Context
import android.os.Build
import com.welvaria.photoeditor.retrofitUtils.data.LastModifiedAssetModel
import com.welvaria.photoeditor.retrofitUtils.data.LoginRequest
import com.welvaria.photoeditor.retrofitUtils.data.LoginResponse
import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.interfaces.ApiInterfaces
import unnamed.ApiClientProvider
import retrofit2.Response
import unnamed.DatabaseUtils2
import unnamed.DatabaseUtils3
import unnamed.DrawRemoteSource
import unnamed.FilterDatabaseUtils
import unnamed.Mp3Tables
import unnamed.PreferencesHelper
import unnamed.RectUtil
import unnamed.TagPreferenceHelper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object DatabaseUtil {

    /**
     * True only while the retry with a fresh key runs, so a second 400..410 inside that retry
     * returns instead of recursing again.
     */
    @Volatile
    private var mosaicDrawRetrying = false

    @Volatile
    private var magicDrawRetrying = false

    const val authKeyPreferenceName = "AUTHENTICATION_KEY"
    /**
     * Put in front of the raw key before storing, so the key "abc" is saved and returned as "Token
     * abc".
     */
    const val tokenPrefix = "Token "
    const val username = "YOUR_API_USERNAME"
    const val password = "YOUR_API_PASSWORD"

    /**
     * The plain key holds the version that fetchRemoteVersion writes for asset type 16; the local
     * key holds the version copied after a fetch, and shouldRefreshAssets compares the two.
     */
    const val mosaicDrawKey = "DATA_RET_KEY_MOSAIC_DRAW"
    const val mosaicDrawLocalKey = "DATA_RET_KEY_MOSAIC_DRAW_LOCAL"

    const val magicDrawKey = "DATA_RET_KEY_MAGIC_DRAW"
    const val magicDrawLocalKey = "DATA_RET_KEY_MAGIC_DRAW_LOCAL"


    /**
     * Logs in with the fixed credentials and stores the prefixed key. A failed status, a null body
     * or key, or an exception returns "" and leaves the stored token as it was.
     */
    suspend fun resetAuthKey(): String {
        try {
            val request = LoginRequest(
                username = username,
                password = password
            )
            val result: Response<LoginResponse> =
                ApiClientProvider.getService().create(ApiInterfaces::class.java)
                    .login(request)
            if (result.isSuccessful) {
                result.body()?.key?.let {
                    PreferencesHelper.preferences.edit()
                        .putString(authKeyPreferenceName, "$tokenPrefix$it").apply()
                    return tokenPrefix + it
                }
            }
        } catch (_: Exception) {
        }
        return ""
    }

    suspend fun getAuthKey(): String {
        // Logs in only when nothing is stored, then reads the token back from preferences instead
        // of using resetAuthKey's result, so a failed login yields "".
        return if (readStoredAuthKey().isEmpty()) {
            resetAuthKey()
            readStoredAuthKey()
        } else {
            readStoredAuthKey()
        }
    }

    /**
     * fetches current asset versions from backend
     * each asset type returns its version number
     * we store all versions in shared preferences
     */
    suspend fun fetchRemoteVersion() {
        val response: Response<ArrayList<LastModifiedAssetModel>> =
            ApiClientProvider.getService().create(ApiInterfaces::class.java)
                .getLastModifiedAssetsVersions()

        // A failed status leaves every stored version unchanged.
        if (!response.isSuccessful()) return

        // A null or empty body writes nothing.
        response.body()?.takeIf { it.size > 0 }?.forEach { item ->
            val itemKey =
                when (item.asset_type) {
                    // Unlisted types such as 4, 14 or 19 all write to "INVALID", each overwriting
                    // the one before.
                    1 -> DatabaseUtils2.BUBBLE_TEXT_KEY
                    2 -> "DATA_RET_KEY_BG_EFFECT"
                    3 -> "DATA_RET_KEY_BLEND_REMOTE"
                    5 -> "DATA_RET_KEY_CUTOUT_SHAPE"
                    6 -> "DATA_RET_KEY_DRIP_BG"
                    7 -> "DATA_RET_KEY_DRIP_STICKER"
                    8 -> "DATA_RET_KEY_DRIP_STYLE"

                    9 -> FilterDatabaseUtils.FILTER_KEY
                    10 -> DatabaseUtils3.fitPkgFilterKey
                    12 -> DatabaseUtils3.frameFilterKey

                    11 -> DatabaseUtils2.FONT_PKG_KEY
                    20 -> DatabaseUtils2.STICKER_PKG_KEY

                    13 -> "HOMESCREEN_ASSETS_REMOTE_VERSION"
                    15 -> magicDrawKey
                    16 -> mosaicDrawKey
                    17 -> "DATA_RET_KEY_NEON"
                    18 -> "DATA_RET_KEY_OVERLAY"
                    21 -> "DATA_RET_KEY_CUTOUT_BG"
                    else -> "INVALID"
                }

            PreferencesHelper.preferences
                .edit().putLong(itemKey, item.version).apply()
        }
    }

    /**
     * A missing key gives the "" default.
     */
    fun readStoredAuthKey(): String {
        return PreferencesHelper.preferences.getString(
            DatabaseUtil.authKeyPreferenceName,
            ""
        ).toString()
    }

    /**
     * reads the stored version for the given key, using the callback's version
     * as default and as fallback when the stored one is 0
     * returns 1 when nothing is found, 0 when the fallback lookup fails
     */
    private fun readLocalVersion(preferenceKey: String): Long {
        // The default argument is evaluated before getLong. A null config or a failing lookup
        // therefore returns 1 even when preferences hold a value.
        val versionFromPrefs = try {
            PreferencesHelper.preferences.getLong(
                preferenceKey,
                Mp3Tables.config!!.getLong(preferenceKey)
            )
        } catch (e: Exception) {
            return 1L
        }

        // Examples: stored 7 gives 7; stored 0 with config 5 gives 5; stored 0 with config 0 gives
        // 1.
        if (versionFromPrefs != 0L) return versionFromPrefs

        val versionFromDb = try {
            Mp3Tables.config!!.getLong(preferenceKey)
        } catch (e: Exception) {
            return 0L
        }

        return if (versionFromDb != 0L) versionFromDb else 1L
    }

    /**
     * returns false only when both versions match and the user is already
     * flagged for this key; otherwise resets the new tag session counter
     * and returns true so the caller re-parses the data
     */
    fun shouldRefreshAssets(remoteKey: String, localKey: String): Boolean {
        // remoteVersion is read from the local key, which holds the version saved after the last
        // fetch. localVersion is read through the remote key. Example: both 3 with both user flags
        // set gives false; a backend version of 4 gives true.
        val remoteVersion = PreferencesHelper.preferences.getLong(localKey, 0L)
        val localVersion = readLocalVersion(remoteKey)

        if (remoteVersion == localVersion) {
            if (PreferencesHelper.preferences.getBoolean("ASSET_V2_USER_$remoteKey", false) &&
                PreferencesHelper.preferences.getBoolean("DRAW_DATABASE_USER_$remoteKey", false)) {
                return false
            }
        }

        // Creates the TagPreferenceHelper instance if none exists yet, before the new tag counter
        // is reset.
        if (TagPreferenceHelper.instance == null) {
            TagPreferenceHelper.instance = TagPreferenceHelper()
        }

        PreferencesHelper.preferences.edit()
            .putInt("APP_SESSION_KEY_FOR_NEW_TAG", 0).apply()
        return true
    }

    /**
     * refreshes the asset versions, then fetches mosaic and magic draw data
     * where needed and flags the user for each of them
     */
    suspend fun parseRemoteData(context: Context) {
        // Runs first so shouldRefreshAssets sees the newest remote versions. It has no try, so a
        // network exception escapes parseRemoteData before any draw data is fetched.
        fetchRemoteVersion()
        val api = ApiClientProvider.getService().create(ApiInterfaces::class.java)
        val dao = PhotoEditorDatabase.DatabaseProvider.getDatabase(context.applicationContext).getDrawingDao()
        // Fetched once and shared by both draw fetches.
        val authKey = getAuthKey()

        if (shouldRefreshAssets(mosaicDrawKey, mosaicDrawLocalKey)) {
            fetchAndSaveMosaicDrawData(api, dao, authKey)
            // The flags are written whether or not the fetch succeeded, because the fetch methods
            // return normally on failure.
            PreferencesHelper.preferences.edit()
                .putBoolean("ASSET_V2_USER_$mosaicDrawKey", true).apply()
            PreferencesHelper.preferences.edit()
                .putBoolean("DRAW_DATABASE_USER_$mosaicDrawKey", true).apply()
        }

        // The two checks are independent; returning here skips only the magic draw work.
        if (!shouldRefreshAssets(magicDrawKey, magicDrawLocalKey)) return
        fetchAndSaveMagicDrawData(api, dao, authKey)
        PreferencesHelper.preferences.edit()
            .putBoolean("ASSET_V2_USER_$magicDrawKey", true).apply()
        PreferencesHelper.preferences.edit()
            .putBoolean("DRAW_DATABASE_USER_$magicDrawKey", true).apply()
    }

    /**
     * Fetches the mosaic list with the given token, syncs the local files against it, replaces the
     * stored rows and records the versions. Every exception is swallowed, so callers cannot tell
     * success from failure.
     */
    suspend fun fetchAndSaveMosaicDrawData(
        apiService: ApiInterfaces,
        dao: DrawRemoteSource,
        authKey: String
    ) {
        try {
            val result: Response<ArrayList<MosaicDrawRemote>> =
                ApiInterfaces.ApiCalls.fetchMosaicDrawList(apiService, authKey)
            if (!result.isSuccessful) {
                // A status in 400..410 is taken as a stale key. A new key is requested and the
                // fetch repeats once with it; any other failure just returns.
                if (result.raw().code in 400..410 && !mosaicDrawRetrying) {
                    // The new key is requested before the flag is set. It is passed straight to
                    // the retry and is not read back from preferences.
                    val newKey = resetAuthKey()
                    mosaicDrawRetrying = true
                    try {
                        fetchAndSaveMosaicDrawData(apiService, dao, newKey)
                    } finally {
                        // Cleared in finally so a later, separate call can retry again.
                        mosaicDrawRetrying = false
                    }
                }
                return
            }
            // Starts at 1, so an empty list or versions no higher than 1 store 1; versions 2, 5
            // and 3 store 5.
            var highestVersion = 1
            // The current rows are read before they are cleared, so the sync can compare modified
            // dates.
            val currentDrawsData = dao.getMosaicDraws()
            syncMosaicDrawFiles(result.body(), currentDrawsData)

            // A null body skips the clear and keeps the old rows, but both version keys below are
            // still written.
            result.body()?.let { fetchedDrawsData ->
                dao.clearMosaicDraws()
                fetchedDrawsData.forEach { item ->
                    dao.saveMosaicDraws(arrayOf(item))
                    if (highestVersion < item.version) highestVersion = item.version
                }
            }
            PreferencesHelper.preferences.edit()
                .putInt("MX_VERSION_MOSAIC_DRAW", highestVersion).apply()
            // Copies the backend version into the local key, so the next shouldRefreshAssets sees
            // them equal and can skip.
            PreferencesHelper.preferences.edit()
                .putLong(mosaicDrawLocalKey, readLocalVersion(mosaicDrawKey)).apply()
        } catch (_: Exception) {
        }
    }

    /**
     * Mirrors the mosaic fetch with the magic DAO methods, keys and retry flag.
     */
    suspend fun fetchAndSaveMagicDrawData(
        apiService: ApiInterfaces,
        dao: DrawRemoteSource,
        authKey: String
    ) {
        try {
            val result: Response<ArrayList<MagicDrawRemote>> =
                ApiInterfaces.ApiCalls.fetchMagicDrawList(apiService, authKey)
            if (!result.isSuccessful) {
                // Same rule as the mosaic fetch: a status in 400..410 gets one retry with a fresh
                // key.
                if (result.raw().code in 400..410 && !magicDrawRetrying) {
                    val newKey = resetAuthKey()
                    magicDrawRetrying = true
                    try {
                        fetchAndSaveMagicDrawData(apiService, dao, newKey)
                    } finally {
                        magicDrawRetrying = false
                    }
                }
                return
            }
            // Same highest-version rule as the mosaic fetch, stored under the magic key.
            var highestVersion = 1
            val localData = dao.getMagicDraws()
            syncMagicDrawFiles(result.body(), localData)

            result.body()?.let { fetchedDrawsData ->
                dao.clearMagicDraws()
                fetchedDrawsData.forEach { item ->
                    dao.saveMagicDraws(arrayOf(item))
                    if (highestVersion < item.version) highestVersion = item.version
                }
            }
            PreferencesHelper.preferences.edit()
                .putInt("MX_VERSION_MAGIC_DRAW", highestVersion).apply()
            PreferencesHelper.preferences.edit()
                .putLong(magicDrawLocalKey, readLocalVersion(magicDrawKey)).apply()
        } catch (_: Exception) {
        }
    }

    /**
     * moves each local file from its name path to its id path; when the remote
     * entry with the same id has another modified date, deletes the file under the id path
     */
    fun syncMagicDrawFiles(
        freshRemoteData: ArrayList<MagicDrawRemote>?,
        localData: List<MagicDrawRemote>?
    ) {
        // With either list empty, nothing is renamed or deleted.
        if (localData.isNullOrEmpty() || freshRemoteData.isNullOrEmpty()) return
        for (oldData in localData) {
            val oldFilePath = "magic/${oldData.name}"
            val currentFilePath = "magic/${oldData.id}"
            // moveFile does nothing when the file under the name path is missing, so later runs
            // keep the existing id files.
            moveFile(oldFilePath, currentFilePath)
            if (fileExists(currentFilePath)) {
                for (newData in freshRemoteData) {
                    // Local entries with no matching remote id keep their files; only a changed
                    // modified date for the same id deletes one.
                    if ((oldData.id == newData.id) && (oldData.modified_date != newData.modified_date)) {
                        deleteFile(currentFilePath)
                    }
                }
            }
        }
    }

    /**
     * same sync logic but for mosaic draw files
     */
    fun syncMosaicDrawFiles(
        freshRemoteData: ArrayList<MosaicDrawRemote>?,
        localData: List<MosaicDrawRemote>?
    ) {
        // Same early return as the magic sync.
        if (localData.isNullOrEmpty() || freshRemoteData.isNullOrEmpty()) return
        for (oldData in localData) {
            val oldFilePath = "mosaic/${oldData.name}"
            val currentFilePath = "mosaic/${oldData.id}"
            // Same name-to-id rename under "mosaic/".
            moveFile(oldFilePath, currentFilePath)
            if (fileExists(currentFilePath)) {
                for (newData in freshRemoteData) {
                    if ((oldData.id == newData.id) && (oldData.modified_date != newData.modified_date)) {
                        deleteFile(currentFilePath)
                    }
                }
            }
        }
    }

    /**
     * All paths are relative to RectUtil.filesPath.
     */
    fun fileExists(filePath: String): Boolean = File("${RectUtil.filesPath}/$filePath").exists()

    /**
     * The existence check and any failure are silent; nothing reports whether the file was
     * removed.
     */
    fun deleteFile(filePath: String) {
        try {
            if (File("${RectUtil.filesPath}/$filePath").exists()) {
                File("${RectUtil.filesPath}/$filePath").delete()
            }
        } catch (_: Exception) {
        }
    }

    fun moveFile(oldFilePath: String, newFilePath: String) {
        // A missing source returns without touching the destination.
        if (!fileExists(oldFilePath)) return
        try {
            // From API 26 the move overwrites an existing destination. On older versions renameTo
            // signals failure by returning false rather than throwing, so the source stays in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val src = Paths.get("${RectUtil.filesPath}/$oldFilePath")
                val dest = Paths.get("${RectUtil.filesPath}/$newFilePath")
                Files.move(src, dest, StandardCopyOption.REPLACE_EXISTING)
            } else {
                File("${RectUtil.filesPath}/$oldFilePath")
                    .renameTo(File("${RectUtil.filesPath}/$newFilePath"))
            }
        } catch (_: Exception) {
            // Only a thrown exception reaches here, and it removes the source file.
            deleteFile(oldFilePath)
        }
    }

}
