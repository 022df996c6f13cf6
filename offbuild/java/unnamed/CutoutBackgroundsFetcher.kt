package unnamed

class CutoutBackgroundsFetcher(
    private val dataSource: CutoutRepositoryHolder,
    params: UseCaseParams,
) : BaseUseCase<Unit, List<CutoutBackground>>(params) {
    suspend fun loadCutoutBackgrounds(): SafeResults<NeonEffectsResult> {
        // The cast throws unless the repository's source is a CutoutBackgroundsSource.
        val response = (dataSource.repository.source as CutoutBackgroundsSource).getBackgroundGroups()
        var startId = 0
        val category = arrayListOf<EffectCategoryModel>()
        val list = arrayListOf<CutoutBackground>()

        response.forEach {
            category.add(it.createRequest(startId))
            // Running offset: groups of 3 and 5 effects start their categories at 0 and 3.
            startId += it.getEffects().size
            list.addAll(it.toEffectItems())
        }

        return SafeResults.wrap(NeonEffectsResult(category, list))
    }
}
