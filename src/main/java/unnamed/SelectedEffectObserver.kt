package unnamed

import android.graphics.BitmapFactory
import androidx.lifecycle.Observer

/**
 * Light fx screen: when a light fx is selected its image (label is its unpacked folder, e.g.
 * lightfx/7) is decoded and published as the view model's preview bitmap, which the blend view
 * then shows over the photo; the tools panel opens.
 */
class SelectedEffectObserver(private val fragment: LightfxImageFragment) : Observer<MenuItemModel?> {
    override fun onChanged(value: MenuItemModel?) {
        val item = value ?: return
        val viewModel = fragment.getViewModel()
        val path = AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/${item.label}") ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        viewModel.selectedItem = item
        viewModel.selectedTitle.value = item.subtitle ?: ""
        viewModel.hasChanges.value = true
        viewModel.previewBitmap.value = bitmap
        viewModel.isToolsPanelVisible.value = true
        fragment.selectedEffects.add(item.id)
        if (fragment.isBindingReady) {
            fragment.updateToolbarVisibility()
        }
    }
}
