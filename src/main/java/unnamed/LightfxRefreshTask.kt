package unnamed

import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Light fx screen, after a plan change: reads the light fx lists again, so that each item's pro
 * lock follows the new plan (LightfxResponse.toItem asks the app host). loadEffects sets its
 * values directly, so it runs on the main thread.
 */
class LightfxRefreshTask(val viewModel: LightfxImageViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.loadEffects()
        }
    }
}
