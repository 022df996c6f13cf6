/*
 * Draws an image file, scaled to the target size, onto the given bitmap and returns that same
 * bitmap. It is drawn in place through a Canvas, so the input must be mutable. Any exception
 * leaves the bitmap as it stands.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

class BitmapFileTransform(val path: String, matrix: Matrix, matrix1: Matrix) : ImageProcessor(15) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        // A null input is passed straight through.
        if(bitmap == null) return bitmap

        try{
            val img = BitmapFactory.decodeFile(AppUtils.resolveImagePath(path))
            // Canvas throws on an immutable bitmap; the catch below then returns the input
            // unchanged.
            val canvas: Canvas = Canvas(bitmap)
            if(img==null) return bitmap

            val decodedTextureBitmap =
                Bitmap.createScaledBitmap(img, canvas.width, canvas.height, true)
            // createScaledBitmap can return the source itself when sizes already match, so the
            // decoded image is recycled only if a new copy was made.
            if (decodedTextureBitmap != img) {
                img?.recycle()
            }

            val paint: Paint = Paint()
            paint.isDither = true
            paint.isAntiAlias = true

            val matrix = Matrix()
            val scaleBitmap = decodedTextureBitmap

            // The identity matrix places the full-size copy at the origin, covering the whole
            // canvas.
            canvas.drawBitmap(scaleBitmap, matrix, paint)

            if (scaleBitmap != null && !scaleBitmap.isRecycled) {
                scaleBitmap.recycle()
            }
        }catch (ex: Exception){

        }

        return bitmap
    }

}
