package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import java.io.File

/**
 * The template step of a template save (TemplateEditFragment.onFileReady): it turns the user's
 * photo into the template picture, at the size of the template's frame times artifactMatrixFactor.
 * The background goes under, the photo is placed as the editor's TemplateView showed it (binder,
 * its image matrix in view pixels, for a photo baseLength pixels wide; artifactMatrix takes view
 * pixels to output pixels) and clipped to the template's box, and the frame goes over all.
 * The template's files are read from templatePath, named by bitmapLoader (its info.json).
 */
class BitmapOverlayEffect(
    private val binder: Matrix,
    private val artifactMatrix: Matrix,
    private val artifactMatrixFactor: Float,
    private val baseLength: Int,
    private val templatePath: String,
    private val bitmapLoader: TemplateInfo
) : ImageProcessor(18) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val frame = decode(bitmapLoader.frameFileName()) ?: return bitmap
        val outputWidth = (frame.width * artifactMatrixFactor).toInt()
        val outputHeight = (frame.height * artifactMatrixFactor).toInt()
        if (outputWidth <= 0 || outputHeight <= 0) return bitmap
        val output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val outputRect = RectF(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat())

        decode(bitmapLoader.backgroundFileName())?.let { background ->
            canvas.drawBitmap(background, fill(background, outputRect), paint)
            background.recycle()
        }

        // The binder was made for a photo baseLength wide; a photo of another width (the save
        // screen's copy at another size) is brought to that width first.
        val photoMatrix = Matrix()
        if (bitmap.width > 0 && baseLength > 0) {
            val toBase = baseLength / bitmap.width.toFloat()
            photoMatrix.setScale(toBase, toBase)
        }
        photoMatrix.postConcat(binder)
        photoMatrix.postConcat(artifactMatrix)
        // The box is in the frame's pixels, like the editor's TemplateView took it.
        val frameScale = artifactMatrixFactor
        val box = RectF(
            bitmapLoader.offsetX() * frameScale,
            bitmapLoader.offsetY() * frameScale,
            (bitmapLoader.offsetX() + bitmapLoader.boxWidth()) * frameScale,
            (bitmapLoader.offsetY() + bitmapLoader.boxHeight()) * frameScale
        )
        canvas.save()
        if (!box.isEmpty) canvas.clipRect(box)
        canvas.drawBitmap(bitmap, photoMatrix, paint)
        canvas.restore()

        canvas.drawBitmap(frame, fill(frame, outputRect), paint)
        frame.recycle()
        return output
    }

    private fun decode(fileName: String?): Bitmap? {
        if (fileName.isNullOrEmpty()) return null
        val file = File(templatePath, fileName)
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    private fun fill(source: Bitmap, target: RectF): Matrix = Matrix().apply {
        setRectToRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), target,
            Matrix.ScaleToFit.FILL)
    }
}
