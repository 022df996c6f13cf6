package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

fun DripEffectViewModel.onDownloadFailed(resourceKey: String) {
    this@onDownloadFailed.let { viewModel ->
        viewModel.downloadFailed.value = true
        // The key has the form "<type>_<id>".
        val type = resourceKey.substring(0, resourceKey.indexOf('_')).trim().toString()
        val urlKey = resourceKey.substring(resourceKey.indexOf('_') + 1).trim().toString()

        // 1 = drip, 2 = background, 3 = sticker
        val effectType = if (type == "drip") 1
        else if (type == "bg") 2
        else 3

        var effectList: List<EffectConfigModel>? = when (effectType) {
            1 -> viewModel.dripEffects.value
            2 -> viewModel.backgroundEffects.value
            else -> viewModel.stickerEffects.value
        }

        // Unlike completion, the failed item is marked selected and enabled flags are not touched.
        // Reassigning the list notifies observers.
        effectList?.let { list ->
            for (i in list) {
                if (i.id == urlKey.toInt()) {
                    i.locked = false
                    i.selected = true
                }
            }

            when (effectType) {
                1 -> {
                    viewModel.dripEffects.value = list
                }
                2 -> {
                    viewModel.backgroundEffects.value = list
                }
                else -> {
                    viewModel.stickerEffects.value = list
                }
            }
        }
    }
}
