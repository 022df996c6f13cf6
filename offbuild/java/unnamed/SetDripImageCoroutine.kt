package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.setDripImage(drawableId: EffectConfigModel?) {
    // Any exception is swallowed, including the one from drawableId!! when it is null. item may
    // already be updated by then.
    try {
        item = drawableId
        val imgPath = "${AppSettings.baseDir}/${drawableId?.drawable}"
        val completeImagePath = AppUtils.resolveImagePath(imgPath) ?: return
        viewFilterPath = completeImagePath
        _renderedBitmap.value = BitmapFactory.decodeFile(completeImagePath)
        applyFliter(drawableId!!, true, false)

    } catch (e: Exception) {
    }
}
