/*
 * Bitmap helpers for backgrounds: thumbnail scaling, JPEG caching under the app's files directory,
 * and a two-pass GPU blur. saveImageThumbnailsToCache clears the thumbnail folder, then on a
 * background coroutine shrinks each bitmap with downscaleBitmap and writes it through
 * saveBitmapToCache under sequential names. applyBlur shares one lazily created GPUImage and the
 * scale and size fields across calls, which is why it is synchronized. It shrinks the image, blurs
 * it, shrinks the result again and blurs once more, so a higher level gives a stronger blur.
 * Errors in the blur and save paths are caught and become a null result or a log line.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.FilterFactory.FilterAdapters.*
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Every member lives in the companion object, so the GPUImage and the size fields are shared by
 * all callers in the process.
 */
class BackgroundUtils {
    companion object {

        /**
         * Created on the first applyBlur call and reused afterwards; its image is replaced before
         * each filter pass.
         */
        private var gpuImage : GPUImage? = null
        /**
         * Divisors for the first and second blur passes. applyBlur overwrites them for any level
         * other than 0, so these starting values of 4 and 32 only hold before that.
         */
        private var smallScale               : Int = 1 shl 2
        private var largeScale               : Int = 1 shl 5
        /**
         * Sizes of the two intermediate bitmaps, recomputed by applyBlur from the input size and
         * the divisors above.
         */
        private var smallWidth               : Int = 1920
        private var smallHeight              : Int = 1920
        private var largeWidth               : Int = 1920
        private var largeHeight              : Int = 1920

        /**
         * Scales the bitmap to fit a 220 by 220 box, keeping its aspect ratio by taking the
         * smaller of the two axis ratios. For 1920 by 1080 the ratios are 0.1146 and 0.2037, so
         * 0.1146 wins and the result is 220 by 124. Inputs smaller than the box are enlarged,
         * because the factor is not capped at 1.
         */
        fun downscaleBitmap(bm: Bitmap): Bitmap {
            var newWidth  : Int =   0
            var newHeight : Int =   0
            var scaleFactor : Float = 220f / bm.width
            var maxHeightScaleFactor : Float = 220f / bm.height
            if (scaleFactor > maxHeightScaleFactor) {
                scaleFactor = maxHeightScaleFactor
            }
            newWidth  = (scaleFactor * bm.width).roundToInt()
            newHeight = (scaleFactor * bm.height).roundToInt()
            // Passing false turns off bilinear filtering, so the shrink samples the nearest pixel.
            return Bitmap.createScaledBitmap(bm, newWidth, newHeight, false)
        }

        /**
         * Writes the bitmap as a JPEG at quality 90 to cache/BgThumbnails/fname under filesDir. It
         * creates the folder first and replaces any file with the same name, because
         * FileOutputStream truncates by default.
         */
        fun saveBitmapToCache(context: Context?, bitmapImage: Bitmap, fname: String) {
            val directory = File(context?.filesDir, "cache/BgThumbnails")
            if (! directory.exists()) {
                directory.mkdirs()
            }
            val myPath = File(directory, fname)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(myPath)
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
                fos.close()
            } catch (e: Exception) {
                // The error is only logged, so the caller gets no signal that the thumbnail is
                // missing.
                Log.d("Saving_Image", "SaveImage: " + e.message)
                e.printStackTrace()
            } finally {
                // The close in finally covers the case where compress or flush throws before the
                // close in the try block runs. A second close on a closed FileOutputStream has no
                // effect.
                fos?.close()
            }
        }

        /**
         * Replaces the folder contents with one thumbnail per bitmap, named bg_1.JPEG, bg_2.JPEG
         * and so on in list order. The deletion runs on the calling thread, but the scaling and
         * writing run later in the background. The method therefore returns before the new files
         * exist, and the list is read when the background block runs, not at the time of this
         * call.
         */
        fun saveImageThumbnailsToCache(context: Context?, bitmapList: ArrayList<Bitmap>) {
            try {
                val file = File(context?.filesDir, "cache/BgThumbnails")
                // Only the entries directly inside the folder are deleted. If the folder does not
                // exist, this step is skipped and saveBitmapToCache creates the folder later.
                if (file.isDirectory) {
                    val children : Array<String?> = file.list()!!
                    for (i in children.indices) {
                        File(file, children[i]).delete()
                    }
                }
            } catch (ixcpt: Exception) {
                ixcpt.printStackTrace()
            }
            // The background lambda captures this counter and increments it once per bitmap, so
            // the third bitmap is written as bg_3.JPEG.
            var counter : Int = 1
            // Thumbnails are written in the background; nothing to do once finished
            executeAsync(
                block = {
                    bitmapList.forEach { bitmap ->
                        val thumbnailBitmap = downscaleBitmap(bitmap)
                        val fileName   = StringBuilder()
                            .apply {
                                append("bg_")
                                append(counter)
                                append(".JPEG")
                            }.toString()
                        saveBitmapToCache(context, thumbnailBitmap, fileName)
                        counter++
                    }
                },
                onResult = { }
            )
        }

        /**
         * Runs block off the main thread, then onResult with its result on the main thread.
         */
        private fun <T> executeAsync(block: suspend () -> T?, onResult: (T?) -> Unit) =
            launchIoThenMain(ShapeMath.createScope(), block, onResult)

        /**
         * Blurs the image in two Gaussian passes at reduced sizes and returns the output of the
         * second pass. It returns null when the image or context is null or any step throws. Level
         * 0 returns the caller's bitmap itself, not a copy. For level n, the first pass runs at
         * each side divided by 2^n and the second at each side divided by 2^(n+1). For example,
         * level 2 on a 1000 by 800 image gives 250 by 200, then 125 by 100. The lock is on the
         * companion object and guards the shared GPUImage and size fields.
         */
        @Synchronized
        fun applyBlur(level: Int, context: Context?, image: Bitmap?): Bitmap? {
            var res : Bitmap? = null
            if (image == null || context == null) return null
            try {

                // The GPUImage is bound to the context of the first call and reused by every later
                // call.
                if (gpuImage==null) gpuImage  = GPUImage(context)
                // Level 0 returns the input unchanged here.
                if (level == 0) {
                    // Only the widths are zeroed here. The heights and both scales keep their
                    // values from the previous call.
                    smallWidth = 0
                    largeWidth = smallWidth
                    return image
                }
                val height : Int = image.height
                val width  : Int = image.width
                // Level 0 has returned above, so this branch is not reached.
                if (level == 0) {
                    largeScale = 0.also { smallScale = it }
                } else {
                    // Infix shl binds more loosely than minus, so this is 2 shl (level - 1), which
                    // equals 2^level. Level 3 gives 8 here and 16 on the next line.
                    smallScale = (2 shl level - 1)
                    largeScale = (2 shl level)
                }
                // Integer division. When a divisor exceeds a side, that side becomes 0,
                // createScaledBitmap throws, and the catch block turns the call into a null
                // result. For a 1920-wide image this first happens at level 10, where the second
                // divisor is 2048.
                smallWidth  = width/smallScale
                smallHeight = height/smallScale
                largeWidth  = width/largeScale
                largeHeight = height/largeScale
                // Drops the previous image from the shared GPUImage before loading the downscaled
                // copy. Passing true asks for bilinear filtering during the shrink.
                gpuImage!!.deleteImage()
                gpuImage!!.setImage(Bitmap.createScaledBitmap(image, smallWidth, smallHeight , true))
                // A fresh GAUSSIAN_BLUR filter is requested from FilterFactory for each pass
                // rather than reused between them.
                val filter: GPUImageFilter? = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null , null)
                gpuImage!!.setFilter(filter)
                // Chooses the adapter by the filter's runtime type, and the first matching branch
                // wins. A subclass therefore falls into the earliest branch for any of its
                // supertypes, so order matters when branches are added. A type with no branch
                // yields null, and the intensity step below is skipped.
                val currentFilter: FilterAdapterIntensity<*>? = when (filter!!) {
                    is GPUImageSharpenFilter -> FilterAdapterSharpen(filter as GPUImageSharpenFilter)
                    is GPUImageEmbossFilter -> FilterAdapterEmboss(filter as GPUImageEmbossFilter)
                    is GPUImagePosterizeFilter -> FilterAdapterPosterize(filter as GPUImagePosterizeFilter)
                    is GPUImagePixelationFilter -> FilterAdapterPixelate(filter as GPUImagePixelationFilter)
                    is GPUImageSepiaToneFilter -> FilterAdapterSepia(filter as GPUImageSepiaToneFilter)
                    is GPUImageColorInvertFilter -> FilterAdapterInvert(filter as GPUImageColorInvertFilter)
                    is GPUImageGrayscaleFilter -> FilterAdapterGrayscale(filter as GPUImageGrayscaleFilter)
                    is GPUImageVignetteFilter -> FilterAdapterVignette(filter as GPUImageVignetteFilter)
                    is GPUImageContrastFilter -> FilterAdapterContrast(filter as GPUImageContrastFilter)
                    is GPUImageBrightnessFilter -> FilterAdapterBrightness(filter as GPUImageBrightnessFilter)
                    is GPUImageSaturationFilter -> FilterAdapterSaturation(filter as GPUImageSaturationFilter)
                    is GPUImageHueFilter -> FilterAdapterHue(filter as GPUImageHueFilter)
                    is GPUImageGammaFilter -> FilterAdapterGamma(filter as GPUImageGammaFilter)
                    is GPUImageLevelsFilter -> FilterAdapterLevels(filter as GPUImageLevelsFilter)
                    is GPUImageExposureFilter -> FilterAdapterExposure(filter as GPUImageExposureFilter)
                    is GPUImageKuwaharaFilter -> FilterAdapterKuwahara(filter as GPUImageKuwaharaFilter)
                    is GPUImageToonFilter -> FilterAdapterToon(filter as GPUImageToonFilter)
                    is GPUImageSwirlFilter -> FilterAdapterSwirl(filter as GPUImageSwirlFilter)
                    is GPUImageBulgeDistortionFilter -> FilterAdapterBulge(filter as GPUImageBulgeDistortionFilter)
                    is GPUImageSphereRefractionFilter -> FilterAdapterPinch(filter as GPUImageSphereRefractionFilter)
                    is GPUImagePixelationFilter -> FilterAdapterMosaic(filter as GPUImagePixelationFilter)
                    is GPUImageHalftoneFilter -> FilterAdapterHalftone(filter as GPUImageHalftoneFilter)
                    is GPUImageCrosshatchFilter -> FilterAdapterCrosshatch(filter as GPUImageCrosshatchFilter)
                    is GPUImageHazeFilter -> FilterAdapterHaze(filter as GPUImageHazeFilter)
                    is GPUImageGaussianBlurFilter -> FilterAdapterGlow(filter as GPUImageGaussianBlurFilter)
                    is GPUImageBilateralBlurFilter -> FilterAdapterBilateral(filter as GPUImageBilateralBlurFilter)
                    is GPUImageDilationFilter -> FilterAdapterDilation(filter as GPUImageDilationFilter)
                    is GPUImageWeakPixelInclusionFilter -> FilterAdapterErosion(filter as GPUImageWeakPixelInclusionFilter)
                    is GPUImageOpacityFilter -> FilterAdapterOpacity(filter as GPUImageOpacityFilter)
                    is GPUImageColorMatrixFilter -> FilterAdapterColorMatrix(filter as GPUImageColorMatrixFilter)
                    is GPUImageLookupFilter -> FilterAdapterLookup(filter as GPUImageLookupFilter)
                    is GPUImageLuminanceThresholdFilter -> FilterAdapterThreshold(filter as GPUImageLuminanceThresholdFilter)
                    is GPUImageSolarizeFilter -> FilterAdapterSolarize(filter as GPUImageSolarizeFilter)
                    is FilterFactory.GrainFilter -> FilterAdapterNoise(filter as FilterFactory.GrainFilter)
                    is GPUImageSketchFilter -> FilterAdapterSketch(filter as GPUImageSketchFilter)
                    is GPUImageZoomBlurFilter -> FilterAdapterZoom(filter as GPUImageZoomBlurFilter)
                    is GPUImageTransformFilter -> FilterAdapterMirror(filter as GPUImageTransformFilter)
                    is GPUImageLookupFilter -> FilterAdapterRotate(filter as GPUImageLookupFilter)
                    is GPUImageTransformFilter -> FilterAdapterFlip(filter as GPUImageTransformFilter)
                    is GPUImageGlassSphereFilter -> FilterAdapterWave(filter as GPUImageGlassSphereFilter)
                    is GPUImageBulgeDistortionFilter -> FilterAdapterDistortion(filter as GPUImageBulgeDistortionFilter)
                    is ColorShiftFilter -> FilterAdapterChroma(filter as ColorShiftFilter)
                    is GPUImageWhiteBalanceFilter -> FilterAdapterTemperature(filter as GPUImageWhiteBalanceFilter)
                    is SplitScreenFilter -> FilterAdapterTint(filter as SplitScreenFilter)
                    is GPUImageHighlightShadowFilter -> FilterAdapterShadow(filter as GPUImageHighlightShadowFilter)
                    is GPUImageHighlightShadowFilter -> FilterAdapterHighlight(filter as GPUImageHighlightShadowFilter)
                    is OneStepBlurFilter -> FilterAdapterEdge(filter as OneStepBlurFilter)
                    is GPUImageSobelEdgeDetectionFilter -> FilterAdapterOutline(filter as GPUImageSobelEdgeDetectionFilter)
                    is GPUImageDissolveBlendFilter -> FilterAdapterBlend(filter as GPUImageDissolveBlendFilter)
                    is UniformProgressFilter -> FilterAdapterMask(filter as UniformProgressFilter)
                    is GPUImageTransformFilter -> FilterAdapterTransform(filter as GPUImageTransformFilter)
                    is GPUImageBoxBlurFilter -> FilterAdapterBloom(filter as GPUImageBoxBlurFilter)
                    else -> {
                        null
                    }
                }
                // The intensity of 100 is applied through the adapter before rendering, and both
                // passes use the same value.
                if (currentFilter != null && currentFilter is FilterAdapterIntensity<*>) {
                    (currentFilter as FilterAdapterIntensity<*>).setIntensity(100f)
                }
                // Renders the first pass into a new bitmap, which then feeds the second pass.
                val bitmap = gpuImage!!.bitmapWithFilterApplied
                gpuImage!!.deleteImage()
                // The already blurred bitmap is scaled, not the original. Since the second divisor
                // is twice the first, this pass works at half the first pass's width and height.
                gpuImage!!.setImage(Bitmap.createScaledBitmap(bitmap, largeWidth, largeHeight, true))
                // Same filter setup as the first pass, applied to the smaller bitmap.
                var filterX: GPUImageFilter? = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null, null)
                gpuImage!!.setFilter(filterX)
                val currentFilterX: FilterAdapterIntensity<*>? = when (filterX!!) {
                    is GPUImageSharpenFilter -> FilterAdapterSharpen(filterX as GPUImageSharpenFilter)
                    is GPUImageEmbossFilter -> FilterAdapterEmboss(filterX as GPUImageEmbossFilter)
                    is GPUImagePosterizeFilter -> FilterAdapterPosterize(filterX as GPUImagePosterizeFilter)
                    is GPUImagePixelationFilter -> FilterAdapterPixelate(filterX as GPUImagePixelationFilter)
                    is GPUImageSepiaToneFilter -> FilterAdapterSepia(filterX as GPUImageSepiaToneFilter)
                    is GPUImageColorInvertFilter -> FilterAdapterInvert(filterX as GPUImageColorInvertFilter)
                    is GPUImageGrayscaleFilter -> FilterAdapterGrayscale(filterX as GPUImageGrayscaleFilter)
                    is GPUImageVignetteFilter -> FilterAdapterVignette(filterX as GPUImageVignetteFilter)
                    is GPUImageContrastFilter -> FilterAdapterContrast(filterX as GPUImageContrastFilter)
                    is GPUImageBrightnessFilter -> FilterAdapterBrightness(filterX as GPUImageBrightnessFilter)
                    is GPUImageSaturationFilter -> FilterAdapterSaturation(filterX as GPUImageSaturationFilter)
                    is GPUImageHueFilter -> FilterAdapterHue(filterX as GPUImageHueFilter)
                    is GPUImageGammaFilter -> FilterAdapterGamma(filterX as GPUImageGammaFilter)
                    is GPUImageLevelsFilter -> FilterAdapterLevels(filterX as GPUImageLevelsFilter)
                    is GPUImageExposureFilter -> FilterAdapterExposure(filterX as GPUImageExposureFilter)
                    is GPUImageKuwaharaFilter -> FilterAdapterKuwahara(filterX as GPUImageKuwaharaFilter)
                    is GPUImageToonFilter -> FilterAdapterToon(filterX as GPUImageToonFilter)
                    is GPUImageSwirlFilter -> FilterAdapterSwirl(filterX as GPUImageSwirlFilter)
                    is GPUImageBulgeDistortionFilter -> FilterAdapterBulge(filterX as GPUImageBulgeDistortionFilter)
                    is GPUImageSphereRefractionFilter -> FilterAdapterPinch(filterX as GPUImageSphereRefractionFilter)
                    is GPUImagePixelationFilter -> FilterAdapterMosaic(filterX as GPUImagePixelationFilter)
                    is GPUImageHalftoneFilter -> FilterAdapterHalftone(filterX as GPUImageHalftoneFilter)
                    is GPUImageCrosshatchFilter -> FilterAdapterCrosshatch(filterX as GPUImageCrosshatchFilter)
                    is GPUImageHazeFilter -> FilterAdapterHaze(filterX as GPUImageHazeFilter)
                    is GPUImageGaussianBlurFilter -> FilterAdapterGlow(filterX as GPUImageGaussianBlurFilter)
                    is GPUImageBilateralBlurFilter -> FilterAdapterBilateral(filterX as GPUImageBilateralBlurFilter)
                    is GPUImageDilationFilter -> FilterAdapterDilation(filterX as GPUImageDilationFilter)
                    is GPUImageWeakPixelInclusionFilter -> FilterAdapterErosion(filterX as GPUImageWeakPixelInclusionFilter)
                    is GPUImageOpacityFilter -> FilterAdapterOpacity(filterX as GPUImageOpacityFilter)
                    is GPUImageColorMatrixFilter -> FilterAdapterColorMatrix(filterX as GPUImageColorMatrixFilter)
                    is GPUImageLookupFilter -> FilterAdapterLookup(filterX as GPUImageLookupFilter)
                    is GPUImageLuminanceThresholdFilter -> FilterAdapterThreshold(filterX as GPUImageLuminanceThresholdFilter)
                    is GPUImageSolarizeFilter -> FilterAdapterSolarize(filterX as GPUImageSolarizeFilter)
                    is FilterFactory.GrainFilter -> FilterAdapterNoise(filterX as FilterFactory.GrainFilter)
                    is GPUImageSketchFilter -> FilterAdapterSketch(filterX as GPUImageSketchFilter)
                    is GPUImageZoomBlurFilter -> FilterAdapterZoom(filterX as GPUImageZoomBlurFilter)
                    is GPUImageTransformFilter -> FilterAdapterMirror(filterX as GPUImageTransformFilter)
                    is GPUImageLookupFilter -> FilterAdapterRotate(filterX as GPUImageLookupFilter)
                    is GPUImageTransformFilter -> FilterAdapterFlip(filterX as GPUImageTransformFilter)
                    is GPUImageGlassSphereFilter -> FilterAdapterWave(filterX as GPUImageGlassSphereFilter)
                    is GPUImageBulgeDistortionFilter -> FilterAdapterDistortion(filterX as GPUImageBulgeDistortionFilter)
                    is ColorShiftFilter -> FilterAdapterChroma(filterX as ColorShiftFilter)
                    is GPUImageWhiteBalanceFilter -> FilterAdapterTemperature(filterX as GPUImageWhiteBalanceFilter)
                    is SplitScreenFilter -> FilterAdapterTint(filterX as SplitScreenFilter)
                    is GPUImageHighlightShadowFilter -> FilterAdapterShadow(filterX as GPUImageHighlightShadowFilter)
                    is GPUImageHighlightShadowFilter -> FilterAdapterHighlight(filterX as GPUImageHighlightShadowFilter)
                    is OneStepBlurFilter -> FilterAdapterEdge(filterX as OneStepBlurFilter)
                    is GPUImageSobelEdgeDetectionFilter -> FilterAdapterOutline(filterX as GPUImageSobelEdgeDetectionFilter)
                    is GPUImageDissolveBlendFilter -> FilterAdapterBlend(filterX as GPUImageDissolveBlendFilter)
                    is UniformProgressFilter -> FilterAdapterMask(filterX as UniformProgressFilter)
                    is GPUImageTransformFilter -> FilterAdapterTransform(filterX as GPUImageTransformFilter)
                    is GPUImageBoxBlurFilter -> FilterAdapterBloom(filterX as GPUImageBoxBlurFilter)
                    else -> {
                        null
                    }
                }
                if (currentFilterX != null && currentFilterX is FilterAdapterIntensity<*>) {
                    (currentFilterX as FilterAdapterIntensity<*>).setIntensity(100f)

                }
                // The second-pass output is the returned bitmap, and the caller owns it.
                res = gpuImage!!.bitmapWithFilterApplied
                // Only the intermediate bitmap is recycled here. The caller's image and the
                // returned bitmap stay usable.
                bitmap.recycle()
            } catch (e: Exception) {
                // Any exception gives null, whether from invalid sizes, a failed filter lookup or
                // GPU work, and the caller cannot tell which step failed.
                res = null
            }
            return res
        }
    }
}
