/*
 * Turns a source bitmap into an output bitmap of a computed target size. updateSize derives
 * targetWidth and targetHeight from the source size, scaleFactor and maxSize; without an earlier
 * call the 1920x1920 defaults apply. applyFilter, called directly or through startProcessing, can
 * first run the bitmap through blurBitmap's two downscaled Gaussian passes, and then
 * applyAdjustments scales the result to the target. The blur and scaling steps share one GPUImage
 * and replace its image and filter on each pass, so gpuImage must be set first and the steps must
 * not interleave. Observer state lives in MutableLiveData fields written with setValue, so
 * applyFilter must run on the main thread, while the result arrives later through postValue.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the state for a two-pass blur and a resize onto a target size. Calls to applyFilter are
 * serialized, and the outcome is exposed through the MutableLiveData fields.
 */
class BlurImageViewModel : ViewModel() {
    /**
     * A single GPUImage shared by blurBitmap and applyAdjustments; both clear its image and swap
     * its filter on each pass, and both return null while it is unset.
     */
    var gpuImage: GPUImage? = null
    /**
     * applyFilter does not recycle the previous source bitmap when it matches this one.
     */
    var cachedBitmap: Bitmap? = null
    /**
     * Copied from applyFilter's keepSource argument on each call; startProcessing always passes
     * false.
     */
    var keepSource = false
    var paint: Paint? = null
    var filterName: String? = null
    var filterKey: String? = null
    var filterId: Int? = null
    @JvmField
    var filterState: GradientModel? = null
    val isLoading = MutableLiveData(false)
    val processedBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    /**
     * blurBitmap sizes both of its passes from the bitmap held here, not from its input argument,
     * and its !! throws if this is empty; applyFilter also skips this bitmap when recycling.
     */
    val inputBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    /**
     * applyFilter delivers each non-null result here with postValue, so observers receive it on
     * the main thread only after applyFilter has returned.
     */
    val outputBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    @JvmField
    var scaleFactor = 1.0f
    val canvas = Canvas()
    var cachedWidth: Int = -1
    var cachedHeight: Int = -1
    var label: String? = ""
    /**
     * Starts at -1. selectedToolId and selectedOptionId return this same object, so a value set
     * through any of the three reaches observers of all three.
     */
    val selectedIndex = MutableLiveData<Int?>(-1)
    val isEnabled = MutableLiveData(false)
    /**
     * Holds the unblurred bitmap last passed to applyFilter. When it is replaced, the old one is
     * recycled unless it matches inputBitmap's value, the new argument or cachedBitmap.
     */
    val sourceBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    /**
     * Mirrors the useBlur argument of the latest applyFilter call.
     */
    val useBlur = MutableLiveData(false)
    /**
     * Re-entry guard for applyFilter, read and written with setValue; LiveData.setValue must run
     * on the main thread, so applyFilter must run there too.
     */
    val isRendering = MutableLiveData(false)
    /**
     * applyFilter sets this to false each time it posts a result.
     */
    val isOutputReady = MutableLiveData(false)
    val isSaving = MutableLiveData(false)

    /**
     * The fit screen's tool bar: the id of the highlighted tool button (the tool hubs' names).
     */
    val selectedToolId: MutableLiveData<Int?>
        get() = selectedIndex
    /**
     * Returns the very same LiveData as selectedIndex and selectedToolId.
     */
    val selectedOptionId: MutableLiveData<Int?>
        get() = selectedIndex

    /**
     * Size of the output bitmap: applyAdjustments scales its input to exactly targetWidth by
     * targetHeight. updateSize recomputes both; until it runs they stay at 1920.
     */
    var targetWidth = 1920
    var targetHeight = 1920
    /**
     * Size that updateSize gives the source inside the target: the evened source size, or a
     * smaller size fitted inside when the target is capped by maxSize or equals the source.
     */
    var currentHeight = 1920
    var currentWidth = 1920
    /**
     * Upper bound on the longer target side, enforced by updateSize.
     */
    var maxSize = 1920

    /**
     * Copied from applyFilter's bgType argument on each call.
     */
    var backgroundType = 1
    /**
     * Divisor of the source size for the first blur pass; with 4, a 4000x3000 source blurs at
     * 1000x750.
     */
    var blurDownsample = 4
    /**
     * Divisor for the second blur pass. It applies to the source size, not to the first-pass
     * result; with 32, a 4000x3000 source ends at 125x93, evened to 126x94.
     */
    var secondaryDownsample = 32
    /**
     * These four pass sizes start from the 1920 target at construction; blurBitmap overwrites them
     * on each call that gets past its early returns.
     */
    var firstPassWidth = targetWidth
    var firstPassHeight = targetHeight
    var secondPassWidth = targetWidth
    var secondPassHeight = targetHeight
    val overlayPaint: Paint = Paint()

    /**
     * Blurs input twice with a Gaussian filter at two reduced sizes and returns the second render,
     * which is far smaller than the input. Returns null when input, context or gpuImage is null,
     * and returns input itself when both divisors are zero. The pass sizes come from the
     * inputBitmap LiveData's bitmap rather than from input, so if the two differ, input is
     * stretched to the stored bitmap's proportions.
     */
    fun blurBitmap(context: Context?, input: Bitmap?): Bitmap? {
        if (input == null || context == null || this.gpuImage == null) return null

        // Only the widths are zeroed here; the pass heights keep their previous values.
        if (blurDownsample == 0 && secondaryDownsample == 0) {
            firstPassWidth = 0
            secondPassWidth = firstPassWidth
            return input
        }

        val bitmap: Bitmap
        val filterType = FilterType.GAUSSIAN_BLUR

        // Both !! throw NullPointerException if the inputBitmap LiveData is empty, even when input
        // itself is non-null.
        val width1 = inputBitmap.value!!.width
        val height1 = inputBitmap.value!!.height
        firstPassWidth = width1 / blurDownsample
        firstPassHeight = height1 / blurDownsample

        // Integer division floors the result, so 3000 / 32 gives 93, not 93.75.
        secondPassWidth = width1 / secondaryDownsample
        secondPassHeight = height1 / secondaryDownsample

        // Ensure even dimensions
        firstPassWidth = firstPassWidth + firstPassWidth % 2
        // Adding the remainder raises an odd size by one, so 93 becomes 94 and 125 becomes 126,
        // while an even 750 is kept.
        firstPassHeight = firstPassHeight + firstPassHeight % 2
        secondPassWidth = secondPassWidth + secondPassWidth % 2
        secondPassHeight = secondPassHeight + secondPassHeight % 2

        // --- First Pass ---
        this.gpuImage!!.deleteImage()
        // The first pass renders a copy scaled down to firstPassWidth by firstPassHeight; the
        // deleteImage call just above drops the image left by any earlier pass.
        gpuImage!!.setImage(Bitmap.createScaledBitmap(input, firstPassWidth, firstPassHeight, true))
        // Both passes use GAUSSIAN_BLUR from FilterFactory with the two optional arguments null; a
        // second createFilter call below supplies the second pass's filter.
        val firstPassFilter = FilterFactory.createFilter(context, filterType, null, null)
        this.gpuImage!!.setFilter(firstPassFilter)
        // Chooses the intensity adapter that matches the filter's runtime class; a filter of any
        // other class gets null and renders with whatever settings createFilter gave it.
        val firstPassAdapter: FilterFactory.FilterAdapters.FilterAdapterIntensity<*>? = when (firstPassFilter) {
            is GpuFilterSharpen -> FilterFactory.FilterAdapters.FilterAdapterSharpen(firstPassFilter)
            is GpuFilterEmboss -> FilterFactory.FilterAdapters.FilterAdapterEmboss(firstPassFilter)
            is GpuFilterPosterize -> FilterFactory.FilterAdapters.FilterAdapterPosterize(firstPassFilter)
            is GpuFilterPixelate -> FilterFactory.FilterAdapters.FilterAdapterPixelate(firstPassFilter)
            is GpuFilterSepia -> FilterFactory.FilterAdapters.FilterAdapterSepia(firstPassFilter)
            is GpuFilterInvert -> FilterFactory.FilterAdapters.FilterAdapterInvert(firstPassFilter)
            is GpuFilterGrayscale -> FilterFactory.FilterAdapters.FilterAdapterGrayscale(firstPassFilter)
            is GpuFilterVignette -> FilterFactory.FilterAdapters.FilterAdapterVignette(firstPassFilter)
            is GpuFilterContrast -> FilterFactory.FilterAdapters.FilterAdapterContrast(firstPassFilter)
            is GpuFilterBrightness -> FilterFactory.FilterAdapters.FilterAdapterBrightness(firstPassFilter)
            is GpuFilterSaturation -> FilterFactory.FilterAdapters.FilterAdapterSaturation(firstPassFilter)
            is GpuFilterHue -> FilterFactory.FilterAdapters.FilterAdapterHue(firstPassFilter)
            is GpuFilterGamma -> FilterFactory.FilterAdapters.FilterAdapterGamma(firstPassFilter)
            is GpuFilterLevels -> FilterFactory.FilterAdapters.FilterAdapterLevels(firstPassFilter)
            is GpuFilterExposure -> FilterFactory.FilterAdapters.FilterAdapterExposure(firstPassFilter)
            is GpuFilterKuwahara -> FilterFactory.FilterAdapters.FilterAdapterKuwahara(firstPassFilter)
            is GpuFilterToon -> FilterFactory.FilterAdapters.FilterAdapterToon(firstPassFilter)
            is GpuFilterSwirl -> FilterFactory.FilterAdapters.FilterAdapterSwirl(firstPassFilter)
            is GpuFilterBulge -> FilterFactory.FilterAdapters.FilterAdapterBulge(firstPassFilter)
            is GpuFilterPinch -> FilterFactory.FilterAdapters.FilterAdapterPinch(firstPassFilter)
            is GpuFilterMosaic -> FilterFactory.FilterAdapters.FilterAdapterMosaic(firstPassFilter)
            is GpuFilterHalftone -> FilterFactory.FilterAdapters.FilterAdapterHalftone(firstPassFilter)
            is GpuFilterCrosshatch -> FilterFactory.FilterAdapters.FilterAdapterCrosshatch(firstPassFilter)
            is GpuFilterHaze -> FilterFactory.FilterAdapters.FilterAdapterHaze(firstPassFilter)
            is GpuFilterGlow -> FilterFactory.FilterAdapters.FilterAdapterGlow(firstPassFilter)
            is GpuFilterBilateral -> FilterFactory.FilterAdapters.FilterAdapterBilateral(firstPassFilter)
            is GpuFilterDilation -> FilterFactory.FilterAdapters.FilterAdapterDilation(firstPassFilter)
            is GpuFilterErosion -> FilterFactory.FilterAdapters.FilterAdapterErosion(firstPassFilter)
            is GpuFilterOpacity -> FilterFactory.FilterAdapters.FilterAdapterOpacity(firstPassFilter)
            is GpuFilterColorMatrix -> FilterFactory.FilterAdapters.FilterAdapterColorMatrix(firstPassFilter)
            is GpuFilterLookup -> FilterFactory.FilterAdapters.FilterAdapterLookup(firstPassFilter)
            is GpuFilterThreshold -> FilterFactory.FilterAdapters.FilterAdapterThreshold(firstPassFilter)
            is GpuFilterSolarize -> FilterFactory.FilterAdapters.FilterAdapterSolarize(firstPassFilter)
            is GpuFilterNoise -> FilterFactory.FilterAdapters.FilterAdapterNoise(firstPassFilter)
            is GpuFilterSketch -> FilterFactory.FilterAdapters.FilterAdapterSketch(firstPassFilter)
            is GpuFilterZoom -> FilterFactory.FilterAdapters.FilterAdapterZoom(firstPassFilter)
            is GpuFilterMirror -> FilterFactory.FilterAdapters.FilterAdapterMirror(firstPassFilter)
            is GpuFilterRotate -> FilterFactory.FilterAdapters.FilterAdapterRotate(firstPassFilter)
            is GpuFilterFlip -> FilterFactory.FilterAdapters.FilterAdapterFlip(firstPassFilter)
            is GpuFilterWave -> FilterFactory.FilterAdapters.FilterAdapterWave(firstPassFilter)
            is GpuFilterDistortion -> FilterFactory.FilterAdapters.FilterAdapterDistortion(firstPassFilter)
            is ColorShiftFilter -> FilterFactory.FilterAdapters.FilterAdapterChroma(firstPassFilter)
            is GpuFilterTemperature -> FilterFactory.FilterAdapters.FilterAdapterTemperature(firstPassFilter)
            is SplitScreenFilter -> FilterFactory.FilterAdapters.FilterAdapterTint(firstPassFilter)
            is GpuFilterShadow -> FilterFactory.FilterAdapters.FilterAdapterShadow(firstPassFilter)
            is GpuFilterHighlight -> FilterFactory.FilterAdapters.FilterAdapterHighlight(firstPassFilter)
            is OneStepBlurFilter -> FilterFactory.FilterAdapters.FilterAdapterEdge(firstPassFilter)
            is GpuFilterOutline -> FilterFactory.FilterAdapters.FilterAdapterOutline(firstPassFilter)
            is GpuFilterBlend -> FilterFactory.FilterAdapters.FilterAdapterBlend(firstPassFilter)
            is UniformProgressFilter -> FilterFactory.FilterAdapters.FilterAdapterMask(firstPassFilter)
            is GpuFilterTransform -> FilterFactory.FilterAdapters.FilterAdapterTransform(firstPassFilter)
            is GpuFilterBloom -> FilterFactory.FilterAdapters.FilterAdapterBloom(firstPassFilter)
            else -> null
        }
        val hasFirstAdapter = firstPassAdapter != null
        // When an adapter is found, its intensity is set to 100 before the render, so this pass
        // applies the filter at that level.
        if (hasFirstAdapter) firstPassAdapter!!.setIntensity(100f)
        // bitmapWithFilterApplied renders the current image through gpuImage into a bitmap, which
        // becomes the source of the second pass.
        bitmap = this.gpuImage!!.bitmapWithFilterApplied

        // --- Second Pass ---
        this.gpuImage!!.deleteImage()
        // The second pass shrinks the first result further, for example from 1000x750 to 126x94,
        // and blurs it again at that size, which is a far coarser grid.
        this.gpuImage!!.setImage(Bitmap.createScaledBitmap(bitmap, secondPassWidth, secondPassHeight, true))
        val secondPassFilter = FilterFactory.createFilter(context, filterType, null, null)
        this.gpuImage!!.setFilter(secondPassFilter)
        // Same class-to-adapter mapping as in the first pass, applied to the new filter.
        val secondPassAdapter: FilterFactory.FilterAdapters.FilterAdapterIntensity<*>? = when (secondPassFilter) {
                is GpuFilterSharpen -> FilterFactory.FilterAdapters.FilterAdapterSharpen(secondPassFilter)
                is GpuFilterEmboss -> FilterFactory.FilterAdapters.FilterAdapterEmboss(secondPassFilter)
                is GpuFilterPosterize -> FilterFactory.FilterAdapters.FilterAdapterPosterize(secondPassFilter)
                is GpuFilterPixelate -> FilterFactory.FilterAdapters.FilterAdapterPixelate(secondPassFilter)
                is GpuFilterSepia -> FilterFactory.FilterAdapters.FilterAdapterSepia(secondPassFilter)
                is GpuFilterInvert -> FilterFactory.FilterAdapters.FilterAdapterInvert(secondPassFilter)
                is GpuFilterGrayscale -> FilterFactory.FilterAdapters.FilterAdapterGrayscale(secondPassFilter)
                is GpuFilterVignette -> FilterFactory.FilterAdapters.FilterAdapterVignette(secondPassFilter)
                is GpuFilterContrast -> FilterFactory.FilterAdapters.FilterAdapterContrast(secondPassFilter)
                is GpuFilterBrightness -> FilterFactory.FilterAdapters.FilterAdapterBrightness(secondPassFilter)
                is GpuFilterSaturation -> FilterFactory.FilterAdapters.FilterAdapterSaturation(secondPassFilter)
                is GpuFilterHue -> FilterFactory.FilterAdapters.FilterAdapterHue(secondPassFilter)
                is GpuFilterGamma -> FilterFactory.FilterAdapters.FilterAdapterGamma(secondPassFilter)
                is GpuFilterLevels -> FilterFactory.FilterAdapters.FilterAdapterLevels(secondPassFilter)
                is GpuFilterExposure -> FilterFactory.FilterAdapters.FilterAdapterExposure(secondPassFilter)
                is GpuFilterKuwahara -> FilterFactory.FilterAdapters.FilterAdapterKuwahara(secondPassFilter)
                is GpuFilterToon -> FilterFactory.FilterAdapters.FilterAdapterToon(secondPassFilter)
                is GpuFilterSwirl -> FilterFactory.FilterAdapters.FilterAdapterSwirl(secondPassFilter)
                is GpuFilterBulge -> FilterFactory.FilterAdapters.FilterAdapterBulge(secondPassFilter)
                is GpuFilterPinch -> FilterFactory.FilterAdapters.FilterAdapterPinch(secondPassFilter)
                is GpuFilterMosaic -> FilterFactory.FilterAdapters.FilterAdapterMosaic(secondPassFilter)
                is GpuFilterHalftone -> FilterFactory.FilterAdapters.FilterAdapterHalftone(secondPassFilter)
                is GpuFilterCrosshatch -> FilterFactory.FilterAdapters.FilterAdapterCrosshatch(secondPassFilter)
                is GpuFilterHaze -> FilterFactory.FilterAdapters.FilterAdapterHaze(secondPassFilter)
                is GpuFilterGlow -> FilterFactory.FilterAdapters.FilterAdapterGlow(secondPassFilter)
                is GpuFilterBilateral -> FilterFactory.FilterAdapters.FilterAdapterBilateral(secondPassFilter)
                is GpuFilterDilation -> FilterFactory.FilterAdapters.FilterAdapterDilation(secondPassFilter)
                is GpuFilterErosion -> FilterFactory.FilterAdapters.FilterAdapterErosion(secondPassFilter)
                is GpuFilterOpacity -> FilterFactory.FilterAdapters.FilterAdapterOpacity(secondPassFilter)
                is GpuFilterColorMatrix -> FilterFactory.FilterAdapters.FilterAdapterColorMatrix(secondPassFilter)
                is GpuFilterLookup -> FilterFactory.FilterAdapters.FilterAdapterLookup(secondPassFilter)
                is GpuFilterThreshold -> FilterFactory.FilterAdapters.FilterAdapterThreshold(secondPassFilter)
                is GpuFilterSolarize -> FilterFactory.FilterAdapters.FilterAdapterSolarize(secondPassFilter)
                is GpuFilterNoise -> FilterFactory.FilterAdapters.FilterAdapterNoise(secondPassFilter)
                is GpuFilterSketch -> FilterFactory.FilterAdapters.FilterAdapterSketch(secondPassFilter)
                is GpuFilterZoom -> FilterFactory.FilterAdapters.FilterAdapterZoom(secondPassFilter)
                is GpuFilterMirror -> FilterFactory.FilterAdapters.FilterAdapterMirror(secondPassFilter)
                is GpuFilterRotate -> FilterFactory.FilterAdapters.FilterAdapterRotate(secondPassFilter)
                is GpuFilterFlip -> FilterFactory.FilterAdapters.FilterAdapterFlip(secondPassFilter)
                is GpuFilterWave -> FilterFactory.FilterAdapters.FilterAdapterWave(secondPassFilter)
                is GpuFilterDistortion -> FilterFactory.FilterAdapters.FilterAdapterDistortion(secondPassFilter)
                is ColorShiftFilter -> FilterFactory.FilterAdapters.FilterAdapterChroma(secondPassFilter)
                is GpuFilterTemperature -> FilterFactory.FilterAdapters.FilterAdapterTemperature(secondPassFilter)
                is SplitScreenFilter -> FilterFactory.FilterAdapters.FilterAdapterTint(secondPassFilter)
                is GpuFilterShadow -> FilterFactory.FilterAdapters.FilterAdapterShadow(secondPassFilter)
                is GpuFilterHighlight -> FilterFactory.FilterAdapters.FilterAdapterHighlight(secondPassFilter)
                is OneStepBlurFilter -> FilterFactory.FilterAdapters.FilterAdapterEdge(secondPassFilter)
                is GpuFilterOutline -> FilterFactory.FilterAdapters.FilterAdapterOutline(secondPassFilter)
                is GpuFilterBlend -> FilterFactory.FilterAdapters.FilterAdapterBlend(secondPassFilter)
                is UniformProgressFilter -> FilterFactory.FilterAdapters.FilterAdapterMask(secondPassFilter)
                is GpuFilterTransform -> FilterFactory.FilterAdapters.FilterAdapterTransform(secondPassFilter)
                is GpuFilterBloom -> FilterFactory.FilterAdapters.FilterAdapterBloom(secondPassFilter)
                else -> null
            }
        val hasSecondAdapter = secondPassAdapter != null
        if (hasSecondAdapter) {
            secondPassAdapter!!.setIntensity(100f)
        }
        // The first-pass bitmap is recycled only after this render, because the scaled copy for
        // this pass was made from it; the returned bitmap has the second-pass size.
        val outputBitmap = this.gpuImage!!.bitmapWithFilterApplied
        bitmap.recycle()
        return outputBitmap
    }

    /**
     * Scales input to exactly targetWidth by targetHeight, renders it through gpuImage with the
     * ORIGINAL filter type and returns the rendered bitmap. Returns null when context or gpuImage
     * is null; if both are present and input is null, the !! below throws. The aspect ratio of
     * input is not kept: with the default targets, a 126x94 blur result becomes 1920x1920.
     */
    fun applyAdjustments(context: Context?, input: Bitmap?): Bitmap? {
        if (context == null || this.gpuImage == null) return null

        val bitmap: Bitmap?
        val filterType = FilterType.ORIGINAL

        // Drops whatever image the last blur pass left in gpuImage before the target-sized copy is
        // set.
        this.gpuImage!!.deleteImage()
        gpuImage!!.setImage(Bitmap.createScaledBitmap(input!!, targetWidth, targetHeight, true))
        val firstPassFilter = FilterFactory.createFilter(context, filterType, null, null)
        this.gpuImage!!.setFilter(firstPassFilter)
        // Same class-to-adapter mapping as in blurBitmap; when an adapter is found, it gets
        // intensity 100.
        val firstPassAdapter: FilterFactory.FilterAdapters.FilterAdapterIntensity<*>? = when (firstPassFilter) {
            is GpuFilterSharpen -> FilterFactory.FilterAdapters.FilterAdapterSharpen(firstPassFilter)
            is GpuFilterEmboss -> FilterFactory.FilterAdapters.FilterAdapterEmboss(firstPassFilter)
            is GpuFilterPosterize -> FilterFactory.FilterAdapters.FilterAdapterPosterize(firstPassFilter)
            is GpuFilterPixelate -> FilterFactory.FilterAdapters.FilterAdapterPixelate(firstPassFilter)
            is GpuFilterSepia -> FilterFactory.FilterAdapters.FilterAdapterSepia(firstPassFilter)
            is GpuFilterInvert -> FilterFactory.FilterAdapters.FilterAdapterInvert(firstPassFilter)
            is GpuFilterGrayscale -> FilterFactory.FilterAdapters.FilterAdapterGrayscale(firstPassFilter)
            is GpuFilterVignette -> FilterFactory.FilterAdapters.FilterAdapterVignette(firstPassFilter)
            is GpuFilterContrast -> FilterFactory.FilterAdapters.FilterAdapterContrast(firstPassFilter)
            is GpuFilterBrightness -> FilterFactory.FilterAdapters.FilterAdapterBrightness(firstPassFilter)
            is GpuFilterSaturation -> FilterFactory.FilterAdapters.FilterAdapterSaturation(firstPassFilter)
            is GpuFilterHue -> FilterFactory.FilterAdapters.FilterAdapterHue(firstPassFilter)
            is GpuFilterGamma -> FilterFactory.FilterAdapters.FilterAdapterGamma(firstPassFilter)
            is GpuFilterLevels -> FilterFactory.FilterAdapters.FilterAdapterLevels(firstPassFilter)
            is GpuFilterExposure -> FilterFactory.FilterAdapters.FilterAdapterExposure(firstPassFilter)
            is GpuFilterKuwahara -> FilterFactory.FilterAdapters.FilterAdapterKuwahara(firstPassFilter)
            is GpuFilterToon -> FilterFactory.FilterAdapters.FilterAdapterToon(firstPassFilter)
            is GpuFilterSwirl -> FilterFactory.FilterAdapters.FilterAdapterSwirl(firstPassFilter)
            is GpuFilterBulge -> FilterFactory.FilterAdapters.FilterAdapterBulge(firstPassFilter)
            is GpuFilterPinch -> FilterFactory.FilterAdapters.FilterAdapterPinch(firstPassFilter)
            is GpuFilterMosaic -> FilterFactory.FilterAdapters.FilterAdapterMosaic(firstPassFilter)
            is GpuFilterHalftone -> FilterFactory.FilterAdapters.FilterAdapterHalftone(firstPassFilter)
            is GpuFilterCrosshatch -> FilterFactory.FilterAdapters.FilterAdapterCrosshatch(firstPassFilter)
            is GpuFilterHaze -> FilterFactory.FilterAdapters.FilterAdapterHaze(firstPassFilter)
            is GpuFilterGlow -> FilterFactory.FilterAdapters.FilterAdapterGlow(firstPassFilter)
            is GpuFilterBilateral -> FilterFactory.FilterAdapters.FilterAdapterBilateral(firstPassFilter)
            is GpuFilterDilation -> FilterFactory.FilterAdapters.FilterAdapterDilation(firstPassFilter)
            is GpuFilterErosion -> FilterFactory.FilterAdapters.FilterAdapterErosion(firstPassFilter)
            is GpuFilterOpacity -> FilterFactory.FilterAdapters.FilterAdapterOpacity(firstPassFilter)
            is GpuFilterColorMatrix -> FilterFactory.FilterAdapters.FilterAdapterColorMatrix(firstPassFilter)
            is GpuFilterLookup -> FilterFactory.FilterAdapters.FilterAdapterLookup(firstPassFilter)
            is GpuFilterThreshold -> FilterFactory.FilterAdapters.FilterAdapterThreshold(firstPassFilter)
            is GpuFilterSolarize -> FilterFactory.FilterAdapters.FilterAdapterSolarize(firstPassFilter)
            is GpuFilterNoise -> FilterFactory.FilterAdapters.FilterAdapterNoise(firstPassFilter)
            is GpuFilterSketch -> FilterFactory.FilterAdapters.FilterAdapterSketch(firstPassFilter)
            is GpuFilterZoom -> FilterFactory.FilterAdapters.FilterAdapterZoom(firstPassFilter)
            is GpuFilterMirror -> FilterFactory.FilterAdapters.FilterAdapterMirror(firstPassFilter)
            is GpuFilterRotate -> FilterFactory.FilterAdapters.FilterAdapterRotate(firstPassFilter)
            is GpuFilterFlip -> FilterFactory.FilterAdapters.FilterAdapterFlip(firstPassFilter)
            is GpuFilterWave -> FilterFactory.FilterAdapters.FilterAdapterWave(firstPassFilter)
            is GpuFilterDistortion -> FilterFactory.FilterAdapters.FilterAdapterDistortion(firstPassFilter)
            is ColorShiftFilter -> FilterFactory.FilterAdapters.FilterAdapterChroma(firstPassFilter)
            is GpuFilterTemperature -> FilterFactory.FilterAdapters.FilterAdapterTemperature(firstPassFilter)
            is SplitScreenFilter -> FilterFactory.FilterAdapters.FilterAdapterTint(firstPassFilter)
            is GpuFilterShadow -> FilterFactory.FilterAdapters.FilterAdapterShadow(firstPassFilter)
            is GpuFilterHighlight -> FilterFactory.FilterAdapters.FilterAdapterHighlight(firstPassFilter)
            is OneStepBlurFilter -> FilterFactory.FilterAdapters.FilterAdapterEdge(firstPassFilter)
            is GpuFilterOutline -> FilterFactory.FilterAdapters.FilterAdapterOutline(firstPassFilter)
            is GpuFilterBlend -> FilterFactory.FilterAdapters.FilterAdapterBlend(firstPassFilter)
            is UniformProgressFilter -> FilterFactory.FilterAdapters.FilterAdapterMask(firstPassFilter)
            is GpuFilterTransform -> FilterFactory.FilterAdapters.FilterAdapterTransform(firstPassFilter)
            is GpuFilterBloom -> FilterFactory.FilterAdapters.FilterAdapterBloom(firstPassFilter)
            else -> null
        }
        val hasFirstAdapter = firstPassAdapter != null
        if (hasFirstAdapter) firstPassAdapter!!.setIntensity(100f)
        bitmap = this.gpuImage!!.bitmapWithFilterApplied

        return bitmap
    }

    @Synchronized
    fun applyFilter(
        context: Context?,
        inputBitmap: Bitmap?,
        useBlur: Boolean,
        bgType: Int,
        keepSource: Boolean
    ) {
        // A local copy, so the blurred bitmap can replace the argument. In this method,
        // this.inputBitmap still means the LiveData field, while plain inputBitmap means this
        // local.
        var inputBitmap = inputBitmap

        // The cast throws if isRendering holds null; it starts as false, and this method only
        // writes booleans to it.
        if (this.isRendering.value as Boolean) return
        this.isRendering.value = true

        // Recycles the previous source unless it matches the inputBitmap value, the new argument
        // or cachedBitmap; recycling the new argument would break the blur and scaling below. A
        // null previous value is skipped by the safe call.
        if (sourceBitmap.value != this.inputBitmap.value && sourceBitmap.value != inputBitmap && sourceBitmap.value != cachedBitmap) {
            sourceBitmap.value?.recycle()
        }
        // Stores the argument before any blur, so sourceBitmap holds the unblurred bitmap even
        // when useBlur replaces the local below.
        sourceBitmap.value = inputBitmap

        this.useBlur.value = useBlur
        this.keepSource = keepSource
        backgroundType = bgType

        if (useBlur) {
            // blurBitmap returns null when context or gpuImage is missing, and returns the
            // argument itself when both divisors are zero; either value replaces the local.
            val blurredBitmap = blurBitmap(context, inputBitmap)
            inputBitmap = blurredBitmap
        }
        // applyAdjustments scales either the small blurred bitmap or the original to the target
        // size. This local shadows the processedBitmap LiveData field, which is not written here.
        val processedBitmap = applyAdjustments(context, inputBitmap)
        // isOutputReady changes only when a result exists. isRendering is cleared either way.
        if (processedBitmap != null) {
            // postValue hands the bitmap to the main thread later, so isRendering is already false
            // when observers see the new output.
            outputBitmap.postValue(processedBitmap)
            this.isOutputReady.value = false
        }
        this.isRendering.value = false
    }

    /**
     * Computes the target size from the source size and scaleFactor, then caps it at maxSize and
     * fits the source inside. Example with scaleFactor 1.0 and a 3001x2000 source: the current
     * size becomes 3000x2000, and the landscape branch gives a 3000x3000 target. The cap then
     * gives a 1920x1920 target, with the source fitted at 1920x1280.
     */
    fun updateSize(sourceBitmap: Bitmap) {
        currentHeight = sourceBitmap.height
        currentWidth = sourceBitmap.width
        // Odd sizes are evened by rounding down, unlike blurBitmap, which rounds up, so 3001
        // becomes 3000.
        if (currentHeight % 2 == 1) currentHeight--
        if (currentWidth % 2 == 1) currentWidth--

        when {
            // For a portrait or square source, the height is kept and the width follows
            // scaleFactor; for example, 1000x1500 at 1.0 gives a 1500x1500 target.
            currentHeight >= currentWidth -> {
                targetHeight = currentHeight
                targetWidth = (currentHeight * scaleFactor).toInt()
                // If that width would be narrower than the source, the width is kept instead and
                // the height grows, so the target still contains the source: 1000x1000 at 0.5
                // becomes a 1000x2000 target.
                if (targetWidth < currentWidth) {
                    targetWidth = currentWidth
                    targetHeight = (currentWidth / scaleFactor).toInt()
                }
            }

            else -> {
                // For a landscape source, the width is kept and the height follows scaleFactor;
                // for example, 2000x1000 at 1.0 gives a 2000x2000 target.
                targetWidth = currentWidth
                targetHeight = (currentWidth / scaleFactor).toInt()
                // If that height would be shorter than the source, the height is kept and the
                // width grows instead.
                if (targetHeight < currentHeight) {
                    targetHeight = currentHeight
                    targetWidth = (currentHeight * scaleFactor).toInt()
                }
            }
        }

        // The targets are evened down again here, because the ratio math can produce odd values.
        if (targetHeight % 2 == 1) targetHeight--
        if (targetWidth % 2 == 1) targetWidth--

        if (max(targetHeight, targetWidth) > maxSize) {
            // ratio is the source's own width over height, used to fit the source inside the
            // capped target; the recomputed current sizes are not evened again.
            val ratio: Float = currentWidth.toFloat() / currentHeight
            // A taller target gets its height capped at maxSize; otherwise, including a square
            // target, the width is capped. The source is then sized at its own ratio to fit within
            // both capped sides.
            if (targetHeight > targetWidth) {
                targetHeight = maxSize
                targetWidth = (maxSize * scaleFactor).toInt()
                currentHeight = min(targetHeight, (targetWidth / ratio).toInt())
                currentWidth = (ratio * currentHeight).toInt()
            } else {
                targetWidth = maxSize
                targetHeight = (maxSize / scaleFactor).toInt()
                currentWidth = min(targetWidth, (targetHeight * ratio).toInt())
                currentHeight = (currentWidth / ratio).toInt()
            }
        }

        // When the source would fill the target exactly, both current sizes drop by 100: 1080x1920
        // at scaleFactor 0.5625 gives a 1080x1920 target and a 980x1820 source. The reduction is
        // the same in each direction, not proportional.
        if (currentHeight == targetHeight && currentWidth == targetWidth) {
            currentHeight -= 100
            currentWidth -= 100
        }
    }

    companion object {
        /**
         * A static entry point that forwards to applyFilter on the given processor with keepSource
         * false, so the same main-thread and guard rules apply.
         */
        @JvmStatic
        fun startProcessing(
            processor: BlurImageViewModel,
            context: Context?,
            bitmap: Bitmap?,
            useBlur: Boolean,
            bgType: Int
        ) {
            val param = processor
            param.applyFilter(context, bitmap, useBlur, bgType, false)
        }
    }
}

/** The fit screen's name for its view model (BitmapApplier2). */
typealias FitViewModel = BlurImageViewModel
