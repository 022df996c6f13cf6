/*
 * Renders each filter item's thumbnail from one source bitmap and saves it. Each saved item is
 * reported through onItemReady with a running index. Setting stopSignal skips the processing but
 * still reports items. Failures from an item are swallowed and that item goes unreported, except
 * coroutine cancellation.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.b
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class GlitchFilterCacheGenerator(
    private val sourceBitmap: Bitmap,
    private val context: Context,
    private val items: ArrayList<FilterRecyclerModel>,
    private val stopSignal: StopFlag,
    private val onItemReady: (Int, FilterRecyclerModel, Boolean) -> Unit
) {
    suspend fun generate() {
        // One filter object from b(context) is reused for every item.
        val cachedFilter = b(context)
        var completedCount = 0

        items.forEach { item ->
            try {
                // When the flag is set, the item is reported without being processed
                val success = stopSignal.stopped ||
                        BitmapSaver.processAndSave(
                            context = context,
                            filterType = item.filter,
                            originalBitmap = sourceBitmap,
                            savePath = item.thumbnailLocal,
                            gpuImage = cachedFilter
                        )

                if (success) {
                    // Only the first ten reports are spaced 100 ms apart, and later ones go out at
                    // once.
                    if (completedCount < 10) delay(100)
                    try {
                        // Indexes count successful reports only, so after a failed item the next
                        // success still gets the next free number: 0, 1, 2, and so on.
                        onItemReady(completedCount++, item, true)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation stops the loop, while other exceptions only skip
                // the item.
                throw e
            } catch (e: Exception) {
            }
        }
    }
}
