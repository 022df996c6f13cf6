package unnamed

import android.graphics.Bitmap

class ImageEditorViewModel : pc4() {

    val originalBitmap = ul2<Bitmap?>()

    val resultBitmap = ul2<Bitmap?>()

    val isProcessing = ul2<Boolean>()

    /**
     * Only isEnabled is given an initial value, false; the other holders are created without one.
     */
    val isEnabled = ul2(false)
}
