/*
 * Runs when the download engine reports a finished file. The model whose id equals the numeric
 * fileId has its selected and downloading flags cleared once FileCheck passes. If that model is
 * also the selected one, it is marked downloaded and applied as the neon effect on an IO
 * coroutine. Other models, except the selected one, are marked not downloaded.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A non-numeric fileId makes toInt throw NumberFormatException.
 */
internal class DownloadCompleteCallback(private val viewModel: NeonEffectViewModel) : Function1<String, Unit> {
    override fun invoke(fileId: String) {
        val modelsState = viewModel.modelsState
        var modelsValue = modelsState.value
        modelsValue?.let {
            for (r in it) {
                val rId = r.id
                if (rId == fileId.toInt()) {
                    val selectedModel = viewModel.selectedModel
                    val fileLocation = "${EffectModuleLoader.authKey}/${r.location}"
                    // Drops the text from the last dot onward, so authKey/a/neon.zip becomes
                    // authKey/a/neon; if the path has no dot at all, substring throws.
                    val outputPath = fileLocation.substring(0, fileLocation.lastIndexOf('.'))
                    val validationSuccess = FileCheck(fileLocation, outputPath).exists()
                    if (validationSuccess) {
                        r.selected = false
                        r.downloading = false
                    }
                    if (validationSuccess && selectedModel?.id == rId) {
                        viewModel.ioCoroutine({}) { viewModel.setNeonEffect(selectedModel) }
                        r.downloaded = true
                    }
                } else if (viewModel.selectedModel?.id != rId) {
                    r.downloaded = false
                }
            }
            modelsState.value = it
        }
    }
}
