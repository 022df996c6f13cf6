package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

class BitmapConsumer3(private val owner: ShapeEffectViewModel) : Lambda<Unit>(1), Function1<Bitmap?,Unit> {
    /**
     * postValue makes this safe to call off the main thread; null is passed through.
     */
    override fun invoke(bitmap: Bitmap?) {
        owner.resultBitmap.postValue(bitmap)
    }
}
