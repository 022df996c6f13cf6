package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import jp.co.cyberagent.android.gpuimage.b
import unnamed.FilterFactory.FilterAdapters.*
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Shared blur state. The GPU helper and the scale and size fields live in the companion object, so
 * every caller shares them.
 */
class BackgroundUtils {
    companion object {

        private var gpuImage : b? = null
        private var smallScale               : Int = 1 shl 2
        private var largeScale               : Int = 1 shl 5
        private var smallWidth               : Int = 1920
        private var smallHeight              : Int = 1920
        private var largeWidth               : Int = 1920
        private var largeHeight              : Int = 1920

        /**
         * Scales the bitmap to fit inside a 220x220 box, keeping its aspect ratio. The smaller of
         * the two ratios wins. For example, 1000x500 gives min(0.22, 0.44) = 0.22, so the result
         * is 220x110. Filtering is off.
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
            return Bitmap.createScaledBitmap(bm, newWidth, newHeight, false)
        }

        /**
         * Writes the bitmap as a JPEG at quality 90 into filesDir/cache/BgThumbnails and creates
         * the folder first if needed. With a null context, java.io.File resolves the path against
         * the working directory. Failures are logged and swallowed, so callers can't tell a write
         * failed.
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
                Log.d("Saving_Image", "SaveImage: " + e.message)
                e.printStackTrace()
            }
        }

        /**
         * Empties the thumbnail folder synchronously, then writes new thumbnails off the calling
         * thread. Files are named bg_1.JPEG, bg_2.JPEG and so on, in list order.
         */
        fun saveImageThumbnailsToCache(context: Context?, bitmapList: ArrayList<Bitmap>) {
            try {
                val file = File(context?.filesDir, "cache/BgThumbnails")
                if (file.isDirectory) {
                    // Only direct children are removed. Any error here, including list() returning
                    // null, is caught so the new thumbnails are still written.
                    val children : Array<String?> = file.list()!!
                    for (i in children.indices) {
                        File(file, children[i]).delete()
                    }
                }
            } catch (ixcpt: Exception) {
                ixcpt.printStackTrace()
            }
            // The counter is captured by the background block and advanced once per bitmap. Names
            // therefore follow list order, starting at 1.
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
         * Synchronized on the companion so that concurrent calls can't interleave their use of the
         * shared GPU helper and the scale and size fields.
         */
        @Synchronized
        fun applyBlur(level: Int, context: Context?, image: Bitmap?): Bitmap? {
            var res : Bitmap? = null
            // Returns null, without touching any shared state, if either input is missing.
            if (image == null || context == null) return null
            try {

                // Created once on first use and reused on every later call.
                if (gpuImage==null) gpuImage  = b(context)
                // Once a level-0 call has set both scales to 0, every later call returns the input
                // unchanged here, whatever its level.
                if (smallScale == 0 && largeScale == 0) {
                    smallWidth = 0
                    largeWidth = smallWidth
                    return image
                }
                val height : Int = image.height
                val width  : Int = image.width
                // Level 0 sets both scales to 0. The division just below then throws, and the
                // catch turns that into a null result.
                if (level == 0) {
                    largeScale = 0.also { smallScale = it }
                } else {
                    // The infix shl binds more loosely than minus, so this is 2 shl (level - 1).
                    // The scales become 2^level and 2^(level + 1). At level 2 they are 4 and 8, so
                    // a 1920x1080 image is taken to 480x270 and then to 240x135.
                    smallScale = (2 shl level - 1)
                    largeScale = (2 shl level)
                }
                // Both sizes are derived from the original image's dimensions, not from the result
                // of the first pass.
                smallWidth  = width/smallScale
                smallHeight = height/smallScale
                largeWidth  = width/largeScale
                largeHeight = height/largeScale
                gpuImage!!.a()
                gpuImage!!.g(image, smallWidth, smallHeight , true)
                // First pass, run at the small size.
                val filter: GpuFilterBase? = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null , null)
                gpuImage!!.e(filter)
                // If the factory returns null, the !! throws here and the catch returns null. A
                // filter that maps to no adapter keeps its settings as created.
                val currentFilter: FilterAdapterIntensity? = when (filter!!) {
                    is GpuFilterSharpen -> FilterAdapterSharpen(filter as GpuFilterSharpen)
                    is GpuFilterEmboss -> FilterAdapterEmboss(filter as GpuFilterEmboss)
                    is GpuFilterPosterize -> FilterAdapterPosterize(filter as GpuFilterPosterize)
                    is GpuFilterPixelate -> FilterAdapterPixelate(filter as GpuFilterPixelate)
                    is GpuFilterSepia -> FilterAdapterSepia(filter as GpuFilterSepia)
                    is GpuFilterInvert -> FilterAdapterInvert(filter as GpuFilterInvert)
                    is GpuFilterGrayscale -> FilterAdapterGrayscale(filter as GpuFilterGrayscale)
                    is GpuFilterVignette -> FilterAdapterVignette(filter as GpuFilterVignette)
                    is GpuFilterContrast -> FilterAdapterContrast(filter as GpuFilterContrast)
                    is GpuFilterBrightness -> FilterAdapterBrightness(filter as GpuFilterBrightness)
                    is GpuFilterSaturation -> FilterAdapterSaturation(filter as GpuFilterSaturation)
                    is GpuFilterHue -> FilterAdapterHue(filter as GpuFilterHue)
                    is GpuFilterGamma -> FilterAdapterGamma(filter as GpuFilterGamma)
                    is GpuFilterLevels -> FilterAdapterLevels(filter as GpuFilterLevels)
                    is GpuFilterExposure -> FilterAdapterExposure(filter as GpuFilterExposure)
                    is GpuFilterKuwahara -> FilterAdapterKuwahara(filter as GpuFilterKuwahara)
                    is GpuFilterToon -> FilterAdapterToon(filter as GpuFilterToon)
                    is GpuFilterSwirl -> FilterAdapterSwirl(filter as GpuFilterSwirl)
                    is GpuFilterBulge -> FilterAdapterBulge(filter as GpuFilterBulge)
                    is GpuFilterPinch -> FilterAdapterPinch(filter as GpuFilterPinch)
                    is GpuFilterMosaic -> FilterAdapterMosaic(filter as GpuFilterMosaic)
                    is GpuFilterHalftone -> FilterAdapterHalftone(filter as GpuFilterHalftone)
                    is GpuFilterCrosshatch -> FilterAdapterCrosshatch(filter as GpuFilterCrosshatch)
                    is GpuFilterHaze -> FilterAdapterHaze(filter as GpuFilterHaze)
                    is GpuFilterGlow -> FilterAdapterGlow(filter as GpuFilterGlow)
                    is GpuFilterBilateral -> FilterAdapterBilateral(filter as GpuFilterBilateral)
                    is GpuFilterDilation -> FilterAdapterDilation(filter as GpuFilterDilation)
                    is GpuFilterErosion -> FilterAdapterErosion(filter as GpuFilterErosion)
                    is GpuFilterOpacity -> FilterAdapterOpacity(filter as GpuFilterOpacity)
                    is GpuFilterColorMatrix -> FilterAdapterColorMatrix(filter as GpuFilterColorMatrix)
                    is GpuFilterLookup -> FilterAdapterLookup(filter as GpuFilterLookup)
                    is GpuFilterThreshold -> FilterAdapterThreshold(filter as GpuFilterThreshold)
                    is GpuFilterSolarize -> FilterAdapterSolarize(filter as GpuFilterSolarize)
                    is GpuFilterNoise -> FilterAdapterNoise(filter as GpuFilterNoise)
                    is GpuFilterSketch -> FilterAdapterSketch(filter as GpuFilterSketch)
                    is GpuFilterZoom -> FilterAdapterZoom(filter as GpuFilterZoom)
                    is GpuFilterMirror -> FilterAdapterMirror(filter as GpuFilterMirror)
                    is GpuFilterRotate -> FilterAdapterRotate(filter as GpuFilterRotate)
                    is GpuFilterFlip -> FilterAdapterFlip(filter as GpuFilterFlip)
                    is GpuFilterWave -> FilterAdapterWave(filter as GpuFilterWave)
                    is GpuFilterDistortion -> FilterAdapterDistortion(filter as GpuFilterDistortion)
                    is ColorShiftFilter -> FilterAdapterChroma(filter as ColorShiftFilter)
                    is GpuFilterTemperature -> FilterAdapterTemperature(filter as GpuFilterTemperature)
                    is SplitScreenFilter -> FilterAdapterTint(filter as SplitScreenFilter)
                    is GpuFilterShadow -> FilterAdapterShadow(filter as GpuFilterShadow)
                    is GpuFilterHighlight -> FilterAdapterHighlight(filter as GpuFilterHighlight)
                    is OneStepBlurFilter -> FilterAdapterEdge(filter as OneStepBlurFilter)
                    is GpuFilterOutline -> FilterAdapterOutline(filter as GpuFilterOutline)
                    is GpuFilterBlend -> FilterAdapterBlend(filter as GpuFilterBlend)
                    is UniformProgressFilter -> FilterAdapterMask(filter as UniformProgressFilter)
                    is GpuFilterTransform -> FilterAdapterTransform(filter as GpuFilterTransform)
                    is GpuFilterBloom -> FilterAdapterBloom(filter as GpuFilterBloom)
                    else -> {
                        null
                    }
                }
                // Only an adapter-backed filter gets its intensity raised to 100.
                if (currentFilter != null && currentFilter is FilterAdapterIntensity) {
                    (currentFilter as FilterAdapterIntensity).setIntensity(100f)
                }
                // This bitmap feeds the second pass and is recycled once that pass's bitmap has
                // been taken.
                val bitmap = gpuImage!!.b()
                gpuImage!!.a()
                // Second pass, run on the first pass's bitmap at the large size.
                gpuImage!!.g(bitmap, largeWidth, largeHeight, true)
                var filterX: GpuFilterBase? = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null, null)
                gpuImage!!.e(filterX)
                val currentFilterX: FilterAdapterIntensity? = when (filterX!!) {
                    is GpuFilterSharpen -> FilterAdapterSharpen(filterX as GpuFilterSharpen)
                    is GpuFilterEmboss -> FilterAdapterEmboss(filterX as GpuFilterEmboss)
                    is GpuFilterPosterize -> FilterAdapterPosterize(filterX as GpuFilterPosterize)
                    is GpuFilterPixelate -> FilterAdapterPixelate(filterX as GpuFilterPixelate)
                    is GpuFilterSepia -> FilterAdapterSepia(filterX as GpuFilterSepia)
                    is GpuFilterInvert -> FilterAdapterInvert(filterX as GpuFilterInvert)
                    is GpuFilterGrayscale -> FilterAdapterGrayscale(filterX as GpuFilterGrayscale)
                    is GpuFilterVignette -> FilterAdapterVignette(filterX as GpuFilterVignette)
                    is GpuFilterContrast -> FilterAdapterContrast(filterX as GpuFilterContrast)
                    is GpuFilterBrightness -> FilterAdapterBrightness(filterX as GpuFilterBrightness)
                    is GpuFilterSaturation -> FilterAdapterSaturation(filterX as GpuFilterSaturation)
                    is GpuFilterHue -> FilterAdapterHue(filterX as GpuFilterHue)
                    is GpuFilterGamma -> FilterAdapterGamma(filterX as GpuFilterGamma)
                    is GpuFilterLevels -> FilterAdapterLevels(filterX as GpuFilterLevels)
                    is GpuFilterExposure -> FilterAdapterExposure(filterX as GpuFilterExposure)
                    is GpuFilterKuwahara -> FilterAdapterKuwahara(filterX as GpuFilterKuwahara)
                    is GpuFilterToon -> FilterAdapterToon(filterX as GpuFilterToon)
                    is GpuFilterSwirl -> FilterAdapterSwirl(filterX as GpuFilterSwirl)
                    is GpuFilterBulge -> FilterAdapterBulge(filterX as GpuFilterBulge)
                    is GpuFilterPinch -> FilterAdapterPinch(filterX as GpuFilterPinch)
                    is GpuFilterMosaic -> FilterAdapterMosaic(filterX as GpuFilterMosaic)
                    is GpuFilterHalftone -> FilterAdapterHalftone(filterX as GpuFilterHalftone)
                    is GpuFilterCrosshatch -> FilterAdapterCrosshatch(filterX as GpuFilterCrosshatch)
                    is GpuFilterHaze -> FilterAdapterHaze(filterX as GpuFilterHaze)
                    is GpuFilterGlow -> FilterAdapterGlow(filterX as GpuFilterGlow)
                    is GpuFilterBilateral -> FilterAdapterBilateral(filterX as GpuFilterBilateral)
                    is GpuFilterDilation -> FilterAdapterDilation(filterX as GpuFilterDilation)
                    is GpuFilterErosion -> FilterAdapterErosion(filterX as GpuFilterErosion)
                    is GpuFilterOpacity -> FilterAdapterOpacity(filterX as GpuFilterOpacity)
                    is GpuFilterColorMatrix -> FilterAdapterColorMatrix(filterX as GpuFilterColorMatrix)
                    is GpuFilterLookup -> FilterAdapterLookup(filterX as GpuFilterLookup)
                    is GpuFilterThreshold -> FilterAdapterThreshold(filterX as GpuFilterThreshold)
                    is GpuFilterSolarize -> FilterAdapterSolarize(filterX as GpuFilterSolarize)
                    is GpuFilterNoise -> FilterAdapterNoise(filterX as GpuFilterNoise)
                    is GpuFilterSketch -> FilterAdapterSketch(filterX as GpuFilterSketch)
                    is GpuFilterZoom -> FilterAdapterZoom(filterX as GpuFilterZoom)
                    is GpuFilterMirror -> FilterAdapterMirror(filterX as GpuFilterMirror)
                    is GpuFilterRotate -> FilterAdapterRotate(filterX as GpuFilterRotate)
                    is GpuFilterFlip -> FilterAdapterFlip(filterX as GpuFilterFlip)
                    is GpuFilterWave -> FilterAdapterWave(filterX as GpuFilterWave)
                    is GpuFilterDistortion -> FilterAdapterDistortion(filterX as GpuFilterDistortion)
                    is ColorShiftFilter -> FilterAdapterChroma(filterX as ColorShiftFilter)
                    is GpuFilterTemperature -> FilterAdapterTemperature(filterX as GpuFilterTemperature)
                    is SplitScreenFilter -> FilterAdapterTint(filterX as SplitScreenFilter)
                    is GpuFilterShadow -> FilterAdapterShadow(filterX as GpuFilterShadow)
                    is GpuFilterHighlight -> FilterAdapterHighlight(filterX as GpuFilterHighlight)
                    is OneStepBlurFilter -> FilterAdapterEdge(filterX as OneStepBlurFilter)
                    is GpuFilterOutline -> FilterAdapterOutline(filterX as GpuFilterOutline)
                    is GpuFilterBlend -> FilterAdapterBlend(filterX as GpuFilterBlend)
                    is UniformProgressFilter -> FilterAdapterMask(filterX as UniformProgressFilter)
                    is GpuFilterTransform -> FilterAdapterTransform(filterX as GpuFilterTransform)
                    is GpuFilterBloom -> FilterAdapterBloom(filterX as GpuFilterBloom)
                    else -> {
                        null
                    }
                }
                if (currentFilterX != null && currentFilterX is FilterAdapterIntensity) {
                    (currentFilterX as FilterAdapterIntensity).setIntensity(100f)

                }
                res = gpuImage!!.b()
                bitmap.recycle()
            } catch (e: Exception) {
                // Any failure in either pass yields null rather than a partial result.
                res = null
            }
            return res
        }
    }
}
