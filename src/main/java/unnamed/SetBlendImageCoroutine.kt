package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

fun DoubleExposureViewModel.setBlendImage(item: BlendModel) {
    // A failed decode leaves the preview null instead of throwing; the item is stored either way.
    // Posted: this runs as the work of ioThenMain, on the IO dispatcher.
    this.previewBitmap.postValue(try {
        val imagePath = AppUtils.resolveImagePath(
            DEModuleLoader.authKey + "/" + item.imgPath
        )
        BitmapFactory.decodeFile(imagePath)
    } catch (e: Exception) {
        null
    })
    this.pendingItem = item

    this.sourceName = DEModuleLoader.authKey + "/" + item.imgPath
}
