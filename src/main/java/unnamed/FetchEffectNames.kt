package unnamed

import android.content.SharedPreferences
import com.draranor.feature_effect.data.remote.ApiInterfaces
import java.io.File
import retrofit2.Response

/*
 * Names that the effect lists' start-time sync (EffectsFetcher, FetchEffectRepositoryImpl,
 * RemoteDataSourceImpl, the effect module's ApiInterfaces) uses for things that stand under other
 * names.
 */

/** The effect lists' entities (EffectDatabase's rows, the server's categories) by list. */
typealias LightFxCategoryResponse = CategoryResponse2
typealias OverlayEffect = OverlayCategoryResponse
typealias NeonEffect = CategoryResponse
typealias DripStyleEffect = DripStyleCategoryResponse
typealias DripBgEffect = DripBGCategoryResponse
typealias DripBgCategoryResponse = DripBGCategoryResponse
typealias DripStickerEffect = DripStickerCategoryResponse
typealias BgEffect = BackgroundEffectCategoryResponse
typealias CutoutCategoryResponse = CutoutBackground

/** Retrofit's response under the names the sync reads: its body, and the error's HTTP code. */
val <T> Response<T>.body: T?
    get() = body()
val Response<*>.error: Response<*>
    get() = this
val Response<*>.code: Int
    get() = code()

/*
 * The list requests as RemoteDataSourceImpl calls them: the module's endpoint helpers with the
 * stat headers, the list typed as the data source declares it.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getBgEffectList(authKey: String) =
    com.draranor.feature_effect.data.remote.getBgEffectList(this, authKey) as Response<ArrayList<BackgroundEffectCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getCutoutBackgroundList(authKey: String) =
    com.draranor.feature_effect.data.remote.getCutoutBackgroundList(this, authKey) as Response<List<CutoutCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getCutoutShapeList(authKey: String) =
    com.draranor.feature_effect.data.remote.getCutoutShapeList(this, authKey) as Response<List<CutoutShapeCategory>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getDripBGList(authKey: String) =
    com.draranor.feature_effect.data.remote.getDripBGList(this, authKey) as Response<ArrayList<DripBgCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getDripStickerList(authKey: String) =
    com.draranor.feature_effect.data.remote.getDripStickerList(this, authKey) as Response<ArrayList<DripStickerCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getDripStyleList(authKey: String) =
    com.draranor.feature_effect.data.remote.getDripStyleList(this, authKey) as Response<ArrayList<DripStyleCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getLightfxList(authKey: String) =
    com.draranor.feature_effect.data.remote.getLightfxList(this, authKey) as Response<ArrayList<LightFxCategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getNeonList(authKey: String) =
    com.draranor.feature_effect.data.remote.getNeonList(this, authKey) as Response<ArrayList<CategoryResponse>?>

@Suppress("UNCHECKED_CAST")
suspend fun ApiInterfaces.getOverlayList(authKey: String) =
    com.draranor.feature_effect.data.remote.getOverlayList(this, authKey) as Response<ArrayList<OverlayCategoryResponse>?>

/*
 * The effect DAO under the sync's names: getLocalX reads a list's stored categories, saveXEffects
 * empties its table before the new categories are saved one by one with saveXCategories.
 */
suspend fun MediaProcessingCallbacks.getLocalBgCategories() = getBgEffects()
suspend fun MediaProcessingCallbacks.saveBgEffects() = deleteBgEffects()
suspend fun MediaProcessingCallbacks.saveBgCategories(categories: Array<BackgroundEffectCategoryResponse>) = insertBgEffects(*categories)

suspend fun MediaProcessingCallbacks.getLocalCutoutBackgrounds() = getCutoutBgs()
suspend fun MediaProcessingCallbacks.saveCutoutBackgrounds() = deleteCutoutBgs()
suspend fun MediaProcessingCallbacks.saveCutoutBackgroundCategories(categories: Array<CutoutBackground>) = insertCutoutBgs(*categories)

suspend fun MediaProcessingCallbacks.getLocalCutoutShapes() = getCutoutShapes()
suspend fun MediaProcessingCallbacks.saveCutoutShapes() = deleteCutoutShapes()
suspend fun MediaProcessingCallbacks.saveCutoutShapeCategories(categories: Array<CutoutShapeCategory>) = insertCutoutShapes(*categories)

suspend fun MediaProcessingCallbacks.getLocalDripBgCategories() = getDripBgs()
suspend fun MediaProcessingCallbacks.saveDripBgEffects() = deleteDripBgs()
suspend fun MediaProcessingCallbacks.saveDripBgCategories(categories: Array<DripBGCategoryResponse>) = insertDripBgs(*categories)

suspend fun MediaProcessingCallbacks.getLocalDripStickerCategories() = getDripStickers()
suspend fun MediaProcessingCallbacks.saveDripStickerEffects() = deleteDripStickers()
suspend fun MediaProcessingCallbacks.saveDripStickerCategories(categories: Array<DripStickerCategoryResponse>) = insertDripStickers(*categories)

suspend fun MediaProcessingCallbacks.getLocalDripStyleCategories() = getDripStyles()
suspend fun MediaProcessingCallbacks.saveDripStyleEffects() = deleteDripStyles()
suspend fun MediaProcessingCallbacks.saveDripStyleCategories(categories: Array<DripStyleCategoryResponse>) = insertDripStyles(*categories)

suspend fun MediaProcessingCallbacks.getLocalLightfxCategories() = getLightFx()
suspend fun MediaProcessingCallbacks.saveLightfxEffects() = deleteLightFx()
suspend fun MediaProcessingCallbacks.saveLightfxCategories(categories: Array<CategoryResponse2>) = insertLightFx(*categories)

suspend fun MediaProcessingCallbacks.getLocalNeonCategories() = getNeons()
suspend fun MediaProcessingCallbacks.saveNeonEffects() = deleteNeons()
suspend fun MediaProcessingCallbacks.saveNeonCategories(categories: Array<CategoryResponse>) = insertNeons(*categories)

suspend fun MediaProcessingCallbacks.getLocalOverlayCategories() = getOverlays()
suspend fun MediaProcessingCallbacks.saveOverlayEffects() = deleteOverlays()
suspend fun MediaProcessingCallbacks.saveOverlayCategories(categories: Array<OverlayCategoryResponse>) = insertOverlays(*categories)

/** The effect module's preferences (versions and timestamps of the stored lists). */
val preferences: SharedPreferences?
    get() = SharedPreferencesHolder.preferences

/** The effect module's files folder; the sync's paths are relative to it. */
val cacheDir: String?
    get() = EffectModuleLoader.authKey

/** Appends the parts to the builder, in order. */
fun joinPath(builder: StringBuilder, vararg parts: Any?): StringBuilder {
    for (part in parts) builder.append(part)
    return builder
}

fun fileExists(path: String): Boolean = File("$cacheDir/$path").exists()

/** A missing file, or one that cannot be deleted, is left as it is. */
fun deleteFile(path: String) {
    try {
        File("$cacheDir/$path").delete()
    } catch (e: Exception) {
    }
}

/**
 * Moves a pack from its old path to its new one, replacing what is there; with no file at the old
 * path nothing happens. A file that cannot be moved is deleted.
 */
fun moveFile(srcPath: String, destPath: String) {
    val src = File("$cacheDir/$srcPath")
    if (!src.exists()) return
    val dest = File("$cacheDir/$destPath")
    try {
        dest.parentFile?.mkdirs()
        if (dest.exists()) dest.delete()
        if (!src.renameTo(dest)) src.delete()
    } catch (e: Exception) {
        src.delete()
    }
}

/* The list items' fields under the names the sync compares them by. */
val BackgroundEffectResponse.modifiedDateTimestamp: Long?
    get() = modified_date
val DripStickerResponse.modifiedDateTimestamp: Long?
    get() = modified_date
val DripStyleResponse.modifiedDateTimestamp: Long?
    get() = modified_date
val LightfxResponse.id: Int
    get() = lightfxId
val LightfxResponse.name: String?
    get() = lightfxName
val OverlayResponse.id: Int
    get() = getId()
val OverlayResponse.name: String?
    get() = getName()
val OverlayResponse.version: Int
    get() = getVersion()
val OverlayResponse.modifiedDateTimestamp: Long?
    get() = getModifiedDateTimestamp()
val OverlayCategoryResponse.categoryName: String?
    get() = category
