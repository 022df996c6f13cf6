package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the double exposure screen's view model with its blend image use case.
 */
class DoubleExposureViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DoubleExposureViewModel(GetBlendModelsUseCase(NetworkEffectsRepository(application), Dispatchers.IO)) as T
}
