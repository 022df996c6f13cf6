package unnamed

import com.welvaria.photoeditor.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The start-time sync that initRemoteData launches in the main view model's scope: the effect lists
 * whose server timestamp changed are fetched into EffectDatabase, then the double exposure blend
 * list into its database. A failing step does not stop the next one.
 */
class ViewModelInitBlock(private val viewModel: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.primaryRepository.execute()
        } catch (e: Exception) {
        }
        try {
            viewModel.secondaryRepository.fetchCategories()
        } catch (e: Exception) {
        }
    }
}
