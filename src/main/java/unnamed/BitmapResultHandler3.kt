/*
 * Callback that posts a bitmap, which may be null, to the drip view model's resultBitmap; because
 * it uses postValue, it can run off the main thread.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

class BitmapResultHandler3(private val viewModel: DripEffectViewModel) :
    Function1<Bitmap?, Unit> {

    override fun invoke(bitmap: Bitmap?) {
        viewModel.resultBitmap.postValue(bitmap)
    }
}
