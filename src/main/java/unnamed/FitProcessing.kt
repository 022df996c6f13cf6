/*
 * Composes an output image from a background and the input bitmap. process picks a background
 * source from bgType and derives an output size that has the aspect ratio scale and still encloses
 * the input. getBgImage then optionally runs two Gaussian-blur passes on that background, and a
 * final ORIGINAL-filter pass brings it to the output size; each pass feeds a bitmap rescaled by
 * scaledForPass into a GPUImage. process then draws the input onto the returned background through
 * bgMatrix combined with a matrix built from imageMatrix and targetSize, optionally clips it under
 * a style overlay, and strokes a border when there is no overlay. The result is that background
 * bitmap, or null when no background could be produced.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.max
import kotlin.math.min
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.FilterFactory.FilterAdapters.*

class FitProcessing(
    val fileName: String?,
    val imagePath: String?,
    val blurEnabled: Boolean,
    val bgColor: Int?,
    val bgGradient: GradientModel?,
    val scale: Float,
    val imageMatrix: Matrix,
    val borderRect: RectF,
    val borderPaint: Paint?,
    val bgMatrix: Matrix,
    val refHeight: Float,
    val refWidth: Float,
    val rotation: Float,
    val targetSize: Int,
    val bgType: Int,
    val filterValue1: Int,
    val filterValue2: Int,
    val filterValue3: Int,
    val filterValue4: Int,
    val hasOverlay: Boolean,
    val overlayRect: RectF,
    val overlayMatrix: Matrix,
    val stylePath: String?
) : ImageProcessor(6) {

    // Runs in three stages: build a background source, compute the output size, then composite
    // onto the bitmap getBgImage returns. A null or already recycled input is handed straight
    // back, so the caller gets nothing to draw rather than an exception.
    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return bitmap
        }
        // bgType is one-based, so bgType 1 maps to index 0. Any bgType outside 1..6 leaves no
        // background source, and process then returns null.
        val bgIndex = bgType - 1
        val bitmapFromFile: Bitmap? = when (bgIndex) {
            // The input itself serves as the background. getBgImage compares against image before
            // every recycle, so this bitmap stays usable for the draw further down.
            0 -> bitmap
            1 -> {
                val bitmapJvm =
                    if (context != null) BitmapUtils.loadUriBitmap(context, 500, imagePath) else null
                // The image from imagePath is loaded through BitmapUtils with 500 and then passed
                // through BitmapScaler with 500, so this source is small until getBgImage rescales
                // it.
                BitmapScaler.getScaledImage(
                    bitmapJvm, 500, true, true
                )
            }

            2 -> {
                // A solid colour on a 500x500 ARGB_8888 bitmap. bgColor must be non-null for this
                // bgType or the !! throws. Any non-empty size works here, because the final pass
                // rescales it to width x height.
                val createBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
                createBitmap.eraseColor(bgColor!!)
                createBitmap
            }

            // Decoded from fileName inside RectUtil.filesPath. If decodeFile yields null for a
            // missing or unreadable file, getBgImage returns null and so does process.
            3 -> BitmapFactory.decodeFile(
                AppUtils.resolveImagePath(
                    RectUtil.filesPath + "/" + fileName
                )
            )

            4 -> {
                // The same imagePath source as index 1, but loaded with 1080 and without the
                // BitmapScaler step.
                if (context != null) BitmapUtils.loadUriBitmap(context, 1080, imagePath) else null
            }

            5 -> {
                // A vertical gradient on 500x500: the shader runs from y 0 to the bitmap height,
                // so colour changes only top to bottom, and CLAMP holds the end colours outside
                // the given positions. bgGradient must be non-null here. LinearGradient throws
                // unless colors and positions have equal length.
                val gradientBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(gradientBitmap)
                val paint = Paint()
                val gradient = bgGradient!!
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    gradientBitmap.height.toFloat(),
                    gradient.colors.toIntArray(),
                    gradient.positions.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
                canvas.drawRect(
                    0f,
                    0f,
                    gradientBitmap.width.toFloat(),
                    gradientBitmap.height.toFloat(),
                    paint
                )
                gradientBitmap
            }

            else -> null
        }

        // Fit the output to the requested aspect ratio with even sides, at most 4096 px
        var height = bitmap.height
        var width = bitmap.width
        // Sides are made even both before and after the ratio fit. For example, a 751 px height
        // becomes 750 here.
        if (height % 2 == 1) {
            height--
        }
        if (width % 2 == 1) {
            width--
        }

        // scale is output width divided by output height, and the fit grows one side until the
        // frame has that ratio while still enclosing the input. With height 1000, width 1000 and
        // scale 0.8, ratioWidth 800 is below 1000, so height becomes 1000 / 0.8 = 1250, giving
        // 1000 wide by 1250 high. With scale 1.25, ratioWidth 1250 is kept as the width instead.
        if (height >= width) {
            val ratioWidth = (height * scale).toInt()
            if (ratioWidth < width) {
                height = (width / scale).toInt()
            } else {
                width = ratioWidth
            }
        } else {
            // For a landscape input of width 1600 and height 900 with scale 1, ratioHeight is
            // 1600. That is not below 900, so height becomes 1600, giving a 1600x1600 square.
            val ratioHeight = (width / scale).toInt()
            if (ratioHeight < height) {
                width = (height * scale).toInt()
            } else {
                height = ratioHeight
            }
        }
        // Truncation by toInt can make a side odd again, so evenness is enforced a second time.
        if (height % 2 == 1) {
            height--
        }
        if (width % 2 == 1) {
            width--
        }

        // Caps the longer side at 4096 and derives the other side from scale. For example, height
        // 5000 with scale 0.5 gives width 2048 and height 4096. A square over the limit takes the
        // else branch, so its width becomes 4096 and its height 4096 / scale. The capped sides are
        // not rounded to even again.
        if (max(height, width) > 4096) {
            if (height > width) {
                width = (scale * 4096).toInt()
                height = 4096
            } else {
                height = (4096 / scale).toInt()
                width = 4096
            }
        }
        // Yields the background already at width x height, blurred when requested. It is null when
        // there was no background source or no context.
        val bmpBackground: Bitmap? = getBgImage(
            bmpBackground = bitmapFromFile,
            image = bitmap,
            context = context,
            height = height,
            width = width,
            blurEnabled = blurEnabled,
            filterValue1 = filterValue1,
            filterValue2 = filterValue2,
            filterValue3 = filterValue3,
            filterValue4 = filterValue4
        )
        // Everything is drawn onto the background bitmap itself, so the returned bitmap is that
        // background with the photo and decorations on top. Canvas requires bmpBackground to be
        // mutable.
        var bitmapSave: Bitmap? = if (bmpBackground != null && bitmap != null) {
            val canvas = Canvas(bmpBackground)
            val paint = Paint(Paint.DITHER_FLAG)
            paint.isAntiAlias = true
            val matrixImage = Matrix(imageMatrix)
            val values = FloatArray(9)
            matrixImage.getValues(values)
            val iMax = maxOf(bmpBackground.height, bmpBackground.width).toFloat()
            // Shrinks the image scale when the background's longer side exceeds targetSize. With
            // targetSize 1080 and a 2160 px background, values[0] is multiplied by 0.5; a
            // background at or below targetSize leaves it unchanged. values[4] then takes the same
            // number, so the scale is uniform whatever y scale imageMatrix had.
            values[0] = values[0] * min(targetSize.toFloat(), iMax) / iMax
            values[4] = values[0]
            // The adjusted values are passed to MatrixDecomposer and then inverse(). matrixScale,
            // built from toValues(), is applied after each placement matrix below.
            val decompose = MatrixDecomposer(values).inverse()
            val matrixScale = Matrix()
            matrixScale.setValues(decompose.toValues())
            // values is reused here: getValues overwrites all nine entries with bgMatrix before
            // the next adjustments.
            val copy = Matrix(bgMatrix)
            copy.getValues(values)
            // This factor comes from the input bitmap's longer side, not the background's. Entries
            // 0, 1 and 3 (scale x, skew x, skew y) are multiplied by it, and entry 4 (scale y)
            // copies the new entry 0. The translations at 2 and 5 are untouched. For example, an
            // input 4000 px long with targetSize 1000 gives a factor of 0.25.
            val iMax1 = maxOf(bitmap.height, bitmap.width).toFloat()
            values[0] = values[0] * min(targetSize.toFloat(), iMax1) / iMax1
            values[4] = values[0]
            values[1] = values[1] * min(targetSize.toFloat(), iMax1) / iMax1
            values[3] = values[3] * min(targetSize.toFloat(), iMax1) / iMax1
            copy.setValues(values)
            // postConcat applies matrixScale after the adjusted bgMatrix: the photo is placed by
            // bgMatrix first, then mapped by matrixScale.
            copy.postConcat(matrixScale)

            var imgAspectRatio: Bitmap? = null
            try {
                // Any exception while resolving or decoding stylePath leaves the overlay null, and
                // the code falls back to drawing the photo unclipped.
                imgAspectRatio = BitmapFactory.decodeFile(AppUtils.resolveImagePath(stylePath))
            } catch (e2: java.lang.Exception) {
            }
            val refHeight = refHeight
            val refWidth = refWidth
            val rotation = rotation
            // The plain draw also runs when hasOverlay is set but the overlay failed to load. In
            // that case the border below is still skipped, because it tests hasOverlay rather than
            // the decoded bitmap.
            if (!hasOverlay || imgAspectRatio == null || imgAspectRatio.isRecycled) {
                canvas.drawBitmap(bitmap, copy, paint)
            } else {
                // overlayRect lives in a refWidth x refHeight reference space and is scaled per
                // axis to background pixels. For example, left 100 with refWidth 500 on a 1000 px
                // wide background becomes 200.
                val scaledOverlayRect = RectF(
                    overlayRect.left * bmpBackground.width / refWidth,
                    overlayRect.top * bmpBackground.height / refHeight,
                    overlayRect.right * bmpBackground.width / refWidth,
                    overlayRect.bottom * bmpBackground.height / refHeight
                )
                // save and restore limit the rotation and clip to the photo draw. The overlay is
                // drawn after restore, so it is unrotated, unclipped and on top of the photo.
                canvas.save()
                // Rotation is about the rect's centre, so the clip window turns in place.
                canvas.rotate(rotation, scaledOverlayRect.centerX(), scaledOverlayRect.centerY())
                canvas.clipRect(scaledOverlayRect)
                canvas.drawBitmap(bitmap, copy, paint)
                canvas.restore()
                // overlayMatrix is copied so that postConcat leaves the field itself unchanged.
                val overlayCopy = Matrix(overlayMatrix)
                overlayCopy.postConcat(matrixScale)
                canvas.drawBitmap(imgAspectRatio, overlayCopy, paint)
                // The overlay bitmap was decoded within this call and is not returned, so it is
                // recycled right after it is drawn.
                imgAspectRatio.recycle()
            }

            // Uses the same reference-to-pixel mapping as overlayRect, applied to a copy so
            // borderRect keeps its reference coordinates.
            val scaledBorderRect = RectF(borderRect)
            scaledBorderRect.left = borderRect.left * bmpBackground.width / refWidth
            scaledBorderRect.top = borderRect.top * bmpBackground.height / refHeight
            scaledBorderRect.right = borderRect.right * bmpBackground.width / refWidth
            scaledBorderRect.bottom = borderRect.bottom * bmpBackground.height / refHeight
            // A border is stroked only when there is no overlay and the stroke width is positive.
            // A null paint or a zero width draws nothing.
            if (!hasOverlay && borderPaint != null && borderPaint.strokeWidth > 0) {
                canvas.save()
                canvas.rotate(rotation, scaledBorderRect.centerX(), scaledBorderRect.centerY())
                val borderWidth = borderPaint.strokeWidth
                // Stroke width is scaled by the height ratio alone: a width of 4 with refHeight
                // 500 on a 1500 px high background draws 12 px. The original width is restored
                // afterwards, so the passed-in paint is left as it was.
                borderPaint.strokeWidth = borderPaint.strokeWidth * bmpBackground.height / refHeight
                canvas.drawRect(scaledBorderRect, borderPaint)
                borderPaint.strokeWidth = borderWidth
                canvas.restore()
            }
            bmpBackground
        } else {
            null
        }
        return bitmapSave
    }

    // Produces the background at width x height through up to three GPUImage passes, each fed by
    // scaledForPass. A bitmap is recycled only when it differs from image, so the input survives
    // when it doubles as the background (bgType 1).
    suspend fun getBgImage(
        bmpBackground: Bitmap?,
        image: Bitmap?,
        context: Context?, height: Int,
        width: Int,
        blurEnabled: Boolean,
        filterValue1: Int,
        filterValue2: Int,
        filterValue3: Int,
        filterValue4: Int
    ): Bitmap? {
        // A missing background or context short-circuits to null, which process returns as its
        // result.
        if (bmpBackground == null || context == null) return null
        var result: Bitmap? = bmpBackground

        var outputBitmap: Bitmap? = result

        // Blur runs only when enabled and both pass widths are non-zero. filterValue1 and
        // filterValue2 are the width and height of the first pass, and filterValue3 and
        // filterValue4 those of the second. The heights are not checked, yet createScaledBitmap
        // throws on non-positive sizes.
        if (blurEnabled && filterValue1 != 0 && filterValue3 != 0) {
            val gpuImage = GPUImage(context)
            // Clears any image this GPUImage holds before the first pass image is set.
            gpuImage.deleteImage()

            // Conditional bitmap recycling for background pass
            gpuImage.setImage(scaledForPass(
                outputBitmap!!,
                filterValue1,
                filterValue2,
                image != outputBitmap
            ))

            // The filter type requested is always GAUSSIAN_BLUR. The when picks the adapter that
            // matches the filter's runtime class, and the !! throws if the factory returned null.
            val filter = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR)
            gpuImage.setFilter(filter)
            filter!!
            val adapter: FilterAdapter<*>? = when (filter) {
                is GpuFilterSharpen -> FilterAdapterSharpen(filter)
                is GpuFilterEmboss -> FilterAdapterEmboss(filter)
                is GpuFilterPosterize -> FilterAdapterPosterize(filter)
                is GpuFilterPixelate -> FilterAdapterPixelate(filter)
                is GpuFilterSepia -> FilterAdapterSepia(filter)
                is GpuFilterInvert -> FilterAdapterInvert(filter)
                is GpuFilterGrayscale -> FilterAdapterGrayscale(filter)
                is GpuFilterVignette -> FilterAdapterVignette(filter)
                is GpuFilterContrast -> FilterAdapterContrast(filter)
                is GpuFilterBrightness -> FilterAdapterBrightness(filter)
                is GpuFilterSaturation -> FilterAdapterSaturation(filter)
                is GpuFilterHue -> FilterAdapterHue(filter)
                is GpuFilterGamma -> FilterAdapterGamma(filter)
                is GpuFilterLevels -> FilterAdapterLevels(filter)
                is GpuFilterExposure -> FilterAdapterExposure(filter)
                is GpuFilterKuwahara -> FilterAdapterKuwahara(filter)
                is GpuFilterToon -> FilterAdapterToon(filter)
                is GpuFilterSwirl -> FilterAdapterSwirl(filter)
                is GpuFilterBulge -> FilterAdapterBulge(filter)
                is GpuFilterPinch -> FilterAdapterPinch(filter)
                is GpuFilterMosaic -> FilterAdapterMosaic(filter)
                is GpuFilterHalftone -> FilterAdapterHalftone(filter)
                is GpuFilterCrosshatch -> FilterAdapterCrosshatch(filter)
                is GpuFilterHaze -> FilterAdapterHaze(filter)
                is GpuFilterGlow -> FilterAdapterGlow(filter)
                is GpuFilterBilateral -> FilterAdapterBilateral(filter)
                is GpuFilterDilation -> FilterAdapterDilation(filter)
                is GpuFilterErosion -> FilterAdapterErosion(filter)
                is GpuFilterOpacity -> FilterAdapterOpacity(filter)
                is GpuFilterColorMatrix -> FilterAdapterColorMatrix(filter)
                is GpuFilterLookup -> FilterAdapterLookup(filter)
                is GpuFilterThreshold -> FilterAdapterThreshold(filter)
                is GpuFilterSolarize -> FilterAdapterSolarize(filter)
                is GpuFilterNoise -> FilterAdapterNoise(filter)
                is GpuFilterSketch -> FilterAdapterSketch(filter)
                is GpuFilterZoom -> FilterAdapterZoom(filter)
                is GpuFilterMirror -> FilterAdapterMirror(filter)
                is GpuFilterRotate -> FilterAdapterRotate(filter)
                is GpuFilterFlip -> FilterAdapterFlip(filter)
                is GpuFilterWave -> FilterAdapterWave(filter)
                is GpuFilterDistortion -> FilterAdapterDistortion(filter)
                is ColorShiftFilter -> FilterAdapterChroma(filter)
                is GpuFilterTemperature -> FilterAdapterTemperature(filter)
                is SplitScreenFilter -> FilterAdapterTint(filter)
                is GpuFilterShadow -> FilterAdapterShadow(filter)
                is GpuFilterHighlight -> FilterAdapterHighlight(filter)
                is OneStepBlurFilter -> FilterAdapterEdge(filter)
                is GpuFilterOutline -> FilterAdapterOutline(filter)
                is GpuFilterBlend -> FilterAdapterBlend(filter)
                is UniformProgressFilter -> FilterAdapterMask(filter)
                is GpuFilterTransform -> FilterAdapterTransform(filter)
                is GpuFilterBloom -> FilterAdapterBloom(filter)
                else -> null
            }
            // Intensity is set only when an adapter matched; a filter of any other class is left
            // as FilterFactory created it.
            adapter?.setIntensity(100f)

            // Renders the first pass into tempBitmap, then clears the GPUImage so the second pass
            // starts from its own input.
            val tempBitmap = gpuImage.bitmapWithFilterApplied
            gpuImage.deleteImage()

            // The second pass rescales the first result to filterValue3 x filterValue4 and
            // recycles that result. When the pass sizes are below the output size, the final
            // upscale spreads the blur further.
            gpuImage.setImage(scaledForPass(tempBitmap, filterValue3, filterValue4, true))

            // Second filter pass
            val filter2 = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR)
            // Uses the same filter type and adapter lookup as the first pass, on the rescaled
            // bitmap.
            gpuImage.setFilter(filter2)
            filter2!!
            val adapter2: FilterAdapter<*>? = when (filter2) {
                is GpuFilterSharpen -> FilterAdapterSharpen(filter2)
                is GpuFilterEmboss -> FilterAdapterEmboss(filter2)
                is GpuFilterPosterize -> FilterAdapterPosterize(filter2)
                is GpuFilterPixelate -> FilterAdapterPixelate(filter2)
                is GpuFilterSepia -> FilterAdapterSepia(filter2)
                is GpuFilterInvert -> FilterAdapterInvert(filter2)
                is GpuFilterGrayscale -> FilterAdapterGrayscale(filter2)
                is GpuFilterVignette -> FilterAdapterVignette(filter2)
                is GpuFilterContrast -> FilterAdapterContrast(filter2)
                is GpuFilterBrightness -> FilterAdapterBrightness(filter2)
                is GpuFilterSaturation -> FilterAdapterSaturation(filter2)
                is GpuFilterHue -> FilterAdapterHue(filter2)
                is GpuFilterGamma -> FilterAdapterGamma(filter2)
                is GpuFilterLevels -> FilterAdapterLevels(filter2)
                is GpuFilterExposure -> FilterAdapterExposure(filter2)
                is GpuFilterKuwahara -> FilterAdapterKuwahara(filter2)
                is GpuFilterToon -> FilterAdapterToon(filter2)
                is GpuFilterSwirl -> FilterAdapterSwirl(filter2)
                is GpuFilterBulge -> FilterAdapterBulge(filter2)
                is GpuFilterPinch -> FilterAdapterPinch(filter2)
                is GpuFilterMosaic -> FilterAdapterMosaic(filter2)
                is GpuFilterHalftone -> FilterAdapterHalftone(filter2)
                is GpuFilterCrosshatch -> FilterAdapterCrosshatch(filter2)
                is GpuFilterHaze -> FilterAdapterHaze(filter2)
                is GpuFilterGlow -> FilterAdapterGlow(filter2)
                is GpuFilterBilateral -> FilterAdapterBilateral(filter2)
                is GpuFilterDilation -> FilterAdapterDilation(filter2)
                is GpuFilterErosion -> FilterAdapterErosion(filter2)
                is GpuFilterOpacity -> FilterAdapterOpacity(filter2)
                is GpuFilterColorMatrix -> FilterAdapterColorMatrix(filter2)
                is GpuFilterLookup -> FilterAdapterLookup(filter2)
                is GpuFilterThreshold -> FilterAdapterThreshold(filter2)
                is GpuFilterSolarize -> FilterAdapterSolarize(filter2)
                is GpuFilterNoise -> FilterAdapterNoise(filter2)
                is GpuFilterSketch -> FilterAdapterSketch(filter2)
                is GpuFilterZoom -> FilterAdapterZoom(filter2)
                is GpuFilterMirror -> FilterAdapterMirror(filter2)
                is GpuFilterRotate -> FilterAdapterRotate(filter2)
                is GpuFilterFlip -> FilterAdapterFlip(filter2)
                is GpuFilterWave -> FilterAdapterWave(filter2)
                is GpuFilterDistortion -> FilterAdapterDistortion(filter2)
                is ColorShiftFilter -> FilterAdapterChroma(filter2)
                is GpuFilterTemperature -> FilterAdapterTemperature(filter2)
                is SplitScreenFilter -> FilterAdapterTint(filter2)
                is GpuFilterShadow -> FilterAdapterShadow(filter2)
                is GpuFilterHighlight -> FilterAdapterHighlight(filter2)
                is OneStepBlurFilter -> FilterAdapterEdge(filter2)
                is GpuFilterOutline -> FilterAdapterOutline(filter2)
                is GpuFilterBlend -> FilterAdapterBlend(filter2)
                is UniformProgressFilter -> FilterAdapterMask(filter2)
                is GpuFilterTransform -> FilterAdapterTransform(filter2)
                is GpuFilterBloom -> FilterAdapterBloom(filter2)
                else -> null
            }
            adapter2?.setIntensity(100f)

            // outputBitmap now holds the twice-blurred image at the second pass size, and that is
            // what the final pass scales.
            outputBitmap = gpuImage.bitmapWithFilterApplied
            tempBitmap.recycle()
        }
        result = outputBitmap

        // Render the background at the output size
        val gpuImage = GPUImage(context)

        // A fresh GPUImage does the final pass. result is scaled to the output width x height and
        // recycled afterwards unless it is image.
        gpuImage.deleteImage()
        gpuImage.setImage(scaledForPass(
            result!!,
            width,
            height,
            result != image
        ))

        // The final pass requests the ORIGINAL filter type and picks an adapter through the same
        // runtime-class lookup.
        val originalFilter = FilterFactory.createFilter(context, FilterType.ORIGINAL)
        gpuImage.setFilter(originalFilter)
        originalFilter!!
        val sOriginal: FilterAdapter<*>? = when (originalFilter) {
            is GpuFilterSharpen -> FilterAdapterSharpen(originalFilter)
            is GpuFilterEmboss -> FilterAdapterEmboss(originalFilter)
            is GpuFilterPosterize -> FilterAdapterPosterize(originalFilter)
            is GpuFilterPixelate -> FilterAdapterPixelate(originalFilter)
            is GpuFilterSepia -> FilterAdapterSepia(originalFilter)
            is GpuFilterInvert -> FilterAdapterInvert(originalFilter)
            is GpuFilterGrayscale -> FilterAdapterGrayscale(originalFilter)
            is GpuFilterVignette -> FilterAdapterVignette(originalFilter)
            is GpuFilterContrast -> FilterAdapterContrast(originalFilter)
            is GpuFilterBrightness -> FilterAdapterBrightness(originalFilter)
            is GpuFilterSaturation -> FilterAdapterSaturation(originalFilter)
            is GpuFilterHue -> FilterAdapterHue(originalFilter)
            is GpuFilterGamma -> FilterAdapterGamma(originalFilter)
            is GpuFilterLevels -> FilterAdapterLevels(originalFilter)
            is GpuFilterExposure -> FilterAdapterExposure(originalFilter)
            is GpuFilterKuwahara -> FilterAdapterKuwahara(originalFilter)
            is GpuFilterToon -> FilterAdapterToon(originalFilter)
            is GpuFilterSwirl -> FilterAdapterSwirl(originalFilter)
            is GpuFilterBulge -> FilterAdapterBulge(originalFilter)
            is GpuFilterPinch -> FilterAdapterPinch(originalFilter)
            is GpuFilterMosaic -> FilterAdapterMosaic(originalFilter)
            is GpuFilterHalftone -> FilterAdapterHalftone(originalFilter)
            is GpuFilterCrosshatch -> FilterAdapterCrosshatch(originalFilter)
            is GpuFilterHaze -> FilterAdapterHaze(originalFilter)
            is GpuFilterGlow -> FilterAdapterGlow(originalFilter)
            is GpuFilterBilateral -> FilterAdapterBilateral(originalFilter)
            is GpuFilterDilation -> FilterAdapterDilation(originalFilter)
            is GpuFilterErosion -> FilterAdapterErosion(originalFilter)
            is GpuFilterOpacity -> FilterAdapterOpacity(originalFilter)
            is GpuFilterColorMatrix -> FilterAdapterColorMatrix(originalFilter)
            is GpuFilterLookup -> FilterAdapterLookup(originalFilter)
            is GpuFilterThreshold -> FilterAdapterThreshold(originalFilter)
            is GpuFilterSolarize -> FilterAdapterSolarize(originalFilter)
            is GpuFilterNoise -> FilterAdapterNoise(originalFilter)
            is GpuFilterSketch -> FilterAdapterSketch(originalFilter)
            is GpuFilterZoom -> FilterAdapterZoom(originalFilter)
            is GpuFilterMirror -> FilterAdapterMirror(originalFilter)
            is GpuFilterRotate -> FilterAdapterRotate(originalFilter)
            is GpuFilterFlip -> FilterAdapterFlip(originalFilter)
            is GpuFilterWave -> FilterAdapterWave(originalFilter)
            is GpuFilterDistortion -> FilterAdapterDistortion(originalFilter)
            is ColorShiftFilter -> FilterAdapterChroma(originalFilter)
            is GpuFilterTemperature -> FilterAdapterTemperature(originalFilter)
            is SplitScreenFilter -> FilterAdapterTint(originalFilter)
            is GpuFilterShadow -> FilterAdapterShadow(originalFilter)
            is GpuFilterHighlight -> FilterAdapterHighlight(originalFilter)
            is OneStepBlurFilter -> FilterAdapterEdge(originalFilter)
            is GpuFilterOutline -> FilterAdapterOutline(originalFilter)
            is GpuFilterBlend -> FilterAdapterBlend(originalFilter)
            is UniformProgressFilter -> FilterAdapterMask(originalFilter)
            is GpuFilterTransform -> FilterAdapterTransform(originalFilter)
            is GpuFilterBloom -> FilterAdapterBloom(originalFilter)
            else -> null
        }
        sOriginal?.setIntensity(100f)
        // This rendered bitmap is the background that process draws on.
        val newresult = gpuImage.bitmapWithFilterApplied
        // result is recycled only when it differs from the rendered output and is not the caller's
        // image.
        if (newresult != result && result != image) {
            result?.recycle()
        }
        return newresult
    }

    /**
     * The bitmap for one render pass: source scaled to width x height with filtering; source is
     * recycled afterwards when recycleSource is set (a background this class loaded itself).
     */
    private fun scaledForPass(source: Bitmap, width: Int, height: Int, recycleSource: Boolean): Bitmap {
        // Scaling uses bilinear filtering. createScaledBitmap can return source itself when the
        // size already matches, so the identity check keeps the returned bitmap from being
        // recycled before the next pass uses it.
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)
        if (recycleSource && scaled !== source) {
            source.recycle()
        }
        return scaled
    }

}
