/*
 * Sets a delivered bitmap as the view model's main bitmap and ends loading; a null bitmap is
 * ignored.
 */
package unnamed

import android.graphics.Bitmap

class BitmapResultCallback2(private val owner: EditImageViewModel) : Function1<Bitmap?, Unit> {
    override fun invoke(bit: Bitmap?) {
        if (bit != null) {
            owner.changeMainBitmap(bit, true)
            owner.isLoading.setValue(false)
        }
    }
}
