/*
 * Downloads an overlay effect through the effect engine and updates OverlayImageViewModel's layers
 * from the callbacks; nothing runs when no engine is set. The completion callback hides the
 * matching layer and expands only the selected layer. When the downloaded id is the selected
 * layer's, it also launches OverlayUpdateJob. The second callback enables blending and shows the
 * matching layer again.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OverlayEffectDownloadCoroutine(
    private val item: MenuItemModel,
    private val path: String?,
    private val viewModel: OverlayImageViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        EffectModuleLoader.engine?.download(
            item.iconUrl.toString(),
            path ?: "",
            item.id.toString(),
            { modelId: String ->
                val layers = viewModel.layers.value
                if (layers != null) {
                    layers.forEach { item ->
                        if (item.id == modelId.toInt()) {
                            item.enabled = false
                            item.visible = false
                        }
                        // Applies to every layer, so expanding the selected one collapses all the
                        // others.
                        item.expanded = viewModel.selectedLayer?.id == item.id
                    }

                    // Writes the same list back so that observers of layers see the changed flags.
                    viewModel.layers.value = layers

                    val selectedLayer = viewModel.selectedLayer
                    // modelId must be numeric, since toInt throws otherwise.
                    if (selectedLayer != null && modelId.toInt() == selectedLayer.id) {
                        // Apply the downloaded effect to the selected layer
                        viewModel.viewModelScope.launch { OverlayUpdateJob(viewModel)() }
                    }
                }
            },
            { modelId: String ->
                viewModel.isBlendEnabled.value = true
                val layers = viewModel.layers.value
                if (layers != null) {
                    layers.forEach { item ->
                        if (item.id == modelId.toInt()) {
                            item.enabled = false
                            item.visible = true // Set visible on failure
                        }
                    }
                    viewModel.layers.value = layers
                }
            },
            { _: Int -> } // Progress is not shown
        )
    }
}
