/*
 * Handles a tap on a drip sticker. It decides whether the item is locked, publishes that to the
 * view model and selects the item. It applies the effect at once only when the item is unlocked,
 * and always stores a runnable that applies it later.
 */
package unnamed

import android.view.View

class StickerClickListener(private val fragment: DripEffectFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val effectConfig = item as EffectConfigModel
        fragment.recordImpression(effectConfig.type, effectConfig)
        val isProItem = if (effectConfig.pro) {
            var isPurchased = false
            try {
                // When engine is null, !! throws and the empty catch absorbs it, so the item
                // counts as not purchased.
                isPurchased = EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
            }
            if (!isPurchased) {
                val name = effectConfig.name!!
                val engine = EffectModuleLoader.engine
                // An unpurchased pro item stays locked unless the engine holds a value for its
                // name under drip__sticker. With no engine it stays locked.
                engine == null || !engine.hasValue("drip__sticker", name)
            } else {
                false
            }
        } else {
            false
        }
        fragment.isBitmapReady = isProItem
        fragment.viewModel.proLockState.value = fragment.isBitmapReady
        fragment.selectedEffectId = effectConfig.thumbnail ?: ""
        fragment.updateEmptyStateVisibility()
        fragment.viewModel.onItemSelected(effectConfig.name, "stickers")
        if (!fragment.isBitmapReady) {
            fragment.viewModel.applyEffect(effectConfig)
        }
        fragment.pendingRunnable = Runnable {
            fragment.viewModel.applyEffect(effectConfig)
            fragment.refreshState()
        }
    }

}
