package unnamed

/**
 * Returns the items stored after fetchHomeAssets returns; onSelectAsset is passed as its callback.
 */
suspend fun fetchAssetData(viewModel: HomeScreenViewModel): ArrayList<AssetRemoteModel> {
    val repository = ItemListStore()
    val dataSource = AssetDataSource(repository)
    dataSource.fetchHomeAssets(viewModel::onSelectAsset)
    return repository.items
}
