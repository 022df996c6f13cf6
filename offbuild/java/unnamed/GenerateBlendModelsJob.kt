/*
 * Calls the repository's fetchAndMerge and, only on Result.Success, publishes its blend models to
 * layers; other results leave layers unchanged.
 */
package unnamed

import android.util.Log
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

suspend fun DoubleExposureViewModel.generateBlendModels() {
    Log.d("TAG", "generateBlendModels: ")
    val result = repository.fetchAndMerge() // returns Result
    if (result is Result.Success) {
        val models = result.value.blendModels
        layers.value = models
    }
}
