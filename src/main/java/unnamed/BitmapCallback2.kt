/*
 * Interface for receiving a cropped bitmap with its ImageProcessor, reset events, and two
 * set-based selection changes.
 */
package unnamed

import android.graphics.Bitmap
import java.util.LinkedHashSet

interface BitmapCallback2 {
    fun onBitmapReady(croppedBitmap: Bitmap, name: ImageProcessor)

    fun onReset()

    fun onSelectionChanged(resultLastSelections: LinkedHashSet<*>, filterConfigs: LinkedHashSet<DeepLinkResolver>)
}
