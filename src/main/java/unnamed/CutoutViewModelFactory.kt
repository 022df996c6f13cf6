package unnamed

import com.draranor.feature_effect.data.local.EffectDatabase

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the cutout screen's view model with its three use cases, which read the effect database:
 * cutout backgrounds, smart backgrounds (background effects) and shapes.
 */
class CutoutViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val source = ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao()))
        return CutoutViewModel(
            OverlayEffectsLoader(source, Dispatchers.IO),
            FontRepository(source, Dispatchers.IO),
            CutoutShapesLoader(source, Dispatchers.IO)
        ) as T
    }
}
