/*
 * Pixelates the view model's original bitmap into square blocks, each filled with its top-left
 * pixel's colour, and publishes the result as the blur bitmap. originalBitmap must hold a bitmap
 * when this runs, or the !! calls throw.
 */
package unnamed

import android.graphics.Bitmap

class MosaicBitmapCoroutine(private val viewModel: MosaicDrawViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {

        val width = viewModel.originalBitmap.value!!.getWidth()
        val height = viewModel.originalBitmap.value!!.getHeight()
        val pixels = IntArray(width * height)

        viewModel.originalBitmap.value!!.getPixels(pixels, 0, width, 0, 0, width, height)
        // A width of 1000 gives 30, so blocks are 1000 / 30 = 33 pixels. A width under 34 gives 0,
        // so one block spans the full width.
        val blockSize = (width * 0.03f).toInt().let {
            if (it == 0) width else width / it
        }

        var y = 0
        while (y < height) {
            var x = 0
            while (x < width) {
                val color = pixels[(y * width) + x]
                for (dy in 0..<blockSize) {
                    for (dx in 0..<blockSize) {
                        val pos = (x + dx) + ((y + dy) * width)
                        // Skips pixels past the right edge so a block does not wrap into the next
                        // row; the pos check clips the bottom rows.
                        if (x + dx >= width || pos >= pixels.size) continue
                        pixels[pos] = color
                    }
                }
                x += blockSize
            }
            y += blockSize
        }

        if (height > 0 && width > 0) {
            viewModel.blurReady = true
            viewModel.setBlurBitmap(
                Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            )
            // postValue allows this update from a coroutine that is off the main thread.
            viewModel.isProcessing.postValue(false)
        }
    }
}
