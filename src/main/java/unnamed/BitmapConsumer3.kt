/*
 * Callback that posts each bitmap it receives, null included, to owner's resultBitmap.
 */
package unnamed

import android.graphics.Bitmap

class BitmapConsumer3(private val owner: ShapeEffectViewModel) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        owner.resultBitmap.postValue(bitmap)
    }
}
