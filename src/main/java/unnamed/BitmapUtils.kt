/*
 * Turns images from content URIs, file paths or drawable resources into ARGB_8888 bitmaps of
 * bounded size. Both decode methods follow one order: a bounds-only decode, a sampled decode using
 * calculateInSampleSize, enlargement through computeTargetSize when a side is under
 * DEFAULT_MIN_SIZE, a cap on the longer side through scaleBitmap, then a rotation taken from the
 * EXIF orientation. They return a Pair2 whose first value is a size in pixels and whose second is
 * the bitmap, or null when decoding failed. Exceptions from decoding or EXIF reading are caught
 * inside, so callers get null or an unrotated bitmap instead of an exception.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileInputStream

object BitmapUtils {
    private const val DEFAULT_MIN_SIZE = 320
    private const val DEFAULT_MAX_SIZE = 1920
    /**
     * Only decodeUriWithRotation reads this value: on API 24 and lower a request for it is lowered
     * to DEFAULT_MAX_SIZE.
     */
    private const val OPTIMUM_MAX_SIZE = 4000

    /**
     * Derives a sample factor from bounds already in options: the longer side is fitted to
     * reqSize, the shorter one scaled by the same aspect ratio, and the smaller rounded ratio is
     * returned. For a 4000x3000 source and reqSize 1920, reqHeight becomes 1920*3000/4000 = 1440,
     * both ratios round to 2, so 2 is returned.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqSize: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var reqHeight = reqSize
        var reqWidth = reqSize
        if (height >= width && height > reqSize) {
            reqWidth = reqSize * width / height
        } else if (width > reqSize) {
            reqHeight = reqSize * height / width
        } else {
            // Neither side exceeds reqSize, so the target is the image itself and the check below
            // returns 1.
            reqHeight = height
            reqWidth = width
        }

        if (height <= reqHeight && width <= reqWidth) return 1

        // Calculate ratios of height and width to requested height and width
        val heightRatio = Math.round(height / reqHeight.toFloat())
        val widthRatio = Math.round(width / reqWidth.toFloat())

        // Choose the smallest ratio as inSampleSize value, this will guarantee
        // a final image with both dimensions larger than or equal to the
        // requested height and width.
        return if (heightRatio < widthRatio) heightRatio else widthRatio
    }

    /**
     * Returns Pair2(size, bitmap) for a content URI string, and null or empty input gives Pair2(0,
     * null) before any I/O. maxSize bounds only the final bitmap, while the size is the source's
     * longer side capped at 4096, or the enlarged size for small images.
     */
    fun decodeUriWithRotation(maxSize: Int, context: Context, uri: String?): Pair2<Int, Bitmap?> {
        var rotation = 0
        if (uri == null || uri.isEmpty()) return Pair2(0, null)

        val contentUri = Uri.parse(uri)
        var decodedSize = DEFAULT_MAX_SIZE
        // On API 24 and lower a request for OPTIMUM_MAX_SIZE is reduced to DEFAULT_MAX_SIZE; every
        // other maxSize passes through unchanged.
        val realMaxSize = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && maxSize == OPTIMUM_MAX_SIZE)
            DEFAULT_MAX_SIZE
        else
            maxSize

        var bitmap: Bitmap? = null
        var result: Pair2<Int, Bitmap?>? = null

        val opts1 = BitmapFactory.Options()

        try {
            val input = context.contentResolver.openInputStream(contentUri)
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated; that pass spends the stream, so a second one is opened for the real
            // decode.
            opts1.inJustDecodeBounds = true
            opts1.inMutable = true
            opts1.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeStream(input, null, opts1)
            input?.close()
            val stream = context.contentResolver.openInputStream(contentUri)
            // Stays DEFAULT_MAX_SIZE if an exception is thrown before this point.
            decodedSize = Math.min(4096, Math.max(opts1.outHeight, opts1.outWidth))
            opts1.inSampleSize = calculateInSampleSize(opts1, realMaxSize)
            opts1.inJustDecodeBounds = false
            opts1.inMutable = true
            val decoded = stream.use { BitmapFactory.decodeStream(it, null, opts1) }

            // A failed decode sets result, so the scaleBitmap fallback below is skipped and
            // Pair2(0, null) reaches the rotation step, which ignores a null bitmap.
            if (decoded == null) {
                result = Pair2(0, null)
            } else {
                bitmap = decoded
                val actualWidth = decoded.width
                val actualHeight = decoded.height
                // Small images are enlarged so that their shorter side is DEFAULT_MIN_SIZE
                if (actualHeight < DEFAULT_MIN_SIZE || actualWidth < DEFAULT_MIN_SIZE) {
                    // Example: a decoded 2000x300 bitmap becomes 2133x320 here with decodedSize
                    // 2133, and scaleBitmap below then caps it to 1920x288 when realMaxSize is
                    // 1920.
                    val targetSize = computeTargetSize(decoded)
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        decoded,
                        targetSize.first,
                        targetSize.second,
                        false
                    )
                    decoded.recycle()
                    bitmap = scaledBitmap
                    decodedSize = Math.max(scaledBitmap.width, scaledBitmap.height)
                }
                stream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // scaleBitmap always draws into a new bitmap, so with recycleOriginal the decoded or
        // enlarged bitmap is recycled and only the capped copy survives; bitmaps already within
        // realMaxSize keep their dimensions.
        val decodedResult = result
            ?: Pair2(decodedSize, scaleBitmap(bitmap, realMaxSize, recycleOriginal = true, relativeToBounds = true))

        if (uri != null) {
            try {
                // EXIF is read from a file path, so the provider is asked for its _data column; a
                // missing row, column or path leaves rotation at 0.
                val query = context.contentResolver.query(contentUri, null, null, null, null)
                var path: String? = null
                try {
                    if (query != null && query.moveToFirst()) {
                        path = Uri.parse(query.getString(query.getColumnIndexOrThrow("_data"))).path
                    }
                } finally {
                    query?.close()
                }

                if (path != null) {
                    context.contentResolver.notifyChange(contentUri, null)
                    val f = File(path)
                    val exif = ExifInterface(f.absolutePath)
                    val orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    // Only the three pure rotations are mapped; mirrored or transposed
                    // orientations fall to 0 and are returned unrotated.
                    rotation = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                }
            } catch (ex: Exception) { /* Ignore this exception */
            }
        }

        val source = decodedResult.second
        // The size in first comes from the longer side, which a rotation does not change, so it is
        // reused as is; a 90 degree turn of a 640x320 bitmap returns 320x640.
        if (rotation != 0 && source != null) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // Create a new bitmap, rotated by the EXIF orientation
            val rotated = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix,
                true
            )
            return Pair2(decodedResult.first, rotated)
        }

        return decodedResult
    }

    /**
     * Drops the size and keeps only the possibly null bitmap.
     */
    fun loadUriBitmap(context: Context, maxSize: Int, uri: String?): Bitmap? {
        return decodeUriWithRotation(maxSize, context, uri).second
    }

    /**
     * Same pipeline as decodeUriWithRotation for a file path, with the cap fixed at
     * DEFAULT_MAX_SIZE and EXIF read directly from that path; a missing file is caught and yields
     * Pair2(DEFAULT_MAX_SIZE, null).
     */
    fun decodeFileWithRotation(path: String): Pair2<Int, Bitmap?> {
        val opts1 = BitmapFactory.Options()
        var rotation = 0
        var bitmap: Bitmap? = null
        var decodedSize = DEFAULT_MAX_SIZE
        var result: Pair2<Int, Bitmap?>? = null

        try {
            val f = File(path)
            var inputStream = FileInputStream(f)
            opts1.inJustDecodeBounds = true
            opts1.inMutable = true
            opts1.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeStream(inputStream, null, opts1)
            inputStream.close()
            // Reopened because the bounds pass consumed the first stream.
            inputStream = FileInputStream(File(path))
            decodedSize = Math.min(4096, Math.max(opts1.outHeight, opts1.outWidth))

            opts1.inSampleSize = calculateInSampleSize(opts1, DEFAULT_MAX_SIZE)
            opts1.inJustDecodeBounds = false
            opts1.inMutable = true

            //decode bitmap
            val decoded = inputStream.use { BitmapFactory.decodeStream(it, null, opts1) }

            if (decoded == null) {
                result = Pair2(0, null)
            } else {
                bitmap = decoded
                val actualWidth = decoded.width
                val actualHeight = decoded.height
                // Small images are enlarged so that their shorter side is DEFAULT_MIN_SIZE
                if (actualHeight < DEFAULT_MIN_SIZE || actualWidth < DEFAULT_MIN_SIZE) {
                    val targetSize = computeTargetSize(decoded)
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        decoded,
                        targetSize.first,
                        targetSize.second,
                        false
                    )
                    decoded.recycle()
                    bitmap = scaledBitmap
                    decodedSize = Math.max(scaledBitmap.width, scaledBitmap.height)
                }
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val decodedResult = result
            ?: Pair2(decodedSize, scaleBitmap(bitmap, DEFAULT_MAX_SIZE, recycleOriginal = true, relativeToBounds = true))

        try {
            val f = File(path)
            val exif = ExifInterface(f.absolutePath)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (_: Exception) {

        }

        val source = decodedResult.second
        if (rotation != 0 && source != null) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // Create a new bitmap, rotated by the EXIF orientation
            val rotated = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix,
                true
            )
            return Pair2(decodedResult.first, rotated)
        }

        return decodedResult
    }

    /**
     * A null context or unresolved drawable falls back to a blank 24x24 bitmap; otherwise the
     * bitmap takes the drawable's intrinsic size and the drawable is stretched over all of it.
     */
    fun drawableToBitmap(context: Context?, drawableId: Int): Bitmap {
        val drawable = context?.let { ContextCompat.getDrawable(it, drawableId) }
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 24,
            drawable?.intrinsicHeight ?: 24,
            Bitmap.Config.ARGB_8888
        )
        val rectMatrixPathHelperCtxt = Canvas(bitmap)
        drawable?.setBounds(0, 0, rectMatrixPathHelperCtxt.width, rectMatrixPathHelperCtxt.height)
        drawable?.draw(rectMatrixPathHelperCtxt)
        return bitmap
    }

    /**
     * Sets the shorter side to DEFAULT_MIN_SIZE and scales the longer one by the same factor with
     * integer division: 100x250 gives 320x800, and a square goes through the else branch to
     * 320x320.
     */
    fun computeTargetSize(bitmap: Bitmap): Pair2<Int, Int> {
        val width = bitmap.width
        val height = bitmap.height
        val targetWidth: Int
        val targetHeight: Int
        if (width < height) {
            targetWidth = DEFAULT_MIN_SIZE
            targetHeight = height * DEFAULT_MIN_SIZE / width
        } else {
            targetWidth = width * DEFAULT_MIN_SIZE / height
            targetHeight = DEFAULT_MIN_SIZE
        }
        return Pair2(targetWidth, targetHeight)
    }

    /**
     * Scales [bitmap] so that its longer side becomes [reqSize]. With [relativeToBounds]
     * only bitmaps larger than [reqSize] are scaled. With [recycleOriginal] the source
     * bitmap is recycled when a new one was created.
     */
    fun scaleBitmap(
        bitmap: Bitmap?,
        reqSize: Int,
        recycleOriginal: Boolean,
        relativeToBounds: Boolean
    ): Bitmap? {
        if (bitmap == null) return null
        var resizedWidth = bitmap.width
        var resizedHeight = bitmap.height
        // Example with relativeToBounds and reqSize 1920: 3000x4000 becomes 1440x1920, while
        // 800x600 matches neither branch and keeps its size but is still copied below.
        if (resizedHeight >= resizedWidth && (!relativeToBounds || resizedHeight > reqSize)) {
            resizedWidth = resizedWidth * reqSize / resizedHeight
            resizedHeight = reqSize
        } else if (!relativeToBounds || resizedWidth > reqSize) {
            resizedHeight = resizedHeight * reqSize / resizedWidth
            resizedWidth = reqSize
        }

        val scaledBitmap = Bitmap.createBitmap(resizedWidth, resizedHeight, Bitmap.Config.ARGB_8888)

        val scaleWidth = resizedWidth.toFloat() / bitmap.width
        val scaleHeight = resizedHeight.toFloat() / bitmap.height
        // The matrix scales around the destination centre and the source is placed with its centre
        // on that point, so after scaling its edges land on the destination edges; the two axis
        // factors differ only through integer rounding of the sizes.
        val pivotX = resizedWidth / 2.0f
        val pivotY = resizedHeight / 2.0f

        val matrix = Matrix()
        matrix.setScale(scaleWidth, scaleHeight, pivotX, pivotY)

        val canvas = Canvas(scaledBitmap)
        canvas.matrix = matrix
        canvas.drawBitmap(
            bitmap, pivotX - bitmap.width / 2,
            pivotY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG)
        )

        // scaledBitmap is freshly created, so recycleOriginal alone decides whether the source is
        // recycled, and callers must not reuse a bitmap passed with it set.
        if (bitmap != scaledBitmap)
            if (recycleOriginal) bitmap.recycle()

        return scaledBitmap
    }
}
