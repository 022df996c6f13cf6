/*
 * Mirrors the fragment's editor working bitmap according to the view model's flip mode and returns
 * the mirrored copy, or null when there is no working bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

class FlipWorkingBitmapTask(private val fragment: PhotoCollageFragment) {
        operator fun invoke(): Bitmap? {
            val flipMode = fragment.viewModel.flipMode
            return fragment.run {
                // throws when the fragment is not attached
                requireContext()
                val workingBm = binding.editorView.workingBitmap
                workingBm?.let {
                    val matrix = Matrix()
                    // flipMode 1 scales x by -1, a horizontal mirror; any other value scales y by
                    // -1, a vertical mirror; both pivot on the centre, so a 100x50 bitmap flips
                    // about (50, 25).
                    matrix.postScale(
                        if (flipMode == 1) -1f else 1f,
                        if (flipMode == 1) 1f else -1f,
                        it.width / 2f,
                        it.height / 2f
                    )
                    // The mirrored bitmap is a new filtered copy, and the working bitmap is left
                    // as it was.
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                } ?: workingBm
            }
        }
    }
