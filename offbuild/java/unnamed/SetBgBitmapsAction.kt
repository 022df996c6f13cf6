/*
 * Loads two background images from paths under EffectModuleLoader.authKey and hands them to the
 * view model, together with those prefixed paths.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel

class SetBgBitmapsAction(
    private val firstPath: String,
    private val secondPath: String,
    private val viewModel: BGEffectViewModel
) {
    suspend fun invoke() {
        var firstBgBitmap: Bitmap? = null
        var secondBgBitmap: Bitmap? = null

        // Each decode has its own guard, so a failure leaves only that bitmap null while the other
        // still loads; decodeFile itself returns null for files it cannot decode.
        try {
            val path = "${EffectModuleLoader.authKey}/$firstPath"
            firstBgBitmap = BitmapFactory.decodeFile(
                AppUtils.resolveImagePath(path)
            )
        } catch (e: Exception) {
        }

        try {
            val path = "${EffectModuleLoader.authKey}/$secondPath"
            secondBgBitmap = BitmapFactory.decodeFile(
                AppUtils.resolveImagePath(path)
            )
        } catch (e: Exception) {
        }
        viewModel.bitmapPairState.value = Pair(firstBgBitmap, secondBgBitmap)
        // The stored paths keep the authKey prefix but not the resolveImagePath result.
        viewModel.pathPair = Pair(
            "${EffectModuleLoader.authKey}/$firstPath",
            "${EffectModuleLoader.authKey}/$secondPath"
        )
    }
}
