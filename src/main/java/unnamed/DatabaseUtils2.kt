/*
 * Downloads three catalogues from the API: sticker packages, font packages grouped by category,
 * and bubble texts. For each one it swaps the matching StyleRepository table for the new list.
 * Before clearing a table, each fetch compares the stored rows with the incoming list and deletes
 * any downloaded zip whose entry now has a different modified date. After a successful response it
 * writes two shared-preference values: the highest version seen, and a size from
 * StickerModuleLoader.getFilterSize. isCacheStale compares that stored size with the current one,
 * and syncVersionKeys copies the server sticker version into the local version key.
 */
package unnamed

import android.util.Log
import retrofit2.Response
import com.draranor.feature_sticker.room.interfaces.ApiInterfaces
import java.io.File
import kotlin.math.max

object DatabaseUtils2 {

    /**
     * The *_KEY tags are passed to getFilterSize, the *_LOCAL_KEY entries hold the resulting Long,
     * and the *VERSION* keys hold Int versions.
     */
    const val STICKER_PKG_KEY = "DATA_RET_KEY_STICKER_PKG"
    const val STICKER_PKG_LOCAL_KEY = "DATA_RET_KEY_STICKER_PKG_LOCAL"
    const val STICKER_VERSION_KEY = "MX_VERSION_STICKER"
    const val LOCAL_STICKER_VERSION_KEY = "LOCAL_VERSION_STICKER"
    const val FONT_PKG_KEY = "DATA_RET_KEY_FONT_PKG"
    const val FONT_PKG_LOCAL_KEY = "DATA_RET_KEY_FONT_PKG_LOCAL"
    const val FONT_VERSION_KEY = "MX_VERSION_FONT"
    const val BUBBLE_TEXT_KEY = "DATA_RET_KEY_BUBBLE_TEXT"
    const val BUBBLE_TEXT_LOCAL_KEY = "DATA_RET_KEY_BUBBLE_TEXT_LOCAL"
    const val BUBBLE_TEXT_VERSION_KEY = "MX_VERSION_BUBBLE_TEXT"

    @Volatile
    private var stickerPkgRetrying = false

    @Volatile
    private var fontPkgRetrying = false

    @Volatile
    private var bubbleTextRetrying = false


    /**
     * Returns nothing. Any exception is caught and logged with its message, so a failed request
     * leaves both the table and the preferences as they were.
     */
    suspend fun fetchAndSaveStickerPkgData(
        apiInterfaces: ApiInterfaces,
        styleRepo: StyleRepository,
        chatGPTAuthKey: String
    ) {
        try {
            val response: Response<ArrayList<StickerPackage>> =
                ApiInterfaces.RequestHelper.requestStickerPackageList(
                    apiInterfaces,
                    chatGPTAuthKey
                )

            if (response.isSuccessful) {
                val dataList = response.body()

                // Starting at 1 means a null or empty body stores version 1. For example, package
                // versions 3 and 5 store 5, and a single version 0 still stores 1.
                var maxVersionInDB = 1

                // The previous rows must be read before clearBorderStyles runs; read afterwards
                // they would be empty and no outdated zip would be found.
                val prevData = styleRepo.getBorderStyles()
                deleteOutdatedStickerPkgs(dataList, prevData)

                // A null body keeps the old rows but still writes version 1 and the current size
                // below.
                if (dataList != null) {
                    styleRepo.clearBorderStyles()

                    // Packages are inserted one at a time, each wrapped in a single-element array.
                    dataList.forEach { pkg ->
                        styleRepo.insertBorderStyles(arrayOf(pkg))
                        maxVersionInDB = max(pkg.version, maxVersionInDB)
                    }
                }

                SharedPrefsHelper.prefs?.edit()
                    ?.putInt(STICKER_VERSION_KEY, maxVersionInDB)?.apply()

                // Records the current size under the local key, which is the baseline isCacheStale
                // later compares against.
                SharedPrefsHelper.prefs?.edit()?.putLong(
                    STICKER_PKG_LOCAL_KEY,
                    StickerModuleLoader.getFilterSize(
                        STICKER_PKG_KEY
                    )
                )?.apply()


            } else {
                // Client errors mean the auth key is no longer accepted: refresh it and retry
                if (response.code() in 400..410 && !stickerPkgRetrying) {
                    // Retries once with the fresh key. Codes outside 400..410 end the call without a
                    // retry.
                    val newChatGPTAuthKey = StickerModuleLoader.resetAuthKey()
                    // The flag is set only after resetAuthKey succeeds. If resetAuthKey throws,
                    // the outer catch logs the error and no retry happens.
                    stickerPkgRetrying = true
                    try {
                        fetchAndSaveStickerPkgData(apiInterfaces, styleRepo, newChatGPTAuthKey)
                    } finally {
                        stickerPkgRetrying = false
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "fetchAndSaveStickerPkgData: ${e.message}")
        }
    }

    /**
     * A missing entry or null prefs reads as 0, so any nonzero current size counts as stale. For
     * example, stored 1200 against current 1500 resets the loader and returns true. The stored
     * size is not updated here; only the fetch methods write it.
     */
    fun isCacheStale(tag: String, key: String): Boolean {
        val oldCacheSize = SharedPrefsHelper.prefs?.getLong(key, 0L) ?: 0L

        val newCacheSize = StickerModuleLoader.getFilterSize(tag)

        if (oldCacheSize != newCacheSize) {
            StickerModuleLoader.loader?.reset()
            return true
        }
        return false
    }

    /**
     * The path is resolved under StickerModuleLoader.filesPath; callers pass folder + "/" + name +
     * ".zip".
     */
    fun isZipPresent(path: String): Boolean {
        val file = File(
            StickerModuleLoader.filesPath + "/" + path
        )
        return file.exists()
    }

    /**
     * Exceptions are swallowed and delete()'s Boolean result is ignored, so a zip that cannot be
     * removed simply stays.
     */
    fun deleteZip(path: String) {
        try {
            File(StickerModuleLoader.filesPath + "/" + path).delete()
        } catch (_: Exception) {

        }
    }

    /**
     * A zip is deleted only when both lists are non-empty, the old entry's zip exists, and a new
     * entry with the same id has a different modified_date. Ids that are only new, or only old,
     * keep their zips. The zip name comes from the old entry's name.
     */
    fun deleteOutdatedStickerPkgs(
        dataList: ArrayList<StickerPackage>?,
        prevData: List<StickerPackage>?
    ) {
        if (!prevData.isNullOrEmpty() && !dataList.isNullOrEmpty()) {
            for (pre in prevData) {
                val presentZipStr = StickerModuleLoader.stickersFolder + "/" + pre.name + ".zip"
                if (isZipPresent(presentZipStr)) {
                    for (newData in dataList) {
                        if (pre.id == newData.id && pre.modified_date != newData.modified_date) {
                            deleteZip(presentZipStr)
                        }
                    }
                }
            }
        }
    }

    /**
     * Categories are matched by name, and only the first font package's timestamp is compared. An
     * empty fontPackages list throws, and the catch then ends the scan for all remaining
     * categories.
     */
    fun deleteOutdatedFontPkgs(
        dataList: ArrayList<BubbleTextModel2>?,
        prevData: List<BubbleTextModel2>?
    ) {
        if (!prevData.isNullOrEmpty() && !dataList.isNullOrEmpty()) {
            try {
                for (pre in prevData) {
                    val presentZipStr = StickerModuleLoader.fontsFolder + "/" + pre.category + ".zip"
                    if (isZipPresent(presentZipStr)) {
                        val modifiedTimeStamp = pre.fontPackages[0].modifiedDateTimestamp
                        for (newData in dataList) {
                            if (pre.category == newData.category && modifiedTimeStamp != newData.fontPackages[0].modifiedDateTimestamp) {
                                deleteZip(presentZipStr)
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * getId() serves both to match entries and to name the zip.
     */
    fun deleteOutdatedBubbleTexts(
        dataList: ArrayList<BubbleText>?,
        prevData: List<BubbleText>?
    ) {
        if (!prevData.isNullOrEmpty() && !dataList.isNullOrEmpty()) {
            for (pre in prevData) {
                val presentZipStr = StickerModuleLoader.bubblesFolder + "/" + pre.getId() + ".zip"
                if (isZipPresent(presentZipStr)) {
                    for (newData in dataList) {
                        if (pre.getId() == newData.getId() && pre.getModifiedDate() != newData.getModifiedDate()) {
                            deleteZip(presentZipStr)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as the sticker fetch, but exceptions are dropped without logging.
     */
    suspend fun fetchAndSaveFontPkgData(
        apiInterfaces: ApiInterfaces,
        styleRepo: StyleRepository,
        chatGPTAuthKey: String
    ) {
        try {
            val response: Response<ArrayList<BubbleTextModel2>> =
                ApiInterfaces.RequestHelper.requestFontPackageList(
                    apiInterfaces,
                    chatGPTAuthKey
                )

            if (response.isSuccessful) {
                val dataList = response.body()
                var maxVersionInDB = 1

                val prevData = styleRepo.getCutoutShapes()
                deleteOutdatedFontPkgs(dataList, prevData)

                if (dataList != null) {
                    styleRepo.clearCutoutShapes()

                    dataList.forEach { pkg ->
                        styleRepo.insertCutoutShapes(arrayOf(pkg))
                        // The version is the maximum across the fonts inside every category. For
                        // example, categories with font versions [2, 4] and [3] store 4.
                        pkg.fontPackages.forEach { font ->
                            maxVersionInDB = max(font.version, maxVersionInDB)
                        }
                    }
                }

                SharedPrefsHelper.prefs?.edit()
                    ?.putInt(FONT_VERSION_KEY, maxVersionInDB)?.apply()

                SharedPrefsHelper.prefs?.edit()?.putLong(
                    FONT_PKG_LOCAL_KEY,
                    StickerModuleLoader.getFilterSize(
                        FONT_PKG_KEY
                    )
                )?.apply()
            } else {


                if (response.code() in 400..410 && !fontPkgRetrying) {
                    val newChatGPTAuthKey = StickerModuleLoader.resetAuthKey()
                    fontPkgRetrying = true
                    try {
                        fetchAndSaveFontPkgData(apiInterfaces, styleRepo, newChatGPTAuthKey)
                    } finally {
                        fontPkgRetrying = false
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Follows the same flow against the styles table, keyed by getId(), with exceptions dropped
     * silently.
     */
    suspend fun fetchAndSaveBubbleTextData(
        apiInterfaces: ApiInterfaces,
        styleRepo: StyleRepository,
        chatGPTAuthKey: String
    ) {
        try {
            val response: Response<ArrayList<BubbleText>> =
                ApiInterfaces.RequestHelper.requestBubbleList(
                    apiInterfaces,
                    chatGPTAuthKey
                )


            if (response.isSuccessful) {
                val dataList = response.body()
                var maxVersionInDB = 1

                val prevData = styleRepo.getStyles()
                deleteOutdatedBubbleTexts(dataList, prevData)

                if (dataList != null) {
                    styleRepo.clearStyles()

                    dataList.forEach { pkg ->
                        styleRepo.insertStyles(arrayOf(pkg))
                        maxVersionInDB = max(pkg.getVersion(), maxVersionInDB)
                    }
                }

                SharedPrefsHelper.prefs?.edit()?.putInt(
                    BUBBLE_TEXT_VERSION_KEY,
                    maxVersionInDB
                )?.apply()

                SharedPrefsHelper.prefs?.edit()?.putLong(
                    BUBBLE_TEXT_LOCAL_KEY,
                    StickerModuleLoader.getFilterSize(
                        BUBBLE_TEXT_KEY
                    )
                )?.apply()
            } else {
                if (response.code() in 400..410 && !bubbleTextRetrying) {
                    val newChatGPTAuthKey = StickerModuleLoader.resetAuthKey()
                    bubbleTextRetrying = true
                    try {
                        fetchAndSaveBubbleTextData(apiInterfaces, styleRepo, newChatGPTAuthKey)
                    } finally {
                        bubbleTextRetrying = false
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns true only when the server and local sticker versions still differ and maxVersionInDB
     * is at most 2. Above 2 it copies the server version over and returns false. For example,
     * server 5, local 3, an inactive loader and maxVersionInDB 2 returns true; with maxVersionInDB
     * 4 the local key becomes 5 and the method returns false.
     */
    fun syncVersionKeys(
        maxVersionInDB: Int
    ): Boolean {
        // The != false test treats a null loader the same as an active one, so the copy also runs
        // when no loader exists.
        if (StickerModuleLoader.loader?.isActive() != false) {
            // A missing key reads as 1, and null prefs read as 0.
            val serverStickerV =
                SharedPrefsHelper.prefs?.getInt(STICKER_VERSION_KEY, 1) ?: 0
            SharedPrefsHelper.prefs?.edit()
                ?.putInt(LOCAL_STICKER_VERSION_KEY, serverStickerV)
                ?.apply()
        }

        if (SharedPrefsHelper.getPrefInt(STICKER_VERSION_KEY) != SharedPrefsHelper.getPrefInt(
                LOCAL_STICKER_VERSION_KEY
            )
        ) {
            if (maxVersionInDB > 2) {
                val newVersion = SharedPrefsHelper.getPrefInt(STICKER_VERSION_KEY)
                SharedPrefsHelper.prefs?.edit()?.putInt(LOCAL_STICKER_VERSION_KEY, newVersion)
                    ?.apply()
            } else {
                return true
            }
        }

        return false
    }
}

/** The sticker picker's name for the version keys of the new-pack badges. */
typealias StickerBadgeHelper = DatabaseUtils2
