/*
 * Data model for one filter entry in a list, with ids, names, asset and thumbnail locations, and
 * download and selection flags.
 */
package unnamed

// Represents item of recyclerView
data class FilterRecyclerModel
    /**
     * remoteId is nullable but is forced with !! for ImageOptions, so a null value throws at
     * construction.
     */
    constructor(
        val remoteId: Int?,
        var modelId: Int?,
        val modelName: String?,
        val filter: FilterEffect,
        var categoryName: String?,
        val originalCategory: String?,
        val assetPath: String?,
        val assetLocalLoc: String?,
        val thumbnail: String?,
        val thumbnailLocal: String?,
        val version: Int,
        var active: Boolean = false,
        var isPro: Boolean,
        var showDownloadIcon: Boolean = true,
        var downloading: Boolean = false,
        val isNew: Boolean = false,
        var showDivider: Boolean = false,
        val canExplore: Boolean = true)
    : ImageOptions(remoteId!!) {

    // copy() is shallow, so the duplicate shares the same filter instance.
    fun duplicate(): FilterRecyclerModel = copy()
}
