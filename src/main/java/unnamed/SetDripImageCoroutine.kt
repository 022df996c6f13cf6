package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.setDripImage(drawableId: EffectConfigModel?) {
    // Any exception is swallowed, including the one from drawableId!! when it is null. dripImage
    // may already be updated by then.
    try {
        dripImage = drawableId
        val imgPath = "${EffectModuleLoader.authKey}/${drawableId?.drawable}"
        val completeImagePath = AppUtils.resolveImagePath(imgPath) ?: return
        imagePath = completeImagePath
        dripStyleBitmap.value = BitmapFactory.decodeFile(completeImagePath)
        updateSelection(drawableId!!, true, false)

    } catch (e: Exception) {
    }
}
