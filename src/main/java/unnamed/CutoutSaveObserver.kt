package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

/**
 * The main-thread end of the cutout screen's save: the composed bitmap becomes backgroundBitmap, which
 * the screen hands to the editor. A null result changes nothing.
 */
class CutoutSaveObserver(private val viewModel: CutoutViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        (result as Bitmap?)?.let { viewModel.backgroundBitmap.value = it }
    }
}
