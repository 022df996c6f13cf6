package unnamed

class DataSource2(private val callBack : ItemsListener){
    suspend fun fetchHomeAssets(onItemClicked : AssetSelectReference) {
        // Creates the shared helper on first use so hasNewVersion() has an instance to read.
        if(TagPreferenceHelper.getInstance() == null) TagPreferenceHelper.setInstance(TagPreferenceHelper())
        // With no newer version the local database is served; otherwise data comes from the
        // server. Results always go through callBack, not a return value.
        if (!TagPreferenceHelper.hasNewVersion("HOMESCREEN_ASSETS_LOCAL_VERSION")) {
            val db = PhotoEditorDatabaseHolder()
            val itemList = db.database.remoteDao().getAllModels() as ArrayList<RemoteModel>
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
        if(TagPreferenceHelper.getInstance() == null) TagPreferenceHelper.setInstance(TagPreferenceHelper())
        if (!TagPreferenceHelper.hasNewVersion("HOMESCREEN_BANNER_LOCAL_VERSION")) {
            val db = PhotoEditorDatabaseHolder()
            val bannerItems = db.database.remoteDao().bannerItems
            callBack.onSelectionChanged(bannerItems)
        } else {
            ServerUtils.getRemoteDataService().generateRemoteBanners(callBack)
        }
    }
}
