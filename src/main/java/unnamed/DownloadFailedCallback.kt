/*
 * Runs when the engine reports a failed download: it sets the view model's isCancelled, marks the
 * model whose id equals the numeric fileId as selected and not downloading, and writes the list
 * back to modelsState.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

internal class DownloadFailedCallback(private val viewModel: NeonEffectViewModel) : Function1<String, Unit> {
    override fun invoke(fileId: String) {
        // The cancelled flag is set even if no model matches fileId.
        viewModel.isCancelled.value = true
        val modelsState = viewModel.modelsState
        val modelsValue = modelsState.value
        modelsValue?.let {
            for (r in it) {
                if (r.id == fileId.toInt()) {
                    r.selected = true
                    r.downloading = false
                }
            }
            modelsState.value = it
        }
    }
}
