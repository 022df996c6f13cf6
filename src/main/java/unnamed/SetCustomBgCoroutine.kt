/*
 * Loads the bitmap at path through BitmapUtils with the fragment's context, returning null if
 * context is null.
 */
package unnamed

import android.graphics.Bitmap

suspend fun setCustomBg(viewModel: FitImageFragment, path: String): Bitmap? {
    return viewModel.context?.let { context ->
        BitmapUtils.loadUriBitmap(
            context,
            1080,
            path
        )
    }
}
