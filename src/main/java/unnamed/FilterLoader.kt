/*
 * Builds the flat item list and the section list for the filter screen. Custom filters come from
 * the filter database grouped by category, and a fixed Classic list follows them. Copies of any
 * item whose "originalCategory_modelName" key is in the RECENT_FILTERS or FAV_FILTERS preference
 * sets are gathered into Recent and Favorite sections at the front. loadSections calls
 * loadCustomSections first, then lays sections out as Recent, Favorite, custom, Classic, with each
 * startingInd counting the items placed before it.
 */
package unnamed

import android.content.Context
import com.draranor.feature_filter.room.helper.FilterDatabase

object FilterLoader {
    /**
     * True only when FAV_FILTERS exists and holds the key; a missing prefs object or set gives
     * false. For example, category Classic and name Sepia give the key Classic_Sepia.
     */
    @JvmStatic
    fun isFavorite(filter: FilterRecyclerModel): Boolean = PreferenceStore.prefs?.getStringSet("FAV_FILTERS", null)?.contains("${filter.originalCategory}_${filter.modelName}") ?: false

    /**
     * The favourite keys ("originalCategory_modelName") kept in FAV_FILTERS, or null.
     */
    fun loadFavoriteFilterIds(): Set<String>? = PreferenceStore.prefs?.getStringSet("FAV_FILTERS", null)

    /**
     * Same key scheme as isFavorite, checked against RECENT_FILTERS.
     */
    fun isRecent(model: FilterRecyclerModel): Boolean = PreferenceStore.prefs?.getStringSet("RECENT_FILTERS", null)?.contains("${model.originalCategory}_${model.modelName}") ?: false

    /**
     * Renumbers modelId consecutively from start and sets categoryName, in list order, so start
     * 10000 with three items gives 10000, 10001 and 10002. originalCategory is left alone, so the
     * preference keys still match.
     */
    fun assignPositions(start: Int, category: String, list: List<FilterRecyclerModel>?) {
        var position = start
        list?.forEach {
            it.modelId = position++
            it.categoryName = category
        }
    }

    /**
     * Returns two empty lists when ctx is null. Items come back flat in display order, and each
     * CategoryModel marks its slice with startingInd and numberOfModels.
     */
    suspend fun loadSections(ctx: Context?): Pair<ArrayList<CategoryModel>, ArrayList<FilterRecyclerModel>> {
        if (ctx == null) return Pair(ArrayList(), ArrayList())
        val resultSections = ArrayList<CategoryModel>()
        val resultItems = ArrayList<FilterRecyclerModel>()
        val recentItems = ArrayList<FilterRecyclerModel>()
        val favoriteItems = ArrayList<FilterRecyclerModel>()
        // Custom items are scanned for recent and favourite copies before the classic ones, so
        // custom entries come first in those two sections.
        val (customSections, customItems) = loadCustomSections(ctx, recentItems, favoriteItems)
        // Equals customItems.size in both branches, so classic modelIds continue after the custom
        // ones: with 5 custom items the twenty classic items get 5 to 24.
        val startPointForClassic = if (customItems.isEmpty()) 0 else customItems.size
        // Twenty built-in filters, each with a fixed effect, a .jpeg under filesDirPath/cache,
        // version 1 and three false flags.
        val classicItems = arrayListOf(
            FilterRecyclerModel(202, startPointForClassic, "Gray", FilterEffect(FilterType.GRAYSCALE, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/grey.jpeg", 1, false, false, false),
            FilterRecyclerModel(243, startPointForClassic + 1, "Sepia", FilterEffect(FilterType.SEPIA, 50f, 50f, 1f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/sepia.jpeg", 1, false, false, false),
            FilterRecyclerModel(228, startPointForClassic + 2, "Posterize", FilterEffect(FilterType.POSTERIZE, 1f, 50f, 1f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/posterize.jpeg", 1, false, false, false),
            FilterRecyclerModel(198, startPointForClassic + 3, "Gamma", FilterEffect(FilterType.GAMMA, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/gamma.jpeg", 1, false, false, false),
            FilterRecyclerModel(254, startPointForClassic + 4, "Vibrance", FilterEffect(FilterType.VIBRANCE, 1f, 100f, 1f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/vibrance.jpeg", 1, false, false, false),
            FilterRecyclerModel(192, startPointForClassic + 5, "Exposure", FilterEffect(FilterType.EXPOSURE, 52f, 52f, 49f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/exposure.jpeg", 1, false, false, false),
            FilterRecyclerModel(216, startPointForClassic + 6, "Monochrome", FilterEffect(FilterType.MONOCHROME, 50f, 100f, 1f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/monochrome.jpeg", 1, false, false, false),
            FilterRecyclerModel(236, startPointForClassic + 7, "RGB", FilterEffect(FilterType.RGB, 60f, 100f, 60f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/rgb.jpeg", 1, false, false, false),
            FilterRecyclerModel(260, startPointForClassic + 8, "WhiteBalance", FilterEffect(FilterType.WHITE_BALANCE, 40f, 100f, 40f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/whitebalance.jpeg", 1, false, false, false),
            FilterRecyclerModel(255, startPointForClassic + 9, "Vignette", FilterEffect(FilterType.VIGNETTE, 60f, 100f, 60f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/vignette.jpeg", 1, false, false, false),
            FilterRecyclerModel(199, startPointForClassic + 10, "GaussianBlur", FilterEffect(FilterType.GAUSSIAN_BLUR, 100f, 100f, 20f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/GaussianBlur.jpeg", 1, false, false, false),
            FilterRecyclerModel(189, startPointForClassic + 11, "Dilation", FilterEffect(FilterType.DILATION, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/dilation.jpeg", 1, false, false, false),
            FilterRecyclerModel(210, startPointForClassic + 12, "Kuawahara", FilterEffect(FilterType.KUWAHARA, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/kuawahara.jpeg", 1, false, false, false),
            FilterRecyclerModel(244, startPointForClassic + 13, "Sketch", FilterEffect(FilterType.SKETCH, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/sketch.jpeg", 1, false, false, false),
            FilterRecyclerModel(211, startPointForClassic + 14, "Laplacian", FilterEffect(FilterType.LAPLACIAN, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/laplacian.jpeg", 1, false, false, false),
            FilterRecyclerModel(249, startPointForClassic + 15, "Toon", FilterEffect(FilterType.TOON, 5f, 20f, 0f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/toon.jpeg", 1, false, false, false),
            FilterRecyclerModel(204, startPointForClassic + 16, "Haze", FilterEffect(FilterType.HAZE, 70f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/haze.jpeg", 1, false, false, false),
            FilterRecyclerModel(178, startPointForClassic + 17, "ColorBalance", FilterEffect(FilterType.COLOR_BALANCE, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/colorbalance.jpeg", 1, false, false, false),
            FilterRecyclerModel(169, startPointForClassic + 18, "Bilataral", FilterEffect(FilterType.BILATERAL_BLUR, 0f, 30f, 0f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/bilataral.jpeg", 1, false, false, false),
            FilterRecyclerModel(263, startPointForClassic + 19, "ZoomBlur", FilterEffect(FilterType.ZOOM_BLUR, 50f), "Classic", "Classic", null, null, null, "${FilterModuleLoader.filesDirPath}/cache/zoomBlur.jpeg", 1, false, false, false),
        )
        // Copies are taken so that the later renumbering of Recent and Favorite entries leaves the
        // Classic originals' modelId and categoryName unchanged.
        classicItems?.forEach {
            if (isRecent(it)) recentItems.add(it.copy())
            if (isFavorite(it)) favoriteItems.add(it.copy())
        }
        // Holds the number of items already placed in resultItems, which becomes the next
        // section's startingInd.
        var startPoint: Int
        if (recentItems.isNotEmpty()) {
            assignPositions(10000, "Recent", recentItems)
            // Only the copy is marked, so the original item keeps its own showDivider value.
            recentItems[recentItems.size - 1].showDivider = true
            resultItems.addAll(recentItems)
            resultSections.add(CategoryModel(numberOfModels = recentItems.size, startingInd = 0, category_name = "Recent"))
            startPoint = recentItems.size
        } else {
            startPoint = 0
        }
        if (favoriteItems.isNotEmpty()) {
            assignPositions(20000, "Favorite", favoriteItems)
            favoriteItems[favoriteItems.size - 1].showDivider = true
            resultItems.addAll(favoriteItems)
            // With 2 recent items, Favorite starts at 2; adding 3 favourites moves the custom
            // sections up by 5.
            resultSections.add(CategoryModel(numberOfModels = favoriteItems.size, startingInd = startPoint, category_name = "Favorite"))
            startPoint += favoriteItems.size
        }
        if (customItems.isNotEmpty()) {
            resultItems.addAll(customItems)
            // Custom startingInd values were counted from 0 in loadCustomSections, so each is
            // shifted past Recent and Favorite; copy leaves customSections itself unchanged.
            resultSections.addAll(customSections.map { it.copy(startingInd = it.startingInd + startPoint) })
            // The first section is Recent, else Favorite, else the first custom one. Index 0 is
            // always present here, because custom items come only from named categories and each
            // of those added a section.
            resultSections[0].isActive = true
            startPoint += customItems.size
        }
        // Always true for the fixed list of twenty.
        if (classicItems.isNotEmpty()) {
            resultItems.addAll(classicItems)
            resultSections.add(CategoryModel(numberOfModels = classicItems.size, startingInd = startPoint, category_name = "Classic"))
        }
        return Pair(resultSections, resultItems)
    }

    /**
     * Walks the database groups in returned order with startPoint counted from 0; the caller later
     * shifts these startingInd values. As a side effect, recent and favourite copies are appended
     * to the caller's lists.
     */
    suspend fun loadCustomSections(ctx: Context, recentItems: ArrayList<FilterRecyclerModel>, favoriteItems: ArrayList<FilterRecyclerModel>): Pair<ArrayList<CategoryModel>, ArrayList<FilterRecyclerModel>> {
        val resultSections = ArrayList<CategoryModel>()
        val resultItems = ArrayList<FilterRecyclerModel>()
        var startPoint = 0
        val filterDao = FilterDatabase.DatabaseProvider.getDatabase(ctx).getFilterDao()
        val allGroupedFilters = filterDao.getAllFilters()
        allGroupedFilters.forEach { groupedFilters ->
            val section = groupedFilters.category?.let {
                // numberOfModels uses the group's filter count, which equals the items mapped
                // below, since each filter maps to exactly one item.
                CategoryModel(numberOfModels = groupedFilters.filters.size, startingInd = startPoint, category_name = it)
            }
            section?.let { resultSections.add(it) }
            // Items are numbered from startPoint, so with groups of 3 and 4 filters the second
            // group's modelIds run from 3 to 6.
            val tempItems = groupedFilters.mapToRecyclerModels(startPoint)
            tempItems?.forEach {
                if (isRecent(it)) recentItems.add(it.copy())
                if (isFavorite(it)) favoriteItems.add(it.copy())
            }
            // Only a named category gets items, and its last item closes the section
            if (groupedFilters.category != null) tempItems.lastOrNull()?.showDivider = true
            resultItems.addAll(tempItems)
            // A group with a null category maps to no items and adds no section, so startPoint
            // does not move.
            startPoint += tempItems.size
        }
        return Pair(resultSections, resultItems)
    }

    /**
     * Turns every filter of a group into a custom-filter item, using the group's category as both
     * categoryName and originalCategory; a null category gives an empty list.
     */
    private fun Filter.mapToRecyclerModels(startPoint: Int): List<FilterRecyclerModel> {
        val category = category ?: return emptyList()
        var position = startPoint
        return filters.map {
            // For example, filterId 7 and filterName glow give filesDirPath/filters/7.zip and
            // filesDirPath/filters/7/glow.
            val zipPath = "${FilterModuleLoader.filesDirPath}/filters/${it.filterId}.zip"
            val modelPath = "${FilterModuleLoader.filesDirPath}/filters/${it.filterId}/${it.filterName}"
            // Intensity is divided by 100, so 80 gives 0.8; a null intensity gives 1.
            val adjustData = FilterEffect(FilterType.CUSTOM_FILTER, (it.intensity?.div(100f) ?: 1f) * 1f, 1f, 0f, modelPath)
            // showDownloadIcon is set while the zip is absent. isNew needs a version above 1, a
            // stored MX_VERSION_KEY equal to that version, and a mode of 2 or lower;
            // migrateVersionPrefs runs only when those checks pass and must also return true. With
            // prefs missing the stored value reads as 0, so isNew is false.
            FilterRecyclerModel(
                remoteId = it.filterId,
                modelId = position++,
                modelName = it.filterName,
                filter = adjustData,
                categoryName = category,
                originalCategory = category,
                assetPath = it.assetsZip,
                assetLocalLoc = zipPath,
                thumbnail = it.thumbnail,
                thumbnailLocal = null,
                version = it.version,
                isPro = it.isPro && try {
                    // A pro filter stays pro unless filterService reports enabled. A null service
                    // or a null result makes checkNotNull throw IllegalStateException, which is
                    // caught below and treated as pro.
                    !checkNotNull(FilterModuleLoader.filterService?.isEnabled())
                } catch (e: Exception) {
                    true
                },
                showDownloadIcon = !PathUtils.exists(zipPath),
                isNew = it.version > 1 && (PreferenceStore.prefs?.getInt(FilterDatabaseUtils.MX_VERSION_KEY, 1) ?: 0) == it.version && (FilterModuleLoader.filterService?.getMode() ?: 0) <= 2 && FilterDatabaseUtils.migrateVersionPrefs(FilterModuleLoader.filterService?.getMode() ?: 0)
            )
        }
    }
}
