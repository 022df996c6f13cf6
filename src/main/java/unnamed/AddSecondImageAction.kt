/*
 * Loads the bitmap at path for a fragment, or returns null when the fragment has no context.
 */
package unnamed

import android.graphics.Bitmap

class AddSecondImageAction(
    private val fragment: DoubleExposureFragment,
    private val path: String
) {
    suspend fun invoke(): Bitmap? {

        return fragment.context?.let { context ->
            BitmapUtils.loadUriBitmap(
                context,
                1080,
                path

            )
        }
    }
}
