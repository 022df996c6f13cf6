/*
 * Turns an editing choice into a ready GPUImage filter, and a slider value into that filter's own
 * parameter. createFilter builds one filter per FilterType; for the adjust screen,
 * createAdjustGroup builds a chain from saved AdjustmentSettings, using FilterAdapters to push
 * each slider value into its filter before the chain is returned. FilterAdapters picks one
 * FilterAdapterIntensity subclass by the filter's runtime class, and each subclass maps the value
 * linearly with range() onto one or more of the filter's setters. GrainFilter is a filter with its
 * own fragment shader and a single uniform.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.opengl.GLES20
import android.opengl.Matrix
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter

/**
 * Builds the GPUImage filter for a FilterType, and the adapters that turn a slider's percentage
 * into the filter's own parameter range.
 */
object FilterFactory {

    /**
     * adjustments is read only by ADJUST_GROUP and filterPath only by CUSTOM_FILTER (the lookup
     * image of a downloaded pack). A lookup image that cannot be decoded gives null.
     */
    @JvmStatic
    fun createFilter(
        context: Context,
        type: FilterType,
        adjustments: List<AdjustmentSettings>? = null,
        filterPath: String? = null
    ): GPUImageFilter? {
        // The when is an expression with no else, so every FilterType needs a branch; a new enum
        // constant will not compile until one is added here.
        return when (type) {
            FilterType.ORIGINAL -> GPUImageFilter()
            FilterType.CUSTOM_FILTER -> {
                // decodeFile gives null for a file it cannot read or decode, and the elvis then
                // returns null from createFilter itself, so callers must handle a missing filter.
                val lookup = BitmapFactory.decodeFile(filterPath) ?: return null
                // The lookup's intensity stays at the filter's own default; FilterAdapterLookup
                // sets it later from a 0..1 value.
                GPUImageLookupFilter().apply { bitmap = lookup }
            }
            // A null list is treated as empty, which yields a group holding only a pass-through
            // filter.
            FilterType.ADJUST_GROUP -> createAdjustGroup(adjustments ?: emptyList())
            // These branches return filters at their own defaults; nothing here applies a slider
            // value to them.
            FilterType.BRIGHTNESS -> GPUImageBrightnessFilter()
            FilterType.CONTRAST -> GPUImageContrastFilter()
            // Warmth and white balance both move the colour temperature.
            FilterType.WARMTH -> GPUImageWhiteBalanceFilter()
            FilterType.WHITE_BALANCE -> GPUImageWhiteBalanceFilter()
            FilterType.SATURATION -> GPUImageSaturationFilter()
            FilterType.FADE -> FadeFilter()
            FilterType.HIGHLIGHT -> GPUImageHighlightShadowFilter()
            FilterType.VIGNETTE -> GPUImageVignetteFilter()
            FilterType.SHARPEN -> GPUImageSharpenFilter()
            FilterType.HUE -> GPUImageHueFilter()
            FilterType.CURVE -> GPUImageToneCurveFilter()
            // GrainFilter starts with grain 0, so it adds no noise until a value is set.
            FilterType.GRAIN -> GrainFilter()
            // A tint without chosen colours starts white and at zero strength.
            FilterType.TINT_HIGHLIGHT -> HighlightShadowTintFilter(255f, 255f, 255f, 0f, true)
            // The last argument picks highlight (true) or shadow (false), matching
            // createAdjustGroup, which passes true only for adjust type 11.
            FilterType.TINT_SHADOW -> HighlightShadowTintFilter(255f, 255f, 255f, 0f, false)
            FilterType.GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter()
            FilterType.ZOOM_BLUR -> GPUImageZoomBlurFilter()
            FilterType.BILATERAL_BLUR -> GPUImageBilateralBlurFilter()
            FilterType.VIBRANCE -> GPUImageVibranceFilter()
            FilterType.TOON -> GPUImageToonFilter()
            FilterType.SKETCH -> GPUImageSketchFilter()
            FilterType.SEPIA -> GPUImageSepiaToneFilter()
            FilterType.RGB -> GPUImageRGBFilter()
            FilterType.POSTERIZE -> GPUImagePosterizeFilter()
            FilterType.MONOCHROME -> GPUImageMonochromeFilter()
            FilterType.LAPLACIAN -> GPUImageLaplacianFilter()
            FilterType.KUWAHARA -> GPUImageKuwaharaFilter()
            FilterType.HAZE -> GPUImageHazeFilter()
            FilterType.GRAYSCALE -> GPUImageGrayscaleFilter()
            FilterType.GAMMA -> GPUImageGammaFilter()
            FilterType.EXPOSURE -> GPUImageExposureFilter()
            FilterType.DILATION -> GPUImageDilationFilter()
            FilterType.COLOR_BALANCE -> GPUImageColorBalanceFilter()
        }
    }

    /**
     * The adjust screen's chain, in the order of its settings. adjustType is the adjust item's
     * type: 1 brightness, 2 contrast, 3 warmth, 4 saturation, 5 fade, 6 highlight, 7 vignette,
     * 8 sharpen, 9 hue, 10 curves, 11 highlight tint, 12 shadow tint, 13 grain. A slider value of
     * 0 means untouched, so that setting adds no filter; the curves are added once any point
     * list is set.
     */
    private fun createAdjustGroup(adjustments: List<AdjustmentSettings>): GPUImageFilter {
        // Filters are added in the order of the settings, which becomes the order of the chain.
        val filters = ArrayList<GPUImageFilter>()
        for (setting in adjustments) {
            // Three paths: 10 builds curves, 11 and 12 build tints, and every other type a
            // single-slider filter.
            when (setting.adjustType) {
                10 -> {
                    // A curves setting with no point lists is skipped; one with lists is added
                    // even when its filterVal is 0, since filterVal is not read on this path.
                    val curves = setting.arrayPoints ?: continue
                    val curveFilter = GPUImageToneCurveFilter()
                    // The lists are rgb, red, green, blue; an empty list keeps that channel's
                    // identity curve.
                    curves.getOrNull(0)?.takeIf { it.isNotEmpty() }
                        ?.let { curveFilter.setRgbCompositeControlPoints(it.toTypedArray()) }
                    curves.getOrNull(1)?.takeIf { it.isNotEmpty() }
                        ?.let { curveFilter.setRedControlPoints(it.toTypedArray()) }
                    curves.getOrNull(2)?.takeIf { it.isNotEmpty() }
                        ?.let { curveFilter.setGreenControlPoints(it.toTypedArray()) }
                    curves.getOrNull(3)?.takeIf { it.isNotEmpty() }
                        ?.let { curveFilter.setBlueControlPoints(it.toTypedArray()) }
                    // With only two lists, say rgb and red, getOrNull(2) and getOrNull(3) give
                    // null and the filter is still added with green and blue unchanged.
                    filters.add(curveFilter)
                }
                11, 12 -> {
                    // A tint at 0 adds nothing, whatever colours were picked.
                    if (setting.filterVal == 0) continue
                    // Example: filterVal 40 with colours 255, 128, 0 gives a tint of those
                    // channels at strength 0.4, as a highlight tint when adjustType is 11 and a
                    // shadow tint otherwise; a missing list or channel falls back to 255.
                    val colors = setting.arrayColors
                    // The colour channels are 0..255; the strength is the slider's percentage.
                    filters.add(
                        HighlightShadowTintFilter(
                            colors?.getOrNull(0) ?: 255f,
                            colors?.getOrNull(1) ?: 255f,
                            colors?.getOrNull(2) ?: 255f,
                            setting.filterVal / 100f,
                            setting.adjustType == 11
                        )
                    )
                }
                else -> {
                    // The low end of a slider therefore never reaches its filter; brightness at 0
                    // would have mapped to -1.0 but adds no filter at all.
                    if (setting.filterVal == 0) continue
                    // Types 10, 11 and 12 never arrive here; any code outside 1..9 and 13 hits
                    // else and adds nothing.
                    val type = when (setting.adjustType) {
                        1 -> FilterType.BRIGHTNESS
                        2 -> FilterType.CONTRAST
                        3 -> FilterType.WARMTH
                        4 -> FilterType.SATURATION
                        5 -> FilterType.FADE
                        6 -> FilterType.HIGHLIGHT
                        7 -> FilterType.VIGNETTE
                        8 -> FilterType.SHARPEN
                        9 -> FilterType.HUE
                        13 -> FilterType.GRAIN
                        else -> continue
                    }
                    // The same classes createFilter gives for these types; type can only be one of
                    // ten values here, so the else serves GRAIN alone.
                    val filter = when (type) {
                        FilterType.BRIGHTNESS -> GPUImageBrightnessFilter()
                        FilterType.CONTRAST -> GPUImageContrastFilter()
                        FilterType.WARMTH -> GPUImageWhiteBalanceFilter()
                        FilterType.SATURATION -> GPUImageSaturationFilter()
                        FilterType.FADE -> FadeFilter()
                        FilterType.HIGHLIGHT -> GPUImageHighlightShadowFilter()
                        FilterType.VIGNETTE -> GPUImageVignetteFilter()
                        FilterType.SHARPEN -> GPUImageSharpenFilter()
                        FilterType.HUE -> GPUImageHueFilter()
                        else -> GrainFilter()
                    }
                    // The adapter writes into the filter and is then dropped. Example: adjustType
                    // 2 at 75 gives a contrast filter set to range(75, 0, 2) = 1.5; adjustType 4
                    // at 50 gives saturation 1.0.
                    FilterAdapters(filter).setIntensity(setting.filterVal.toFloat())
                    filters.add(filter)
                }
            }
        }
        // An untouched screen still gets a pass-through filter, so the view shows the photo.
        if (filters.isEmpty()) filters.add(GPUImageFilter())
        // The group runs its filters one after another in list order, so each setting works on the
        // output of the settings before it.
        return GPUImageFilterGroup(filters)
    }

    /**
     * Film grain: adds a per-pixel pseudo-random offset to every channel. grain is 0 (none) to
     * 1 (strong).
     */
    class GrainFilter(@set:JvmName("setGrainValue") var grain: Float = 0f) : GPUImageFilter(
        GPUImageFilter.NO_FILTER_VERTEX_SHADER,
        "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float grain;\n" +
            "highp float rand(highp vec2 co) {\n" +
            "    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "}\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float noise = (rand(textureCoordinate) - 0.5) * grain;\n" +
            "    gl_FragColor = vec4(clamp(color.rgb + vec3(noise), 0.0, 1.0), color.a);\n" +
            "}"
    ) {
        /**
         * Handle of the shader's grain uniform, 0 until onInit looks it up. In the shader, rand
         * returns a value in 0..1 through fract, so noise runs from -grain/2 to +grain/2 and is
         * added equally to r, g and b; grain 0.5 moves each channel by up to 0.25 before the clamp
         * to 0..1. The offset depends only on the texture coordinate, so every draw gives the same
         * pattern.
         */
        private var grainLocation = 0

        override fun onInit() {
            super.onInit()
            // Must come after super.onInit(), which builds the program this lookup reads.
            grainLocation = GLES20.glGetUniformLocation(program, "grain")
        }

        override fun onInitialized() {
            super.onInitialized()
            // Sends the stored value once the handle is known, so a grain given to the constructor
            // or assigned before init reaches the shader.
            setGrain(grain)
        }

        /**
         * The property's setter is renamed setGrainValue on the JVM so this function can own the
         * name setGrain; assigning grain only stores the field, while this also passes the value
         * to setFloat for the shader.
         */
        fun setGrain(value: Float) {
            grain = value
            setFloat(grainLocation, value)
        }
    }

    /**
     * Picks the adapter that fits the filter's class. Filters without a parameter (grayscale,
     * invert, sketch, ...) have none, so isAdjustable is false and setIntensity does nothing.
     */
    open class FilterAdapters(filter: GPUImageFilter) {

        /**
         * Chosen once from the filter's runtime class; the first matching branch wins, so when one
         * listed class extends another, the one listed earlier decides. Null when no branch
         * matches.
         */
        private val adapter: FilterAdapterIntensity<out GPUImageFilter>? = when (filter) {
            is GPUImageSharpenFilter -> FilterAdapterSharpen(filter)
            is GPUImageEmbossFilter -> FilterAdapterEmboss(filter)
            is GPUImagePosterizeFilter -> FilterAdapterPosterize(filter)
            is GPUImagePixelationFilter -> FilterAdapterPixelate(filter)
            is GPUImageSepiaToneFilter -> FilterAdapterSepia(filter)
            is GPUImageVignetteFilter -> FilterAdapterVignette(filter)
            is GPUImageContrastFilter -> FilterAdapterContrast(filter)
            is GPUImageBrightnessFilter -> FilterAdapterBrightness(filter)
            is GPUImageSaturationFilter -> FilterAdapterSaturation(filter)
            is GPUImageHueFilter -> FilterAdapterHue(filter)
            is GPUImageGammaFilter -> FilterAdapterGamma(filter)
            is GPUImageLevelsFilter -> FilterAdapterLevels(filter)
            is GPUImageExposureFilter -> FilterAdapterExposure(filter)
            is GPUImageKuwaharaFilter -> FilterAdapterKuwahara(filter)
            is GPUImageToonFilter -> FilterAdapterToon(filter)
            is GPUImageSwirlFilter -> FilterAdapterSwirl(filter)
            is GPUImageBulgeDistortionFilter -> FilterAdapterBulge(filter)
            is GPUImageSphereRefractionFilter -> FilterAdapterPinch(filter)
            is GPUImageHalftoneFilter -> FilterAdapterHalftone(filter)
            is GPUImageCrosshatchFilter -> FilterAdapterCrosshatch(filter)
            is GPUImageHazeFilter -> FilterAdapterHaze(filter)
            is GPUImageGaussianBlurFilter -> FilterAdapterGlow(filter)
            is GPUImageBilateralBlurFilter -> FilterAdapterBilateral(filter)
            is GPUImageOpacityFilter -> FilterAdapterOpacity(filter)
            is GPUImageColorMatrixFilter -> FilterAdapterColorMatrix(filter)
            is GPUImageLookupFilter -> FilterAdapterLookup(filter)
            is GPUImageLuminanceThresholdFilter -> FilterAdapterThreshold(filter)
            is GPUImageSolarizeFilter -> FilterAdapterSolarize(filter)
            is GrainFilter -> FilterAdapterNoise(filter)
            is GPUImageZoomBlurFilter -> FilterAdapterZoom(filter)
            is GPUImageTransformFilter -> FilterAdapterTransform(filter)
            is GPUImageGlassSphereFilter -> FilterAdapterWave(filter)
            is ColorShiftFilter -> FilterAdapterChroma(filter)
            is GPUImageWhiteBalanceFilter -> FilterAdapterTemperature(filter)
            is SplitScreenFilter -> FilterAdapterTint(filter)
            is GPUImageHighlightShadowFilter -> FilterAdapterHighlight(filter)
            is OneStepBlurFilter -> FilterAdapterEdge(filter)
            is GPUImageSobelEdgeDetectionFilter -> FilterAdapterOutline(filter)
            is GPUImageDissolveBlendFilter -> FilterAdapterBlend(filter)
            is UniformProgressFilter -> FilterAdapterMask(filter)
            is GPUImageBoxBlurFilter -> FilterAdapterBloom(filter)
            is GPUImageVibranceFilter -> FilterAdapterVibrance(filter)
            is GPUImageMonochromeFilter -> FilterAdapterMonochrome(filter)
            is GPUImageRGBFilter -> FilterAdapterRgb(filter)
            is GPUImageColorBalanceFilter -> FilterAdapterColorBalance(filter)
            is GPUImageLaplacianFilter -> FilterAdapterLaplacian(filter)
            is FadeFilter -> FilterAdapterFade(filter)
            else -> null
        }

        /**
         * False exactly when the when above matched no branch.
         */
        fun isAdjustable(): Boolean = adapter != null

        /**
         * The value is forwarded without clamping, and range() extrapolates along the same line:
         * 120 on a sharpen filter gives 4.8.
         */
        open fun setIntensity(percent: Float) {
            adapter?.setIntensity(percent)
        }

        /**
         * One filter class's slider: percent is the slider value, 0..100 unless the adapter says
         * otherwise.
         */
        abstract class FilterAdapterIntensity<T : GPUImageFilter>(val filter: T) {
            /**
             * Each subclass writes only the parameters it names; the filter's other parameters
             * keep what they had.
             */
            abstract fun setIntensity(percent: Float)

            /** Maps 0..100 linearly onto start..end; start may be above end. */
            protected fun range(percent: Float, start: Float, end: Float): Float =
                (end - start) * percent / 100.0f + start

            /**
             * Truncates toward zero before adding start, so range(50, 1, 10) is 9 × 0.5 = 4.5, cut
             * to 4, plus 1, giving 5; end is reached only at 100.
             */
            protected fun range(percent: Float, start: Int, end: Int): Int =
                ((end - start) * percent / 100.0f).toInt() + start
        }

        /**
         * 50 gives sharpness 2.0 and 100 gives 4.0.
         */
        class FilterAdapterSharpen(filter: GPUImageSharpenFilter) : FilterAdapterIntensity<GPUImageSharpenFilter>(filter) {
            // 0 leaves the photo as it is.
            override fun setIntensity(percent: Float) = filter.setSharpness(range(percent, 0.0f, 4.0f))
        }

        class FilterAdapterEmboss(filter: GPUImageEmbossFilter) : FilterAdapterIntensity<GPUImageEmbossFilter>(filter) {
            /**
             * 25 gives an emboss intensity of 1.0.
             */
            override fun setIntensity(percent: Float) = filter.setIntensity(range(percent, 0.0f, 4.0f))
        }

        class FilterAdapterPosterize(filter: GPUImagePosterizeFilter) : FilterAdapterIntensity<GPUImagePosterizeFilter>(filter) {
            /**
             * Uses the Int range: 0 gives 1 level, 50 gives 25 (49 × 0.5 = 24.5, cut to 24, plus
             * 1), 100 gives 50.
             */
            override fun setIntensity(percent: Float) = filter.setColorLevels(range(percent, 1, 50))
        }

        class FilterAdapterPixelate(filter: GPUImagePixelationFilter) : FilterAdapterIntensity<GPUImagePixelationFilter>(filter) {
            /**
             * 0 gives a pixel size of 1.0, 50 gives 50.5.
             */
            override fun setIntensity(percent: Float) = filter.setPixel(range(percent, 1.0f, 100.0f))
        }

        class FilterAdapterSepia(filter: GPUImageSepiaToneFilter) : FilterAdapterIntensity<GPUImageSepiaToneFilter>(filter) {
            /**
             * 50 gives 1.0, 100 gives 2.0.
             */
            override fun setIntensity(percent: Float) = filter.setIntensity(range(percent, 0.0f, 2.0f))
        }

        /** Colour inversion has no parameter. */
        class FilterAdapterInvert(filter: GPUImageColorInvertFilter) : FilterAdapterIntensity<GPUImageColorInvertFilter>(filter) {
            override fun setIntensity(percent: Float) = Unit
        }

        /** Grayscale has no parameter. */
        class FilterAdapterGrayscale(filter: GPUImageGrayscaleFilter) : FilterAdapterIntensity<GPUImageGrayscaleFilter>(filter) {
            override fun setIntensity(percent: Float) = Unit
        }

        /**
         * Example: 25 gives a start of 0.75 − 0.75 × 0.25 = 0.5625; 100 gives 0.0.
         */
        class FilterAdapterVignette(filter: GPUImageVignetteFilter) : FilterAdapterIntensity<GPUImageVignetteFilter>(filter) {
            // A higher value starts the darkening nearer the centre.
            override fun setIntensity(percent: Float) = filter.setVignetteStart(range(percent, 0.75f, 0.0f))
        }

        /**
         * 25 gives 0.5, 75 gives 1.5.
         */
        class FilterAdapterContrast(filter: GPUImageContrastFilter) : FilterAdapterIntensity<GPUImageContrastFilter>(filter) {
            // 50 is the photo's own contrast.
            override fun setIntensity(percent: Float) = filter.setContrast(range(percent, 0.0f, 2.0f))
        }

        /**
         * 25 gives -0.5, 100 gives 1.0.
         */
        class FilterAdapterBrightness(filter: GPUImageBrightnessFilter) : FilterAdapterIntensity<GPUImageBrightnessFilter>(filter) {
            // 50 is the photo's own brightness.
            override fun setIntensity(percent: Float) = filter.setBrightness(range(percent, -1.0f, 1.0f))
        }

        /**
         * 0 gives 0.0, 100 gives 2.0.
         */
        class FilterAdapterSaturation(filter: GPUImageSaturationFilter) : FilterAdapterIntensity<GPUImageSaturationFilter>(filter) {
            // 50 is the photo's own saturation.
            override fun setIntensity(percent: Float) = filter.setSaturation(range(percent, 0.0f, 2.0f))
        }

        class FilterAdapterHue(filter: GPUImageHueFilter) : FilterAdapterIntensity<GPUImageHueFilter>(filter) {
            /**
             * 25 gives 90, 50 gives 180.
             */
            override fun setIntensity(percent: Float) = filter.setHue(range(percent, 0.0f, 360.0f))
        }

        class FilterAdapterGamma(filter: GPUImageGammaFilter) : FilterAdapterIntensity<GPUImageGammaFilter>(filter) {
            /**
             * 33 gives 0.99, 50 gives 1.5.
             */
            override fun setIntensity(percent: Float) = filter.setGamma(range(percent, 0.0f, 3.0f))
        }

        class FilterAdapterLevels(filter: GPUImageLevelsFilter) : FilterAdapterIntensity<GPUImageLevelsFilter>(filter) {
            /**
             * Passes a minimum of 0 and a maximum of 1 with the slider as the middle value: 50
             * gives 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setMin(0.0f, range(percent, 0.0f, 1.0f), 1.0f)
        }

        /**
         * 25 gives -5.0, 60 gives 2.0.
         */
        class FilterAdapterExposure(filter: GPUImageExposureFilter) : FilterAdapterIntensity<GPUImageExposureFilter>(filter) {
            // 50 is the photo's own exposure.
            override fun setIntensity(percent: Float) = filter.setExposure(range(percent, -10.0f, 10.0f))
        }

        class FilterAdapterKuwahara(filter: GPUImageKuwaharaFilter) : FilterAdapterIntensity<GPUImageKuwaharaFilter>(filter) {
            /**
             * Int range: 0 gives 1, 50 gives 5, 100 gives 10.
             */
            override fun setIntensity(percent: Float) = filter.setRadius(range(percent, 1, 10))
        }

        class FilterAdapterToon(filter: GPUImageToonFilter) : FilterAdapterIntensity<GPUImageToonFilter>(filter) {
            /**
             * 20 gives a threshold of 0.2.
             */
            override fun setIntensity(percent: Float) = filter.setThreshold(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterSwirl(filter: GPUImageSwirlFilter) : FilterAdapterIntensity<GPUImageSwirlFilter>(filter) {
            /**
             * 50 gives an angle of 1.0.
             */
            override fun setIntensity(percent: Float) = filter.setAngle(range(percent, 0.0f, 2.0f))
        }

        class FilterAdapterBulge(filter: GPUImageBulgeDistortionFilter) : FilterAdapterIntensity<GPUImageBulgeDistortionFilter>(filter) {
            /**
             * One value drives both radius and scale: 40 gives 0.4 for each, and 0 sets both to 0.
             */
            override fun setIntensity(percent: Float) {
                filter.setRadius(range(percent, 0.0f, 1.0f))
                filter.setScale(range(percent, 0.0f, 1.0f))
            }
        }

        class FilterAdapterPinch(filter: GPUImageSphereRefractionFilter) : FilterAdapterIntensity<GPUImageSphereRefractionFilter>(filter) {
            /**
             * 50 gives a radius of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setRadius(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterMosaic(filter: GPUImagePixelationFilter) : FilterAdapterIntensity<GPUImagePixelationFilter>(filter) {
            /**
             * Same mapping as FilterAdapterPixelate: 50 gives 50.5.
             */
            override fun setIntensity(percent: Float) = filter.setPixel(range(percent, 1.0f, 100.0f))
        }

        class FilterAdapterHalftone(filter: GPUImageHalftoneFilter) : FilterAdapterIntensity<GPUImageHalftoneFilter>(filter) {
            /**
             * 50 gives 0.001 + 0.049 × 0.5 = 0.0255.
             */
            override fun setIntensity(percent: Float) = filter.setFractionalWidthOfAPixel(range(percent, 0.001f, 0.05f))
        }

        class FilterAdapterCrosshatch(filter: GPUImageCrosshatchFilter) : FilterAdapterIntensity<GPUImageCrosshatchFilter>(filter) {
            /**
             * Spacing and line width rise together, so the width stays a tenth of the spacing: 50
             * gives 0.03 and 0.003.
             */
            override fun setIntensity(percent: Float) {
                filter.setCrossHatchSpacing(range(percent, 0.0f, 0.06f))
                filter.setLineWidth(range(percent, 0.0f, 0.006f))
            }
        }

        class FilterAdapterHaze(filter: GPUImageHazeFilter) : FilterAdapterIntensity<GPUImageHazeFilter>(filter) {
            /**
             * Distance and slope get the same value: 0 gives -0.3 for both, 50 gives 0.
             */
            override fun setIntensity(percent: Float) {
                filter.setDistance(range(percent, -0.3f, 0.3f))
                filter.setSlope(range(percent, -0.3f, 0.3f))
            }
        }

        /** Gaussian blur: 100 is the strongest blur. */
        class FilterAdapterGlow(filter: GPUImageGaussianBlurFilter) : FilterAdapterIntensity<GPUImageGaussianBlurFilter>(filter) {
            /**
             * 50 gives a blur size of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setBlurSize(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterBilateral(filter: GPUImageBilateralBlurFilter) : FilterAdapterIntensity<GPUImageBilateralBlurFilter>(filter) {
            /**
             * 20 gives 3.0, 100 gives 15.0.
             */
            override fun setIntensity(percent: Float) = filter.setDistanceNormalizationFactor(range(percent, 0.0f, 15.0f))
        }

        /** The dilation radius is fixed when the filter is made. */
        class FilterAdapterDilation(filter: GPUImageDilationFilter) : FilterAdapterIntensity<GPUImageDilationFilter>(filter) {
            override fun setIntensity(percent: Float) = Unit
        }

        /** Weak pixel inclusion has no parameter. */
        class FilterAdapterErosion(filter: GPUImageWeakPixelInclusionFilter) : FilterAdapterIntensity<GPUImageWeakPixelInclusionFilter>(filter) {
            override fun setIntensity(percent: Float) = Unit
        }

        class FilterAdapterOpacity(filter: GPUImageOpacityFilter) : FilterAdapterIntensity<GPUImageOpacityFilter>(filter) {
            /**
             * 50 gives an opacity of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setOpacity(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterColorMatrix(filter: GPUImageColorMatrixFilter) : FilterAdapterIntensity<GPUImageColorMatrixFilter>(filter) {
            /**
             * 50 gives an intensity of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setIntensity(range(percent, 0.0f, 1.0f))
        }

        /**
         * A downloaded pack's lookup table. Its slider runs 0..1 (FilterLoader gives it that
         * range), so the value is the mix strength as it is.
         */
        class FilterAdapterLookup(filter: GPUImageLookupFilter) : FilterAdapterIntensity<GPUImageLookupFilter>(filter) {
            override fun setIntensity(percent: Float) = filter.setIntensity(percent)
        }

        class FilterAdapterThreshold(filter: GPUImageLuminanceThresholdFilter) : FilterAdapterIntensity<GPUImageLuminanceThresholdFilter>(filter) {
            /**
             * 50 gives a threshold of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setThreshold(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterSolarize(filter: GPUImageSolarizeFilter) : FilterAdapterIntensity<GPUImageSolarizeFilter>(filter) {
            /**
             * 30 gives a threshold of 0.3.
             */
            override fun setIntensity(percent: Float) = filter.setThreshold(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterNoise(filter: GrainFilter) : FilterAdapterIntensity<GrainFilter>(filter) {
            /**
             * 50 gives grain 0.25 and 100 gives 0.5, so the shader's offset stays within ±0.25; it
             * calls setGrain rather than assigning the property, so the value also reaches the
             * shader.
             */
            override fun setIntensity(percent: Float) = filter.setGrain(range(percent, 0.0f, 0.5f))
        }

        /** The sketch filter's edge strength is fixed. */
        class FilterAdapterSketch(filter: GPUImageSketchFilter) : FilterAdapterIntensity<GPUImageSketchFilter>(filter) {
            override fun setIntensity(percent: Float) = Unit
        }

        class FilterAdapterZoom(filter: GPUImageZoomBlurFilter) : FilterAdapterIntensity<GPUImageZoomBlurFilter>(filter) {
            /**
             * 40 gives 1.0, 100 gives 2.5.
             */
            override fun setIntensity(percent: Float) = filter.setBlurSize(range(percent, 0.0f, 2.5f))
        }

        /** Mirrors left to right once the value passes the middle. */
        class FilterAdapterMirror(filter: GPUImageTransformFilter) : FilterAdapterIntensity<GPUImageTransformFilter>(filter) {
            override fun setIntensity(percent: Float) {
                // A fresh identity matrix on each call, so earlier values do not build up. The x
                // scale runs from 1 to -1: 0 gives 1 (unchanged), 50 gives 0, 75 gives -0.5
                // (mirrored at half width).
                val transform = FloatArray(16)
                Matrix.setIdentityM(transform, 0)
                Matrix.scaleM(transform, 0, range(percent, 1.0f, -1.0f), 1.0f, 1.0f)
                filter.transform3D = transform
            }
        }

        /** A lookup table, like FilterAdapterLookup: the value is the mix strength as it is. */
        class FilterAdapterRotate(filter: GPUImageLookupFilter) : FilterAdapterIntensity<GPUImageLookupFilter>(filter) {
            override fun setIntensity(percent: Float) = filter.setIntensity(percent)
        }

        /** Flips top to bottom once the value passes the middle. */
        class FilterAdapterFlip(filter: GPUImageTransformFilter) : FilterAdapterIntensity<GPUImageTransformFilter>(filter) {
            /**
             * The same as FilterAdapterMirror on the y axis: 0 gives 1, 100 gives -1 (flipped).
             */
            override fun setIntensity(percent: Float) {
                val transform = FloatArray(16)
                Matrix.setIdentityM(transform, 0)
                Matrix.scaleM(transform, 0, 1.0f, range(percent, 1.0f, -1.0f), 1.0f)
                filter.transform3D = transform
            }
        }

        class FilterAdapterWave(filter: GPUImageGlassSphereFilter) : FilterAdapterIntensity<GPUImageGlassSphereFilter>(filter) {
            /**
             * 50 gives a radius of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setRadius(range(percent, 0.0f, 1.0f))
        }

        /**
         * 25 gives a scale of -0.5, 75 gives 0.5.
         */
        class FilterAdapterDistortion(filter: GPUImageBulgeDistortionFilter) : FilterAdapterIntensity<GPUImageBulgeDistortionFilter>(filter) {
            // Below the middle the photo is pinched in, above it bulges out.
            override fun setIntensity(percent: Float) = filter.setScale(range(percent, -1.0f, 1.0f))
        }

        /** The shift is sent to the shader when the filter is initialised. */
        class FilterAdapterChroma(filter: ColorShiftFilter) : FilterAdapterIntensity<ColorShiftFilter>(filter) {
            override fun setIntensity(percent: Float) {
                // Assigns the property rather than calling a setter: 50 gives 0.05, 100 gives 0.1.
                filter.intensity = range(percent, 0.0f, 0.1f)
            }
        }

        /**
         * 25 gives 3500 K, 100 gives 8000 K.
         */
        class FilterAdapterTemperature(filter: GPUImageWhiteBalanceFilter) : FilterAdapterIntensity<GPUImageWhiteBalanceFilter>(filter) {
            // 50 is 5000 K, the photo's own balance.
            override fun setIntensity(percent: Float) = filter.setTemperature(range(percent, 2000.0f, 8000.0f))
        }

        class FilterAdapterTint(filter: SplitScreenFilter) : FilterAdapterIntensity<SplitScreenFilter>(filter) {
            /**
             * 25 gives level 4.0, 100 gives 16.0.
             */
            override fun setIntensity(percent: Float) = filter.setLevel(range(percent, 0.0f, 16.0f))
        }

        class FilterAdapterShadow(filter: GPUImageHighlightShadowFilter) : FilterAdapterIntensity<GPUImageHighlightShadowFilter>(filter) {
            /**
             * 50 gives shadows 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setShadows(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterHighlight(filter: GPUImageHighlightShadowFilter) : FilterAdapterIntensity<GPUImageHighlightShadowFilter>(filter) {
            /**
             * The range runs down from 1 to 0: 30 gives 0.7. The when picks this adapter for the
             * highlight-shadow filter, so under adjust type 6 a higher slider gives a lower
             * highlights value.
             */
            override fun setIntensity(percent: Float) = filter.setHighlights(range(percent, 1.0f, 0.0f))
        }

        class FilterAdapterEdge(filter: OneStepBlurFilter) : FilterAdapterIntensity<OneStepBlurFilter>(filter) {
            /**
             * 50 gives about 3.14159, half of the end value 6.2831855.
             */
            override fun setIntensity(percent: Float) = filter.setAngle(range(percent, 0.0f, 6.2831855f))
        }

        class FilterAdapterOutline(filter: GPUImageSobelEdgeDetectionFilter) : FilterAdapterIntensity<GPUImageSobelEdgeDetectionFilter>(filter) {
            /**
             * 20 gives a line size of 1.0.
             */
            override fun setIntensity(percent: Float) = filter.setLineSize(range(percent, 0.0f, 5.0f))
        }

        class FilterAdapterBlend(filter: GPUImageDissolveBlendFilter) : FilterAdapterIntensity<GPUImageDissolveBlendFilter>(filter) {
            /**
             * 50 gives a mix of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setMix(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterMask(filter: UniformProgressFilter) : FilterAdapterIntensity<UniformProgressFilter>(filter) {
            /**
             * 25 gives a progress of 1.0, 100 gives 4.0.
             */
            override fun setIntensity(percent: Float) = filter.setProgress(range(percent, 0.0f, 4.0f))
        }

        class FilterAdapterTransform(filter: GPUImageTransformFilter) : FilterAdapterIntensity<GPUImageTransformFilter>(filter) {
            /**
             * Scales x and y by one factor and leaves z at 1, on a fresh matrix each call: 0 gives
             * 0.5, 50 gives 1.0 (no change), 100 gives 1.5.
             */
            override fun setIntensity(percent: Float) {
                val transform = FloatArray(16)
                Matrix.setIdentityM(transform, 0)
                val scale = range(percent, 0.5f, 1.5f)
                Matrix.scaleM(transform, 0, scale, scale, 1.0f)
                filter.transform3D = transform
            }
        }

        class FilterAdapterBloom(filter: GPUImageBoxBlurFilter) : FilterAdapterIntensity<GPUImageBoxBlurFilter>(filter) {
            /**
             * 50 gives a blur size of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setBlurSize(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterVibrance(filter: GPUImageVibranceFilter) : FilterAdapterIntensity<GPUImageVibranceFilter>(filter) {
            /**
             * 50 gives 0, 75 gives 0.6.
             */
            override fun setIntensity(percent: Float) = filter.setVibrance(range(percent, -1.2f, 1.2f))
        }

        class FilterAdapterMonochrome(filter: GPUImageMonochromeFilter) : FilterAdapterIntensity<GPUImageMonochromeFilter>(filter) {
            /**
             * 50 gives an intensity of 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setIntensity(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterRgb(filter: GPUImageRGBFilter) : FilterAdapterIntensity<GPUImageRGBFilter>(filter) {
            /**
             * Only red is set; green and blue keep what the filter already had. 50 gives 0.5.
             */
            override fun setIntensity(percent: Float) = filter.setRed(range(percent, 0.0f, 1.0f))
        }

        class FilterAdapterColorBalance(filter: GPUImageColorBalanceFilter) : FilterAdapterIntensity<GPUImageColorBalanceFilter>(filter) {
            /**
             * Moves the midtones toward red and away from blue by the same amount, with green at
             * 0: 75 gives 0.25, 0 and -0.25, and 50 gives all zeros.
             */
            override fun setIntensity(percent: Float) {
                val shift = range(percent, -0.5f, 0.5f)
                filter.setMidtones(floatArrayOf(shift, 0.0f, -shift))
            }
        }

        class FilterAdapterLaplacian(filter: GPUImageLaplacianFilter) : FilterAdapterIntensity<GPUImageLaplacianFilter>(filter) {
            /**
             * 40 gives a line size of 2.0.
             */
            override fun setIntensity(percent: Float) = filter.setLineSize(range(percent, 0.0f, 5.0f))
        }

        class FilterAdapterFade(filter: FadeFilter) : FilterAdapterIntensity<FadeFilter>(filter) {
            /**
             * Assigns the property: 50 gives a fade of 0.5.
             */
            override fun setIntensity(percent: Float) {
                filter.fade = range(percent, 0.0f, 1.0f)
            }
        }
    }
}
