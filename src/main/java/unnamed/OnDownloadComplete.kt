/*
 * Download-success handler: parses the resource key and unlocks the finished effect in the
 * matching list. It marks only the current effect enabled and republishes the list. When the
 * finished effect is the current one, it applies that effect in a new coroutine.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import kotlinx.coroutines.CoroutineStart
import com.draranor.feature_effect.domain.usecase.DripOverlayCoroutine
import kotlinx.coroutines.launch

fun DripEffectViewModel.onDownloadComplete(resourceKey: String) {
    this@onDownloadComplete.let { viewModel ->
        // The key has the form "<type>_<id>".
        val type = resourceKey.substring(0, resourceKey.indexOf('_')).trim().toString()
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
                    i.selected = false
                }
                // Runs for every item, so enabled ends true only for the item whose id equals the
                // current effect's; a null current effect clears them all.
                i.enabled = viewModel.currentEffect?.id == i.id
            }

            when (effectType) {
                1 -> {
                    // Assigning the same list that was changed in place re-emits it to observers.
                    viewModel.dripItems.value = list
                        if (urlKey.toInt() == viewModel.currentEffect?.id) {
                            // currentEffect is read again inside the coroutine, so it must still
                            // be non-null when that runs.
                            ShapeMath.createScope().launch { viewModel.applyStyleEffect(viewModel.currentEffect!!, true, false) }
                        }
                }
                2 -> {
                    viewModel.backgroundItems.value = list
                        if (urlKey.toInt() == viewModel.currentEffect?.id) {
                            ShapeMath.createScope().launch { viewModel.applyBgEffect(viewModel.currentEffect!!, true, false) }
                        }
                }
                else -> {
                    viewModel.stickerItems.value = list
                        if (urlKey.toInt() == viewModel.currentEffect?.id) {
                            ShapeMath.createScope().launch { DripOverlayCoroutine(viewModel.currentEffect, viewModel)() }
                        }
                }
            }
        }
    }
}
