package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

/**
 *  Looks up the shape file by name under [EffectModuleLoader.authKey],
 *  decodes it, and sets it on the view model's mask state.
 */
internal class SetCutoutShapeBitmapJob(
    private val shapeFileName: String,
    private val model: CutoutViewModel
) {
    fun run() {
        // Any exception while resolving or decoding yields null, so the flow gets null instead of
        // the job failing.
        val result = try {
            BitmapFactory.decodeFile(
                AppUtils.resolveImagePath(
                    EffectModuleLoader.authKey + "/" + shapeFileName
                )
            )
        } catch (e: Exception) {
            null
        }
        // The log shows the requested path and the decoded result, which is null on failure.
        Log.d("CutoutViewModel", "setShapeBitmap: ${EffectModuleLoader.authKey}/$shapeFileName $result")
        model.shapeBitmapFlow.value = result
    }
}
