package unnamed

/**
 * Returns the items stored after fetchHomeAssets returns; a tapped asset becomes selectedDetail.
 */
class AssetFetchCoroutine(private val viewModel: EffectsViewModel) : suspend () -> List<RemoteModel> {
    override suspend fun invoke(): List<RemoteModel> {
        val repository = ItemListStore()
        val dataSource = DataSource2(repository)
        dataSource.fetchHomeAssets { viewModel.selectedDetail.value = it }
        return repository.items
    }
}
