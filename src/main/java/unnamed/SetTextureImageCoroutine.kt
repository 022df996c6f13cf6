package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Suspend block of setTextureImageFromFilePath(): replaces the texture bitmap
 * with the one decoded from the file.
 */
class SetTextureImageCoroutine(
    val state: MosaicDrawModel,
    val viewModel: MosaicDrawViewModel
) {
    suspend fun invoke(): Bitmap? {
        // Recycles the old bitmap before decoding, so nothing may draw it afterwards.
        viewModel.sourceBitmap?.recycle()
        val imgPath = RectUtil.filesPath + "/" + state.imgPath
        // decodeFile returns null for a missing or undecodable file, leaving sourceBitmap null.
        val bitmap = BitmapFactory.decodeFile(imgPath)
        viewModel.sourceBitmap = bitmap
        return bitmap
    }
}
