/*
 * Suspending wrapper that reloads the sticker view's bitmap from path and returns that call's
 * result.
 */
package unnamed

import com.draranor.feature_sticker.view.StickerView

suspend fun StickerView.AddBitImageCoroutine(path: String) =
    this@AddBitImageCoroutine.let {
        this@AddBitImageCoroutine.reloadBitmap(path)
    }
