/*
 * Download-failure handler: raises downloadFailed, then unlocks the item with the key's id in the
 * list named by the key's prefix and sets its selected flag. It leaves enabled untouched and
 * republishes the list.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

fun DripEffectViewModel.onDownloadFailed(resourceKey: String) {
    this@onDownloadFailed.let { viewModel ->
        viewModel.downloadFailed.value = true
        // The key has the form "<type>_<id>".
        val type = resourceKey.substring(0, resourceKey.indexOf('_')).trim().toString()
        // Parsing matches onDownloadComplete: "drip_3" gives type "drip" and id 3, and a key
        // without an underscore throws.
        val urlKey = resourceKey.substring(resourceKey.indexOf('_') + 1).trim().toString()

        // 1 = drip, 2 = background, 3 = sticker
        val effectType = if (type == "drip") 1
        else if (type == "bg") 2
        else 3

        var effectList: List<EffectConfigModel>? = when (effectType) {
            1 -> viewModel.dripItems.value
            2 -> viewModel.backgroundItems.value
            else -> viewModel.stickerItems.value
        }

        effectList?.let { list ->
            for (i in list) {
                if (i.id == urlKey.toInt()) {
                    i.locked = false
                    // Success sets selected false; failure sets it true.
                    i.selected = true
                }
            }

            when (effectType) {
                1 -> {
                    viewModel.dripItems.value = list
                }
                2 -> {
                    viewModel.backgroundItems.value = list
                }
                else -> {
                    viewModel.stickerItems.value = list
                }
            }
        }
    }
}
