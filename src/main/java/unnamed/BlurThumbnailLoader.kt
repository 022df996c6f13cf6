/*
 * Loads numbered background thumbnails from filesDir/cache/BgThumbnails as BlurInfoModel entries,
 * stores the list in the view model and posts it to itemsLive.
 */
package unnamed

import android.graphics.BitmapFactory
import java.io.File

class BlurThumbnailLoader(private val viewModel: ListViewModel) {

    fun load() {
        val thumbnailDir = File(viewModel.getApplication<android.app.Application>().filesDir.toString() + "/cache/BgThumbnails")
        val files = thumbnailDir.listFiles()
        val bitmaps = arrayListOf<BlurInfoModel>()

        // Only the file count is used: index i reads bg_{i+1}.JPEG, so three files try bg_1 to
        // bg_3; a missing folder makes listFiles null and an empty list is posted.
        files?.forEachIndexed { index, _ ->
            val filePath = File(thumbnailDir, "/bg_${index + 1}.JPEG")
            var bitmap = BitmapFactory.decodeFile(filePath.toString())

            if (bitmap != null) {
                bitmaps.add(BlurInfoModel(idx = index, imgBitMap = bitmap))
            } else {
                // A missing or undecodable numbered file falls back to the canvas image under the
                // same index; if that also fails the index is skipped, leaving a gap in idx.
                val canvasFile = File(thumbnailDir, "canvasbg_canvas.JPEG")
                if (canvasFile.exists()) {
                    bitmap = BitmapFactory.decodeFile("$thumbnailDir/canvasbg_canvas.JPEG")
                    if (bitmap != null) {
                        bitmaps.add(BlurInfoModel(idx = index, imgBitMap = bitmap))
                    }
                }
            }
        }

        viewModel.items = bitmaps
        viewModel.itemsLive.postValue(bitmaps)
    }
}
