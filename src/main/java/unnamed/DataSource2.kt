/*
 * Loads home-screen assets and banners for a ListCallback. Each call chooses its source from a
 * stored version check. When no new version is flagged for that key, rows come from the local
 * photo database. Otherwise the remote data service is asked to fill the same callback.
 */
package unnamed

class DataSource2(private val callBack : ListCallback){
    suspend fun fetchHomeAssets(onItemClicked : (AssetRemoteModel) -> Unit) {
        TagPreferenceHelper.getInstance()
        if (!TagPreferenceHelper.hasNewVersion("HOMESCREEN_ASSETS_LOCAL_VERSION")) {
            val db = PhotoEditorDatabaseHolder()
            val itemList = ArrayList(db.database.photoDao().getAllModels())
            itemList.forEach {
                (it.features as MutableList<AssetRemoteModel>).shuffle()
                it.features.forEach {asset ->
                    asset.onSelectItem = onItemClicked
                }
            }
            callBack.onItemsLoaded(itemList)
        } else {
            ServerUtils.getRemoteDataService().generateRemoteFeatures(callBack,onItemClicked)
        }
    }

    suspend fun fetchBannerItems() {
        TagPreferenceHelper.getInstance()
        if (!TagPreferenceHelper.hasNewVersion("HOMESCREEN_BANNER_LOCAL_VERSION")) {
            val db = PhotoEditorDatabaseHolder()
            val bannerItems = db.database.photoDao().getBannerItems()
            // Banner rows from the database are delivered through onSelectionChanged rather than
            // onItemsLoaded.
            callBack.onSelectionChanged(bannerItems)
        } else {
            ServerUtils.getRemoteDataService().generateRemoteBanners(callBack)
        }
    }
}
