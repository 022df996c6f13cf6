package unnamed

import android.content.Context
import android.graphics.Bitmap

class ParseBitmapFromUriCoroutine(
    private val context: Context?,
    private val stringUri: String?,
    private val editViewModel: EditImageViewModel
) {
    /**
     * Returns null and posts nothing if context or uri is missing. Otherwise both values are
     * posted before decoding starts, and the result is the decoded size limit and the bitmap.
     */
    fun run(): Pair<Int, Bitmap?>? {
        context?.let { ctx ->
            stringUri?.let { uriStr ->
                editViewModel.isExporting.postValue(false)
                editViewModel.imagePath.postValue(uriStr)
                return BitmapUtils.decodeUriWithRotation(1920, ctx, uriStr)
            }
        }
        return null
    }
}
