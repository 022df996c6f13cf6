/*
 * Renders a blurred preview of a bitmap with GPUImage and publishes it through previewBitmap,
 * which displayBitmap exposes. applyBlur maps a strength to a pair of divisors from scaleSteps,
 * shrinks the source by the first, renders it with a filter from FilterFactory, shrinks that
 * result by the second and renders again, then scales back to the source size rounded up to even
 * and renders once more. setBlurStrength changes the blur size in place for motion, radial and
 * zoom filters and falls back to applyBlur otherwise; reapplyBlur reruns applyBlur with
 * blurStrength. gpuImage must be assigned before any of these run.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.FilterFactory.FilterAdapters

class BlurEffectViewModel : androidx.lifecycle.ViewModel() {

    @JvmField
    val isBusy = MutableLiveData(false)
    @JvmField
    val isSaving = MutableLiveData(false)
    /**
     * Source for setBlurStrength's fallback and for reapplyBlur; the caller must set it, since
     * applyBlur takes its bitmap as a parameter and never stores it here.
     */
    var originalBitmap: Bitmap? = null
    @JvmField
    val isVisible = MutableLiveData(true)
    @JvmField
    val isCancelled = MutableLiveData(false)
    /**
     * Starts at -1; selectedToolId returns this same object typed as MutableLiveData<Int>, so
     * MutableValue has to be a subtype of it.
     */
    @JvmField
    val selectedIndex = MutableValue(-1)

    /**
     * The selected blur tool's button id (selectedIndex, as the click hub calls it).
     */
    val selectedToolId: MutableLiveData<Int> get() = selectedIndex
    @JvmField
    val isReady = MutableLiveData(false)
    val isFailed = MutableLiveData(false)
    @JvmField
    val isDownloading = MutableLiveData(false)
    val resultBitmap = MutableLiveData<Bitmap>()
    val blurBitmap = MutableLiveData<Bitmap?>()
    val maskBitmap = MutableLiveData<Bitmap?>()

    private val previewBitmap = MutableLiveData<Bitmap?>()
    /**
     * Same object as previewBitmap, not a copy, so its observers get every preview that applyBlur
     * and setBlurStrength publish, and outside code can write to it too.
     */
    val displayBitmap = previewBitmap

    /**
     * Must be assigned before applyBlur, setBlurStrength or a non-null currentFilter is used;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gpuImage: GPUImage

    /**
     * The filter installed in gpuImage (GPUImage has no getter for it); setting it installs it.
     */
    var currentFilter: GPUImageFilter? = null
        set(value) {
            field = value
            // A null assignment only clears the field and leaves the last filter installed in
            // gpuImage.
            if (value != null) gpuImage.setFilter(value)
        }

    /**
     * Divisors chosen by the last applyBlur call: sampleScale for the first pass, sampleRadius for
     * the second. Both become 0 for strength 0; the starting values are overwritten on the first
     * call with a source bitmap.
     */
    var sampleScale: Int = 4
    var sampleRadius: Int = 32
    /**
     * Sizes computed by the last applyBlur: small for the first pass, large for the second, each
     * rounded up to even. Strength 0 sets only the two widths to 0 and leaves the heights as they
     * were.
     */
    var smallWidth: Int = 1920
    var smallHeight: Int = 1920

    var largeWidth: Int = 1920
    var largeHeight: Int = 1920
    /**
     * Indexed by strength - 1, so strengths 1 to 9 are valid; 0 is handled separately and any
     * other value throws IndexOutOfBoundsException. In every pair the second divisor is at least
     * the first, so the second pass never works on a larger image than the first, and no pair
     * holds a 0.
     */
    val scaleSteps = arrayListOf(
        Pair(1, 1),
        Pair(1, 2),
        Pair(2, 2),
        Pair(2, 4),
        Pair(4, 4),
        Pair(4, 8),
        Pair(8, 8),
        Pair(8, 32),
        Pair(32,32)
    )
    /**
     * Progress state for observers; no method in this class updates these values.
     */
    var progressPercentage = MutableLiveData(false)
    var progressValue = MutableLiveData(false)
    var progressPercentageText: MutableLiveData<String> = MutableLiveData("0%")
    var progressStatus: MutableLiveData<String> = MutableLiveData("Downloading Resources...")
    var isProgressBoxVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Read only by reapplyBlur and truncated there, so 4.9f becomes strength 4; no method here
     * writes it.
     */
    var blurStrength: Float = 4f

    val filterItems = MutableLiveData<List<BlurModel>>()
    var progressText = ""


    /**
     * Motion, radial and zoom blur filters get a new blur size of 5/9, 1/9 and 3/9 of the
     * strength, so strength 9 gives 5, 1 and 3, and strength 4.5 on a motion blur gives 2.5; the
     * image already in gpuImage is then re-rendered into the preview. Any other non-null filter
     * triggers a full applyBlur from originalBitmap with the strength truncated, and a null filter
     * does nothing. blurStrength is not updated here.
     */
    fun setBlurStrength(strength: Float, ctx: Context) {
        val filterObj = currentFilter
        if (filterObj is GPUImageMotionBlurFilter) {
            val h = currentFilter as GPUImageMotionBlurFilter
            val v = strength * 5f / 9

            h.setBlurSize(v)
            // Renders whatever image gpuImage currently holds rather than originalBitmap; after
            // applyBlur that is the upscaled second-pass result.
            previewBitmap.value = gpuImage.bitmapWithFilterApplied
        } else if (currentFilter is GPUImageRadialBlurFilter) {
            val c = currentFilter as GPUImageRadialBlurFilter
            val d = strength * 1f / 9
            c.setBlurSize(d)
            previewBitmap.value = gpuImage.bitmapWithFilterApplied
        } else if (currentFilter is GPUImageZoomBlurFilter) {
            val c = currentFilter as GPUImageZoomBlurFilter
            val d = strength * 3f / 9
            c.setBlurSize(d)
            previewBitmap.value = gpuImage.bitmapWithFilterApplied
        } else if (currentFilter != null) {
            // Goes through applyBlur, so a strength that truncates outside 0 to 9 throws there,
            // and the divisors come from scaleSteps.
            applyBlur(strength.toInt(), ctx, originalBitmap)
        }

    }

    /**
     * Uses the stored blurStrength, not a value read from the current filter. Without isFullApply,
     * only the motion, zoom and radial types are rebuilt. applyBlur always builds its filters from
     * FilterType.GAUSSIAN_BLUR, whatever type currentFilter held before.
     */
    fun reapplyBlur(ctx: Context, isFullApply: Boolean) {
        // Without originalBitmap there is nothing to rebuild from.
        if (originalBitmap == null)
            return
        if (isFullApply || currentFilter is GPUImageMotionBlurFilter ||
            currentFilter is GPUImageZoomBlurFilter ||
            currentFilter is GPUImageRadialBlurFilter
        ) {
            applyBlur(blurStrength.toInt(), ctx, originalBitmap)
        }
    }

    /**
     * Does nothing unless both srcBitmap and ctx are non-null. Example: strength 4 picks Pair(2,
     * 4); a 1001 x 750 source gives a 500 x 376 first-pass image (375 rounded up to even), a 250 x
     * 188 second-pass image (187 rounded up) and a 1002 x 750 final image. Each source side must
     * be at least sampleRadius pixels, or the second-pass size is 0, which
     * Bitmap.createScaledBitmap rejects with IllegalArgumentException.
     */
    fun applyBlur(strength: Int, ctx: Context?, srcBitmap: Bitmap?) {
        if (srcBitmap != null && ctx != null) {

            // Strength 0 means no blur: the zero divisors route to the branch that publishes the
            // source unchanged.
            if (strength == 0) {
                sampleScale = 0
                sampleRadius = 0
            } else {

                sampleScale = scaleSteps[strength - 1].first
                sampleRadius = scaleSteps[strength - 1].second

            }
            // True only after strength 0, since every scaleSteps pair is non-zero; the source is
            // published as is and gpuImage keeps its previous image and filter.
            if (sampleScale == 0 && sampleRadius == 0) {
                smallWidth = 0
                largeWidth = 0
                // Assigning value must happen on the main thread, unlike the postValue used for
                // blurred results.
                previewBitmap.value = srcBitmap
            } else {
                val orgHeight = srcBitmap.height
                val orgWidth = srcBitmap.width
                smallWidth = orgWidth / sampleScale

                smallHeight = orgHeight / sampleScale

                largeWidth = orgWidth / sampleRadius

                largeHeight = orgHeight / sampleRadius
                // An odd size gets 1 added, so 375 becomes 376 while 500 stays; the same rounding
                // is applied to the second-pass size below and to the final size.
                val smallModWidth = smallWidth % 2
                val smallModHeight = smallHeight % 2
                smallWidth += smallModWidth
                smallHeight += smallModHeight

                val largeModWidth = largeWidth % 2

                val largeModHeight = largeHeight % 2
                largeWidth += largeModWidth
                largeHeight += largeModHeight
                // Drops gpuImage's previous image before the downscaled copy becomes the
                // first-pass input.
                gpuImage.deleteImage()
                gpuImage.setImage(Bitmap.createScaledBitmap(srcBitmap, smallWidth, smallHeight, true))
                val filterType = FilterType.GAUSSIAN_BLUR
                val rt: GPUImageFilter? = FilterFactory.createFilter(ctx, filterType)
                // The setter installs rt into gpuImage only when it is non-null; the !! on the
                // next line then throws NullPointerException if FilterFactory returned null.
                currentFilter = rt
                rt!!
                // The first branch whose type matches rt picks the adapter, so order decides for
                // filters matching several types; if FilterFactory returns a
                // GPUImageGaussianBlurFilter, none of the earlier branches matches and
                // FilterAdapterGlow is used. A type with no branch yields null, and the filter
                // keeps the settings FilterFactory gave it.
                val filterAdjuster: FilterFactory.FilterAdapters.FilterAdapterIntensity<*>? = when (rt) {
                    is GPUImageSharpenFilter -> {
                        FilterAdapters.FilterAdapterSharpen(rt)
                    }

                    is GPUImageEmbossFilter -> {
                        FilterAdapters.FilterAdapterEmboss(rt)
                    }

                    is GPUImagePosterizeFilter -> {
                        FilterAdapters.FilterAdapterPosterize(rt)
                    }

                    is GPUImagePixelationFilter -> {
                        FilterAdapters.FilterAdapterPixelate(rt)
                    }

                    is GPUImageSepiaToneFilter -> {
                        FilterAdapters.FilterAdapterSepia(rt)
                    }

                    is GPUImageColorInvertFilter -> {
                        FilterAdapters.FilterAdapterInvert(rt)
                    }

                    is GPUImageGrayscaleFilter -> {
                        FilterAdapters.FilterAdapterGrayscale(rt)
                    }

                    is GPUImageVignetteFilter -> {
                        FilterAdapters.FilterAdapterVignette(rt)
                    }

                    is GPUImageContrastFilter -> {
                        FilterAdapters.FilterAdapterContrast(rt)
                    }

                    is GPUImageBrightnessFilter -> {
                        FilterAdapters.FilterAdapterBrightness(rt)
                    }

                    is GPUImageSaturationFilter -> {
                        FilterAdapters.FilterAdapterSaturation(rt)
                    }

                    is GPUImageHueFilter -> {
                        FilterAdapters.FilterAdapterHue(rt)
                    }

                    is GPUImageGammaFilter -> {
                        FilterAdapters.FilterAdapterGamma(rt)
                    }

                    is GPUImageLevelsFilter -> {
                        FilterAdapters.FilterAdapterLevels(rt)
                    }

                    is GPUImageExposureFilter -> {
                        FilterAdapters.FilterAdapterExposure(rt)
                    }

                    is GPUImageKuwaharaFilter -> {
                        FilterAdapters.FilterAdapterKuwahara(rt)
                    }

                    is GPUImageToonFilter -> {
                        FilterAdapters.FilterAdapterToon(rt)
                    }

                    is GPUImageSwirlFilter -> {
                        FilterAdapters.FilterAdapterSwirl(rt)
                    }

                    is GPUImageBulgeDistortionFilter -> {
                        FilterAdapters.FilterAdapterBulge(rt)
                    }

                    is GPUImageSphereRefractionFilter -> {
                        FilterAdapters.FilterAdapterPinch(rt)
                    }

                    is GPUImagePixelationFilter -> {
                        FilterAdapters.FilterAdapterMosaic(rt)
                    }

                    is GPUImageHalftoneFilter -> {
                        FilterAdapters.FilterAdapterHalftone(rt)
                    }

                    is GPUImageCrosshatchFilter -> {
                        FilterAdapters.FilterAdapterCrosshatch(rt)
                    }

                    is GPUImageHazeFilter -> {
                        FilterAdapters.FilterAdapterHaze(rt)
                    }

                    is GPUImageGaussianBlurFilter -> {
                        FilterAdapters.FilterAdapterGlow(rt)
                    }

                    is GPUImageBilateralBlurFilter -> {
                        FilterAdapters.FilterAdapterBilateral(rt)
                    }

                    is GPUImageDilationFilter -> {
                        FilterAdapters.FilterAdapterDilation(rt)
                    }

                    is GPUImageWeakPixelInclusionFilter -> {
                        FilterAdapters.FilterAdapterErosion(rt)
                    }

                    is GPUImageOpacityFilter -> {
                        FilterAdapters.FilterAdapterOpacity(rt)
                    }

                    is GPUImageColorMatrixFilter -> {
                        FilterAdapters.FilterAdapterColorMatrix(rt)
                    }

                    is GPUImageLookupFilter -> {
                        FilterAdapters.FilterAdapterLookup(rt)
                    }

                    is GPUImageLuminanceThresholdFilter -> {
                        FilterAdapters.FilterAdapterThreshold(rt)
                    }

                    is GPUImageSolarizeFilter -> {
                        FilterAdapters.FilterAdapterSolarize(rt)
                    }

                    is FilterFactory.GrainFilter -> {
                        FilterAdapters.FilterAdapterNoise(rt)
                    }

                    is GPUImageSketchFilter -> {
                        FilterAdapters.FilterAdapterSketch(rt)
                    }

                    is GPUImageZoomBlurFilter -> {
                        FilterAdapters.FilterAdapterZoom(rt)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterMirror(rt)
                    }

                    is GPUImageLookupFilter -> {
                        FilterAdapters.FilterAdapterRotate(rt)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterFlip(rt)
                    }

                    is GPUImageGlassSphereFilter -> {
                        FilterAdapters.FilterAdapterWave(rt)
                    }

                    is GPUImageBulgeDistortionFilter -> {
                        FilterAdapters.FilterAdapterDistortion(rt)
                    }

                    is ColorShiftFilter -> {
                        FilterAdapters.FilterAdapterChroma(rt)
                    }

                    is GPUImageWhiteBalanceFilter -> {
                        FilterAdapters.FilterAdapterTemperature(rt)
                    }

                    is SplitScreenFilter -> {
                        FilterAdapters.FilterAdapterTint(rt)
                    }

                    is GPUImageHighlightShadowFilter -> {
                        FilterAdapters.FilterAdapterShadow(rt)
                    }

                    is GPUImageHighlightShadowFilter -> {
                        FilterAdapters.FilterAdapterHighlight(rt)
                    }

                    is OneStepBlurFilter -> {
                        FilterAdapters.FilterAdapterEdge(rt)
                    }

                    is GPUImageSobelEdgeDetectionFilter -> {
                        FilterAdapters.FilterAdapterOutline(rt)
                    }

                    is GPUImageDissolveBlendFilter -> {
                        FilterAdapters.FilterAdapterBlend(rt)
                    }

                    is UniformProgressFilter -> {
                        FilterAdapters.FilterAdapterMask(rt)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterTransform(rt)
                    }

                    is GPUImageBoxBlurFilter -> {
                        FilterAdapters.FilterAdapterBloom(rt)
                    }

                    else -> null
                }
                // Intensity 100 is set on each pass before rendering; with a null adjuster the
                // filter renders as built.
                filterAdjuster?.setIntensity(100f)
                // First pass: renders the downscaled source through rt into a new bitmap.
                val smallBitmap = gpuImage.bitmapWithFilterApplied

                // Second pass input: the blurred first-pass result scaled to the second-pass size,
                // which is never larger.
                gpuImage.deleteImage()
                gpuImage.setImage(Bitmap.createScaledBitmap(smallBitmap, largeWidth, largeHeight, true))
                // A fresh filter of the same FilterType and a fresh adjuster are built for this
                // pass; currentFilter ends up holding this second instance, which setBlurStrength
                // and reapplyBlur later inspect.
                val rt2: GPUImageFilter? = FilterFactory.createFilter(ctx, filterType)
                currentFilter = rt2
                rt2!!
                // Same type-to-adapter mapping as the first pass, applied to rt2.
                val filterAdjust = when (rt2) {
                    is GPUImageSharpenFilter -> {
                        FilterAdapters.FilterAdapterSharpen(rt2)
                    }

                    is GPUImageEmbossFilter -> {
                        FilterAdapters.FilterAdapterEmboss(rt2)
                    }

                    is GPUImagePosterizeFilter -> {
                        FilterAdapters.FilterAdapterPosterize(rt2)
                    }

                    is GPUImagePixelationFilter -> {
                        FilterAdapters.FilterAdapterPixelate(rt2)
                    }

                    is GPUImageSepiaToneFilter -> {
                        FilterAdapters.FilterAdapterSepia(rt2)
                    }

                    is GPUImageColorInvertFilter -> {
                        FilterAdapters.FilterAdapterInvert(rt2)
                    }

                    is GPUImageGrayscaleFilter -> {
                        FilterAdapters.FilterAdapterGrayscale(rt2)
                    }

                    is GPUImageVignetteFilter -> {
                        FilterAdapters.FilterAdapterVignette(rt2)
                    }

                    is GPUImageContrastFilter -> {
                        FilterAdapters.FilterAdapterContrast(rt2)
                    }

                    is GPUImageBrightnessFilter -> {
                        FilterAdapters.FilterAdapterBrightness(rt2)
                    }

                    is GPUImageSaturationFilter -> {
                        FilterAdapters.FilterAdapterSaturation(rt2)
                    }

                    is GPUImageHueFilter -> {
                        FilterAdapters.FilterAdapterHue(rt2)
                    }

                    is GPUImageGammaFilter -> {
                        FilterAdapters.FilterAdapterGamma(rt2)
                    }

                    is GPUImageLevelsFilter -> {
                        FilterAdapters.FilterAdapterLevels(rt2)
                    }

                    is GPUImageExposureFilter -> {
                        FilterAdapters.FilterAdapterExposure(rt2)
                    }

                    is GPUImageKuwaharaFilter -> {
                        FilterAdapters.FilterAdapterKuwahara(rt2)
                    }

                    is GPUImageToonFilter -> {
                        FilterAdapters.FilterAdapterToon(rt2)
                    }

                    is GPUImageSwirlFilter -> {
                        FilterAdapters.FilterAdapterSwirl(rt2)
                    }

                    is GPUImageBulgeDistortionFilter -> {
                        FilterAdapters.FilterAdapterBulge(rt2)
                    }

                    is GPUImageSphereRefractionFilter -> {
                        FilterAdapters.FilterAdapterPinch(rt2)
                    }

                    is GPUImagePixelationFilter -> {
                        FilterAdapters.FilterAdapterMosaic(rt2)
                    }

                    is GPUImageHalftoneFilter -> {
                        FilterAdapters.FilterAdapterHalftone(rt2)
                    }

                    is GPUImageCrosshatchFilter -> {
                        FilterAdapters.FilterAdapterCrosshatch(rt2)
                    }

                    is GPUImageHazeFilter -> {
                        FilterAdapters.FilterAdapterHaze(rt2)
                    }

                    is GPUImageGaussianBlurFilter -> {
                        FilterAdapters.FilterAdapterGlow(rt2)
                    }

                    is GPUImageBilateralBlurFilter -> {
                        FilterAdapters.FilterAdapterBilateral(rt2)
                    }

                    is GPUImageDilationFilter -> {
                        FilterAdapters.FilterAdapterDilation(rt2)
                    }

                    is GPUImageWeakPixelInclusionFilter -> {
                        FilterAdapters.FilterAdapterErosion(rt2)
                    }

                    is GPUImageOpacityFilter -> {
                        FilterAdapters.FilterAdapterOpacity(rt2)
                    }

                    is GPUImageColorMatrixFilter -> {
                        FilterAdapters.FilterAdapterColorMatrix(rt2)
                    }

                    is GPUImageLookupFilter -> {
                        FilterAdapters.FilterAdapterLookup(rt2)
                    }

                    is GPUImageLuminanceThresholdFilter -> {
                        FilterAdapters.FilterAdapterThreshold(rt2)
                    }

                    is GPUImageSolarizeFilter -> {
                        FilterAdapters.FilterAdapterSolarize(rt2)
                    }

                    is FilterFactory.GrainFilter -> {
                        FilterAdapters.FilterAdapterNoise(rt2)
                    }

                    is GPUImageSketchFilter -> {
                        FilterAdapters.FilterAdapterSketch(rt2)
                    }

                    is GPUImageZoomBlurFilter -> {
                        FilterAdapters.FilterAdapterZoom(rt2)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterMirror(rt2)
                    }

                    is GPUImageLookupFilter -> {
                        FilterAdapters.FilterAdapterRotate(rt2)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterFlip(rt2)
                    }

                    is GPUImageGlassSphereFilter -> {
                        FilterAdapters.FilterAdapterWave(rt2)
                    }

                    is GPUImageBulgeDistortionFilter -> {
                        FilterAdapters.FilterAdapterDistortion(rt2)
                    }

                    is ColorShiftFilter -> {
                        FilterAdapters.FilterAdapterChroma(rt2)
                    }

                    is GPUImageWhiteBalanceFilter -> {
                        FilterAdapters.FilterAdapterTemperature(rt2)
                    }

                    is SplitScreenFilter -> {
                        FilterAdapters.FilterAdapterTint(rt2)
                    }

                    is GPUImageHighlightShadowFilter -> {
                        FilterAdapters.FilterAdapterShadow(rt2)
                    }

                    is GPUImageHighlightShadowFilter -> {
                        FilterAdapters.FilterAdapterHighlight(rt2)
                    }

                    is OneStepBlurFilter -> {
                        FilterAdapters.FilterAdapterEdge(rt2)
                    }

                    is GPUImageSobelEdgeDetectionFilter -> {
                        FilterAdapters.FilterAdapterOutline(rt2)
                    }

                    is GPUImageDissolveBlendFilter -> {
                        FilterAdapters.FilterAdapterBlend(rt2)
                    }

                    is UniformProgressFilter -> {
                        FilterAdapters.FilterAdapterMask(rt2)
                    }

                    is GPUImageTransformFilter -> {
                        FilterAdapters.FilterAdapterTransform(rt2)
                    }

                    is GPUImageBoxBlurFilter -> {
                        FilterAdapters.FilterAdapterBloom(rt2)
                    }

                    else -> null
                }
                filterAdjust?.setIntensity(100f)
                val largeBitmap = gpuImage.bitmapWithFilterApplied
                // Recycled only after the second render: when both divisors are equal, as in
                // Pair(2, 2), createScaledBitmap returns its source unchanged, so the image
                // gpuImage rendered was smallBitmap itself.
                smallBitmap.recycle()

                gpuImage
                gpuImage.deleteImage()
                // Final pass: the second-pass result is scaled back to the source size rounded up
                // to even (1001 x 750 gives 1002 x 750) and rendered again, so rt2 is applied a
                // third time, now at full size.
                gpuImage.setImage(Bitmap.createScaledBitmap(largeBitmap, orgWidth + (orgWidth % 2), orgHeight + (orgHeight % 2), true))
                // postValue may be called from any thread and delivers on the main thread later,
                // so observers may not have the result yet when applyBlur returns.
                previewBitmap.postValue(gpuImage.bitmapWithFilterApplied)
            }
        }
    }
}
