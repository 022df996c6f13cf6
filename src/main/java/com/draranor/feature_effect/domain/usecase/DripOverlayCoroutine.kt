package com.draranor.feature_effect.domain.usecase

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import unnamed.AppUtils
import unnamed.EffectConfigModel
import unnamed.EffectModuleLoader

/**
 * Sets a drip sticker: its image is decoded from the downloaded file and published as the
 * sticker bitmap, and the item is marked applied. A missing file leaves everything as it was.
 */
class DripOverlayCoroutine(private val sticker: EffectConfigModel?, private val viewModel: DripEffectViewModel) {
    operator fun invoke() {
        try {
            val resolved = AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/${sticker?.drawable}") ?: return
            viewModel.stickerBitmap.setValue(BitmapFactory.decodeFile(resolved))
            viewModel.updateSelection(sticker!!, true, false)
        } catch (ignored: Exception) {
        }
    }
}
