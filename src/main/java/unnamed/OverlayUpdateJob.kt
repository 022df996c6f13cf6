package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the overlay screen's selected layer: its texture (label is its path under the packs'
 * root, e.g. overlay/12) is decoded off the main thread and published as resultBitmap, which the
 * blend view draws over the photo. A missing file changes nothing.
 */
class OverlayUpdateJob(private val viewModel: OverlayImageViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val layer = viewModel.selectedLayer ?: return
        val bitmap = withContext(Dispatchers.IO) {
            AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/${layer.label}")?.let { BitmapFactory.decodeFile(it) }
        } ?: return
        viewModel.selectedModel = layer
        viewModel.resultBitmap.value = bitmap
    }
}
