/*
 * Applies a chosen drip background. It records the choice on the view model, resolves the image
 * file under the module's auth key folder, decodes it into backgroundBitmap and marks the item
 * selected.
 */
package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

class DripBackgroundCoroutine(private val background: EffectConfigModel?, private val viewModel: DripEffectViewModel)  {
    operator fun invoke() {
        // Any exception is swallowed, so fields set before the failing step keep their new values.
        try {
            viewModel.selectedBackground = background
            // A null resolved path returns early, after selectedBackground is set but before the
            // path and bitmap change.
            val resolved = AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/${background?.drawable}") ?: return
            viewModel.backgroundPath = resolved
            val bitmap = BitmapFactory.decodeFile(resolved)
            viewModel.backgroundBitmap.setValue(bitmap)
            viewModel.updateSelection(background!!, true, false)
        } catch (ignored: Exception) {
        }
    }
}
