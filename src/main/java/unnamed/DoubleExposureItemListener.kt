package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Handles taps on the double exposure screen's blend images: the image is selected; when its file
 * is there it is applied (setItemSelected), otherwise it is downloaded first. A pro image the user
 * has not unlocked under "double_exposure_" locks the screen's save.
 */
class DoubleExposureItemListener(private val fragment: DoubleExposureFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val model = item as BlendModel
        val viewModel = fragment.viewModel
        viewModel.selectedItem = model
        viewModel.selectedOption.value = model
        fragment.thumbUri = model.thumbnail.orEmpty()
        val store = DEModuleLoader.authKeyStore
        viewModel.locked.value = model.isPro && (store == null || !(store.isEnabled() || store.hasValue("double_exposure_", "blend")))
        if (File(DEModuleLoader.authKey + "/" + model.imgPath).exists()) {
            viewModel.setItemSelected(model.modelId, true)
        } else {
            model.isDownloading = true
            viewModel.layers.value = viewModel.layers.value
            // assetPath is the image's URL, imgPath its file under the packs' root.
            fragment.lifecycleScope.launch {
                store?.download(
                    model.assetPath,
                    DEModuleLoader.authKey + "/" + model.imgPath,
                    model.modelId.toString(),
                    { viewModel.setItemSelected(model.modelId, true) },
                    { viewModel.setItemSelected(model.modelId, false) },
                    { }
                )
            }
        }
        fragment.animateVisibility()
    }
}
