package unnamed

import android.graphics.Bitmap

class BitmapResultHandler(val owner: DownloadViewModel):ArityFunction(1),UnitFunction4<Bitmap?, Unit> {
    /**
     * Forwards every result, null included, to owner.resultBitmap through postValue.
     */
    override fun invoke(p1: Bitmap?) {
        owner.resultBitmap.postValue(p1)
    }
}
