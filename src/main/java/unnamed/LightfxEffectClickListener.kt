package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Light fx screen, a tap on a light fx: a downloaded one is applied at once (selectedEffect, which
 * SelectedEffectObserver shows over the photo); otherwise its image is downloaded to its label's
 * path first and applied when it arrives, if it is still the tapped one.
 */
class LightfxEffectClickListener(private val fragment: LightfxImageFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val effect = item as MenuItemModel
        val viewModel = fragment.getViewModel()
        viewModel.selectedEffectName = effect.subtitle ?: ""
        fragment.currentTag = effect.subtitle ?: ""
        val path = "${EffectModuleLoader.authKey}/${effect.label}"
        if (AppUtils.resolveImagePath(path) != null) {
            viewModel.selectedEffect.value = effect
            return
        }
        viewModel.updateSubEffect(effect, false, true)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            EffectModuleLoader.engine?.download(effect.iconUrl.toString(), path, effect.id.toString(), {
                viewModel.updateSubEffect(effect, false, false)
                if (viewModel.selectedEffectName == effect.subtitle) viewModel.selectedEffect.value = effect
            }, { viewModel.updateSubEffect(effect, false, false) }, { })
        }
    }
}
