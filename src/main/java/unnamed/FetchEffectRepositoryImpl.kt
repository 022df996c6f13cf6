/*
 * Syncs nine kinds of effect catalogue with local storage: background effects, cutout backgrounds,
 * cutout shapes, three drip kinds, light effects, neon and overlays. Every fetch method follows
 * the same path. It requests its list from the data source and compares local files with the
 * remote list by id or name and modification timestamp. It then passes each remote category to the
 * callbacks object and writes the highest item version, plus a value from the engine, into
 * preferences. A 401 error resets the auth key and retries once, guarded by a volatile flag for
 * that method alone. The methods share only the data source, the callbacks object and preferences,
 * and each kind uses its own preference keys.
 */
package unnamed

import java.io.File

/**
 * The api object supplies the local category lists and receives the remote ones. The second
 * constructor parameter is typed as RemoteDataSourceImpl, so the casts inside each fetch method
 * cannot fail.
 */
class FetchEffectRepositoryImpl(private val api: MediaProcessingCallbacks, dataSource: RemoteDataSourceImpl) : FetchEffectRepository {

    /**
     * The field is stored under the interface type, but every fetch method casts it back to
     * RemoteDataSourceImpl to reach the getter for its kind. The only value ever assigned is the
     * constructor's RemoteDataSourceImpl.
     */
    private val dataSource: RemoteDataSource = dataSource

    /**
     * This flag is true only while fetchAllBgEffectModels runs its 401 retry, so the nested call
     * sees it set and does not retry again. It is volatile so that a write is seen at once by any
     * thread that reads it.
     */
    @Volatile
    private var allBgEffectModelsRetrying = false

    /**
     * This is the same one-retry guard, used only by fetchAllCutoutBackgrounds.
     */
    @Volatile
    private var allCutoutBackgroundsRetrying = false

    /**
     * This is the one-retry guard for fetchAllCutoutShapes, set before its nested call and cleared
     * in finally.
     */
    @Volatile
    private var allCutoutShapesRetrying = false

    /**
     * This is the one-retry guard for fetchAllDripBGModels.
     */
    @Volatile
    private var allDripBGModelsRetrying = false

    /**
     * This is the one-retry guard for fetchAllDripStickerModels.
     */
    @Volatile
    private var allDripStickerModelsRetrying = false

    /**
     * This is the one-retry guard for fetchAllDripStyleModels.
     */
    @Volatile
    private var allDripStyleModelsRetrying = false

    /**
     * This is the one-retry guard for fetchAllLightFxModels.
     */
    @Volatile
    private var allLightFxModelsRetrying = false

    /**
     * This is the one-retry guard for fetchAllNeonModels.
     */
    @Volatile
    private var allNeonModelsRetrying = false

    /**
     * This is the one-retry guard for fetchAllOverlayModels.
     */
    @Volatile
    private var allOverlayModelsRetrying = false

    /**
     * If the data source returns null, the method ends at once: nothing is saved and no preference
     * is written. On success, the save calls and preference writes run even when the body is null.
     * In that case no category is saved and the stored version is 1.
     */
    override suspend fun fetchAllBgEffectModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllBgEffects() ?: return
        // The stored version never drops below 1. If no remote category has any effect, 1 is what
        // gets written.
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                val localCategories = api.getLocalBgCategories()
                // Files are compared only when both lists have entries. With an empty local list
                // nothing on disk is touched, and with an empty remote list no local file is
                // deleted.
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "bgeffect/${localCategory.category}/${localEffect.name}.zip"
                            // The source path uses the category folder and effect name, while the
                            // destination uses only the id. For example, category sky, effect
                            // clouds with id 7 goes from bgeffect/sky/clouds.zip to
                            // bgeffect/7.zip.
                            val destPath = "bgeffect/" + localEffect.id + ".zip"
                            moveFile(srcPath, destPath)
                            // The timestamp check runs only when a file is present at the id path
                            // after the move call, whether it was just moved or was already there.
                            if (fileExists(destPath)) {
                                data.forEach { backgroundEffectCategory ->
                                    backgroundEffectCategory.effects.forEach { effect ->
                                        if (localEffect.id == effect.id && localEffect.modifiedDateTimestamp != effect.modifiedDateTimestamp)
                                            // A local effect with no remote match by id is kept.
                                            // Only an id match with a different
                                            // modifiedDateTimestamp removes the file at the id
                                            // path.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs whenever the response is successful, null body included, and before any
            // category is saved.
            api.saveBgEffects()
            // Each category is wrapped alone in a one-element array, so saveBgCategories runs once
            // for each remote category, in list order.
            data?.forEach { backgroundEffectCategory ->
                api.saveBgCategories(arrayOf(backgroundEffectCategory))
                // Each pass keeps the higher version, so it ends as the highest version of all
                // categories. For example, categories with versions [3, 5] and then [2] store
                // 5. A category with no effects leaves it as it is.
                version = maxOf(version, backgroundEffectCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // This is written only on success, so after any failed response the earlier stored
            // version stays.
            preferences?.edit()?.putInt("MX_VERSION_BG_EFFECT", version)?.apply()
            // When engine is null, 0 is stored under the _LOCAL key.
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_BG_EFFECT") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_BG_EFFECT_LOCAL", timestamp)?.apply()
        } else {
            // Any other error code, or a second 401 inside the retry, ends the method with nothing
            // saved or stored.
            if (rc.error.code == 401 && !allBgEffectModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                // Resets the auth key and starts the whole fetch again, once: a 401 during that
                // retry ends the fetch.
                allBgEffectModelsRetrying = true
                try {
                    fetchAllBgEffectModels()
                } finally {
                    // Clearing the flag in finally, even if the retry throws, lets a later call
                    // again retry once.
                    allBgEffectModelsRetrying = false
                }
            }
        }
    }

    /**
     * No file is moved here. Each local background is looked up at its cutoutId path, and the file
     * is deleted when a remote background with the same cutoutId has another
     * modifiedDateTimestamp.
     */
    override suspend fun fetchAllCutoutBackgrounds() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllCutoutBackgrounds() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                // This uses getLocalCutoutBackgrounds, whose categories hold backgrounds rather
                // than effects.
                val localCategories = api.getLocalCutoutBackgrounds()
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Delete cached files whose remote copy was modified
                    localCategories.forEach { localCategory ->
                        localCategory.backgrounds.forEach { localBg ->
                            val srcPath = "cutouts/bg/${localBg.cutoutId}.zip"
                            // The existence check builds a full path from cacheDir and the
                            // relative path, while deleteFile receives only the relative path.
                            if (File(joinPath(StringBuilder(), cacheDir, '/', srcPath).toString()).exists()) {
                                data.forEach { backCategory ->
                                    backCategory.backgrounds.forEach { bg ->
                                        if (localBg.cutoutId == bg.cutoutId && localBg.modifiedDateTimestamp != bg.modifiedDateTimestamp)
                                            // A background is matched by cutoutId alone, across
                                            // all remote categories, so it is compared even if the
                                            // server now lists it under another category.
                                            deleteFile(srcPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, before the categories are saved one at a
            // time.
            api.saveCutoutBackgrounds()
            data?.forEach { backCat ->
                api.saveCutoutBackgroundCategories(arrayOf(backCat))
                // Holds the highest version of all categories' backgrounds. A category with no
                // backgrounds leaves it as it is.
                version = maxOf(version, backCat.backgrounds.maxOfOrNull { it.version } ?: version)
            }
            // The version comes from the backgrounds' version fields and starts from 1. For
            // example, remote backgrounds with versions 2 and 4 store 4.
            preferences?.edit()?.putInt("MX_VERSION_CUTOUT_BG", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_CUTOUT_BG") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_CUTOUT_BG_LOCAL", timestamp)?.apply()
        } else {
            // A 401 resets the auth key and runs this method again once, while the flag blocks a
            // second retry.
            if (rc.error.code == 401 && !allCutoutBackgroundsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allCutoutBackgroundsRetrying = true
                try {
                    fetchAllCutoutBackgrounds()
                } finally {
                    allCutoutBackgroundsRetrying = false
                }
            }
        }
    }

    /**
     * Files are compared per category, not per item. There is one zip per category name, judged by
     * the category's own modifiedDateTimestamp.
     */
    override suspend fun fetchAllCutoutShapes() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllCutoutShapes() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                // An empty local list leaves the cached shape zips untouched.
                val localCategories = api.getLocalCutoutShapes()
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Delete cached files whose remote copy was modified
                    localCategories.forEach { localCategory ->
                        val srcPath = "cutouts/shapes/${localCategory.category}.zip"
                        if (File(joinPath(StringBuilder(), cacheDir, '/', srcPath).toString()).exists()) {
                            data.forEach { category ->
                                if (localCategory.category == category.category && localCategory.modifiedDateTimestamp != category.modifiedDateTimestamp) {
                                    deleteFile(srcPath)
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, null body included.
            api.saveCutoutShapes()
            data?.forEach { cutoutCategory ->
                api.saveCutoutShapeCategories(arrayOf(cutoutCategory))
                // Holds the highest version of all categories' shapes. A category with no shapes
                // leaves it as it is.
                version = maxOf(version, cutoutCategory.shapes.maxOfOrNull { it.version } ?: version)
            }
            // For example, shape versions 1 and 3 in one category and 2 in another store 3.
            preferences?.edit()?.putInt("MX_VERSION_CUTOUT_SHAPE", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_CUTOUT_SHAPE") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_CUTOUT_SHAPE_LOCAL", timestamp)?.apply()
        } else {
            // The retry goes through the same steps from the start, including a new request to the
            // data source.
            if (rc.error.code == 401 && !allCutoutShapesRetrying) {
                EffectModuleLoader.resetAuthKey()
                allCutoutShapesRetrying = true
                try {
                    fetchAllCutoutShapes()
                } finally {
                    allCutoutShapesRetrying = false
                }
            }
        }
    }

    /**
     * This follows the background-effect steps, but the paths sit under drip/bg and have no .zip
     * extension.
     */
    override suspend fun fetchAllDripBGModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllDripBGEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                val localCategories = api.getLocalDripBgCategories()
                // The remote list is checked first, and isNullOrEmpty also accepts a null local
                // list, which then skips the comparison.
                if (data.isNotEmpty() && !localCategories.isNullOrEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "drip/bg/${localCategory.category}/${localEffect.name}"
                            // For example, an effect with id 12 ends up at drip/bg/12 whatever its
                            // category or name was.
                            val destPath = "drip/bg/${localEffect.id}"
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { backgroundEffectCategory ->
                                    backgroundEffectCategory.effects.forEach { effect ->
                                        if (localEffect.id == effect.id && localEffect.modifiedDateTimestamp != effect.modifiedDateTimestamp)
                                            // The file is deleted only on an id match with a
                                            // different timestamp. Remote effects absent locally
                                            // cause no file action.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, before the categories are saved.
            api.saveDripBgEffects()
            data?.forEach { backgroundEffectCategory ->
                api.saveDripBgCategories(arrayOf(backgroundEffectCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, backgroundEffectCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // At least 1 is stored. It is the highest version over all drip background effects.
            preferences?.edit()?.putInt("MX_VERSION_DRIP_BG", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_DRIP_BG") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_DRIP_BG_LOCAL", timestamp)?.apply()
        } else {
            // A 401 outside a retry resets the key and recurses once. Any other error stores
            // nothing.
            if (rc.error.code == 401 && !allDripBGModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allDripBGModelsRetrying = true
                try {
                    fetchAllDripBGModels()
                } finally {
                    allDripBGModelsRetrying = false
                }
            }
        }
    }

    /**
     * This follows the drip background steps, with paths under drip/sticker.
     */
    override suspend fun fetchAllDripStickerModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllDripStickerEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                val localCategories = api.getLocalDripStickerCategories()
                // A null or empty local list, or an empty remote list, skips all file work. Saving
                // and preference writes still happen.
                if (!localCategories.isNullOrEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "drip/sticker/${localCategory.category}/${localEffect.name}"
                            // The destination path has no extension and is keyed only by effect
                            // id.
                            val destPath = "drip/sticker/${localEffect.id}"
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { dripStickerCategory ->
                                    dripStickerCategory.effects.forEach { effect ->
                                        if (localEffect.id == effect.id && localEffect.modifiedDateTimestamp != effect.modifiedDateTimestamp)
                                            // The id path is deleted when any remote effect with
                                            // this id carries a different modifiedDateTimestamp.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, null body included.
            api.saveDripStickerEffects()
            data?.forEach { backCategory ->
                api.saveDripStickerCategories(arrayOf(backCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, backCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // This is written only after all sticker categories have been saved.
            preferences?.edit()?.putInt("MX_VERSION_DRIP_STICKER", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_DRIP_STICKER") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_DRIP_STICKER_LOCAL", timestamp)?.apply()
        } else {
            // Only 401 is retried. After the retry, the flag returns to false.
            if (rc.error.code == 401 && !allDripStickerModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allDripStickerModelsRetrying = true
                try {
                    fetchAllDripStickerModels()
                } finally {
                    allDripStickerModelsRetrying = false
                }
            }
        }
    }

    /**
     * This follows the drip sticker steps, with paths under drip/style.
     */
    override suspend fun fetchAllDripStyleModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllDripStyleEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                val localCategories = api.getLocalDripStyleCategories()
                // As with stickers, the local list may be null, and the comparison is then
                // skipped.
                if (!localCategories.isNullOrEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "drip/style/${localCategory.category}/${localEffect.name}"
                            // For example, style effect id 3 in category ink goes from
                            // drip/style/ink/name to drip/style/3.
                            val destPath = "drip/style/" + localEffect.id
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { dripStyleCategory ->
                                    dripStyleCategory.effects.forEach { effect2 ->
                                        if (localEffect.id == effect2.id && localEffect.modifiedDateTimestamp != effect2.modifiedDateTimestamp)
                                            // Remote ids not found locally are ignored here. Only
                                            // changed local files are removed.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, before the categories are saved.
            api.saveDripStyleEffects()
            data?.forEach { dripCategory ->
                api.saveDripStyleCategories(arrayOf(dripCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, dripCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // The version covers style effects only and is stored under its own key.
            preferences?.edit()?.putInt("MX_VERSION_DRIP_STYLE", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_DRIP_STYLE") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_DRIP_STYLE_LOCAL", timestamp)?.apply()
        } else {
            // One reset and recursive retry happen on 401. The flag set here stops a second one.
            if (rc.error.code == 401 && !allDripStyleModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allDripStyleModelsRetrying = true
                try {
                    fetchAllDripStyleModels()
                } finally {
                    allDripStyleModelsRetrying = false
                }
            }
        }
    }

    /**
     * This follows the background-effect steps, with extensionless paths under lightfx.
     */
    override suspend fun fetchAllLightFxModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllLightFxEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                // Here the local list is checked with isNotEmpty, not isNullOrEmpty as in the drip
                // methods.
                val localCategories = api.getLocalLightfxCategories()
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "lightfx/${localCategory.category}/${localEffect.name}"
                            // For example, id 9 in category glow goes from lightfx/glow/name to
                            // lightfx/9.
                            val destPath = "lightfx/" + localEffect.id
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { lightFXCategory ->
                                    lightFXCategory.effects.forEach { effect2 ->
                                        if (localEffect.id == effect2.id && localEffect.modifiedDateTimestamp != effect2.modifiedDateTimestamp)
                                            // The file is deleted on an id match whose
                                            // modifiedDateTimestamp differs from the local one.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, null body included.
            api.saveLightfxEffects()
            data?.forEach { lightFXCategory ->
                api.saveLightfxCategories(arrayOf(lightFXCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, lightFXCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // At least 1 is stored, or the highest light effect version if that is higher.
            preferences?.edit()?.putInt("MX_VERSION_LIGHTFX", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_LIGHTFX") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_LIGHTFX_LOCAL", timestamp)?.apply()
        } else {
            // A 401 is retried at most once per outer call.
            if (rc.error.code == 401 && !allLightFxModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allLightFxModelsRetrying = true
                try {
                    fetchAllLightFxModels()
                } finally {
                    allLightFxModelsRetrying = false
                }
            }
        }
    }

    /**
     * This follows the background-effect steps under neon, and both the source and destination
     * paths end in .zip.
     */
    override suspend fun fetchAllNeonModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllNeonEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                // Both lists must have entries before any file is moved or checked.
                val localCategories = api.getLocalNeonCategories()
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "neon/${localCategory.category}/${localEffect.name}.zip"
                            // For example, effect id 5 moves from neon/category/name.zip to
                            // neon/5.zip.
                            val destPath = "neon/" + localEffect.id + ".zip"
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { neonCategory ->
                                    neonCategory.effects.forEach { effect ->
                                        if (localEffect.id == effect.id && localEffect.modifiedDateTimestamp != effect.modifiedDateTimestamp)
                                            // A remote effect with the same id but a different
                                            // timestamp causes the local zip to be deleted.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, before the categories are saved one at a
            // time.
            api.saveNeonEffects()
            data?.forEach { neonCategory ->
                api.saveNeonCategories(arrayOf(neonCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, neonCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // The version is the highest over all neon effects and is never below 1.
            preferences?.edit()?.putInt("MX_VERSION_NEON", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_NEON") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_NEON_LOCAL", timestamp)?.apply()
        } else {
            // A second 401 during the retry ends the call quietly.
            if (rc.error.code == 401 && !allNeonModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allNeonModelsRetrying = true
                try {
                    fetchAllNeonModels()
                } finally {
                    allNeonModelsRetrying = false
                }
            }
        }
    }

    /**
     * This follows the background-effect steps under overlay, with paths that have no extension.
     */
    override suspend fun fetchAllOverlayModels() {
        val rc = (dataSource as RemoteDataSourceImpl).getAllOverlayEffects() ?: return
        var version = 1
        if (rc.isSuccessful) {
            val data = rc.body
            if (data != null) {
                // An empty local list or empty remote list skips the file work.
                val localCategories = api.getLocalOverlayCategories()
                if (localCategories.isNotEmpty() && data.isNotEmpty()) {
                    // Move local files to id-based paths and delete those changed remotely
                    localCategories.forEach { localCategory ->
                        localCategory.effects.forEach { localEffect ->
                            val srcPath = "overlay/${localCategory.categoryName}/${localEffect.name}"
                            val destPath = "overlay/" + localEffect.id
                            moveFile(srcPath, destPath)
                            if (fileExists(destPath)) {
                                data.forEach { neonCategory ->
                                    neonCategory.effects.forEach { effect ->
                                        if (localEffect.id == effect.id && localEffect.modifiedDateTimestamp != effect.modifiedDateTimestamp)
                                            // The local file at the id path is deleted on an id
                                            // match with a changed modifiedDateTimestamp.
                                            deleteFile(destPath)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs on every successful response, null body included.
            api.saveOverlayEffects()
            data?.forEach { overlayCategory ->
                api.saveOverlayCategories(arrayOf(overlayCategory))
                // Holds the highest version of all categories. A category with no effects leaves
                // it as it is.
                version = maxOf(version, overlayCategory.effects.maxOfOrNull { it.version } ?: version)
            }
            // For example, overlay versions 2, 6 and 1 store 6. With no overlays at all, 1 is
            // stored.
            preferences?.edit()?.putInt("MX_VERSION_OVERLAY", version)?.apply()
            val timestamp = EffectModuleLoader.engine?.getDuration("DATA_RET_KEY_OVERLAY") ?: 0L
            preferences?.edit()?.putLong("DATA_RET_KEY_OVERLAY_LOCAL", timestamp)?.apply()
        } else {
            // Only a first 401 triggers the key reset and the single retry.
            if (rc.error.code == 401 && !allOverlayModelsRetrying) {
                EffectModuleLoader.resetAuthKey()
                allOverlayModelsRetrying = true
                try {
                    fetchAllOverlayModels()
                } finally {
                    allOverlayModelsRetrying = false
                }
            }
        }
    }

}
