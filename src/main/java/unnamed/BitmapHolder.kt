/*
 * Wraps an Android Bitmap as an ImageSource subtype, exposed through bitmap.
 */
package unnamed

import android.graphics.Bitmap

class BitmapHolder(
    val bitmap: Bitmap,
) : ImageSource()
