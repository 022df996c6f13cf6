package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

internal class DownloadFailedCallback(private val viewModel: NeonEffectViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // The cancelled flag is set even if no model matches p1.
        viewModel.isCancelled.value = true
        val modelsState = viewModel.modelsState
        val modelsValue = modelsState.value
        modelsValue?.let {
            for (r in it) {
                // The failed model goes back to selected and stops downloading.
                if (r.id == p1.toInt()) {
                    r.selected = true
                    r.downloading = false
                }
            }
            modelsState.value = it
        }
    }
}
