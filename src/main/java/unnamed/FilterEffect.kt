/*
 * Turns a FilterEffect's filterType and optional filterPath into a GPUImage filter through
 * FilterFactory.createFilter and installs it on a GPUImage. It then tunes that filter by wrapping
 * it in the FilterAdapter that matches its runtime class and calling setIntensity. applyFilter and
 * applyFilterWithIntensity run the same create, install and adapt steps in that order. The
 * companion's applyAdjustGroup has no adapt step: it requests an ADJUST_GROUP filter built from a
 * list of AdjustmentSettings and installs it only if one comes back. Nothing is stored between
 * calls; every call goes through createFilter and setFilter again.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.FilterFactory.FilterAdapters.*
import unnamed.FilterFactory.createFilter

/**
 * Holds one filter choice and its slider: defaultValue within minValue..maxValue. Only
 * defaultValue feeds the adapter, as applyFilter's intensity; applyFilterWithIntensity takes its
 * intensity from the caller instead.
 */
class FilterEffect(
    val filterType: FilterType = FilterType.ORIGINAL,
    val defaultValue: Float = 50f,
    val maxValue: Float = 70f,
    val minValue: Float = 30f,
    val filterPath: String? = null
) {
    /**
     * Builds the filter from filterType and filterPath, installs it on gpuImage, then sets its
     * intensity to defaultValue through the matching adapter.
     */
    fun applyFilter(context: Context, gpuImage: GPUImage) {
        // filterPath is passed by name. createFilter's third positional parameter, which
        // applyAdjustGroup fills with its settings list, is left at its default here.
        val filter = createFilter(context, filterType, filterPath = filterPath)

        // The filter is installed before the null check and before any intensity is set. The
        // adapter below wraps this same reference, so its setIntensity acts on the object already
        // handed to gpuImage, and no second setFilter follows.
        gpuImage.setFilter(filter)
        // Throws NullPointerException when createFilter returned null, which ends the method
        // before any adapter work. It also smart-casts filter to non-null for the rest of the
        // body.
        filter!!

        // Branches are tested top to bottom and the first type match wins. Where one listed filter
        // class extends another, the subclass must sit above its parent to receive its own
        // adapter. Any filter whose class matches no branch falls to else, gets no adapter, and
        // keeps the values createFilter gave it. When adding a filter type, add the same branch to
        // applyFilterWithIntensity's when.
        val adapter = when (filter) {
            is GPUImageSharpenFilter ->
                FilterAdapterSharpen(filter)

            is GPUImageEmbossFilter ->
                FilterAdapterEmboss(filter)

            is GPUImagePosterizeFilter ->
                FilterAdapterPosterize(filter)

            is GPUImagePixelationFilter ->
                FilterAdapterPixelate(filter)

            is GPUImageSepiaToneFilter ->
                FilterAdapterSepia(filter)

            is GPUImageColorInvertFilter ->
                FilterAdapterInvert(filter)

            is GPUImageGrayscaleFilter ->
                FilterAdapterGrayscale(filter)

            is GPUImageVignetteFilter ->
                FilterAdapterVignette(filter)

            is GPUImageContrastFilter ->
                FilterAdapterContrast(filter)

            is GPUImageBrightnessFilter ->
                FilterAdapterBrightness(filter)

            is GPUImageSaturationFilter ->
                FilterAdapterSaturation(filter)

            is GPUImageHueFilter ->
                FilterAdapterHue(filter)

            is GPUImageGammaFilter ->
                FilterAdapterGamma(filter)

            is GPUImageLevelsFilter ->
                FilterAdapterLevels(filter)

            is GPUImageExposureFilter ->
                FilterAdapterExposure(filter)

            is GPUImageKuwaharaFilter ->
                FilterAdapterKuwahara(filter)

            is GPUImageToonFilter ->
                FilterAdapterToon(filter)

            is GPUImageSwirlFilter ->
                FilterAdapterSwirl(filter)

            is GPUImageBulgeDistortionFilter ->
                FilterAdapterBulge(filter)

            is GPUImageSphereRefractionFilter ->
                FilterAdapterPinch(filter)

            is GPUImagePixelationFilter ->
                FilterAdapterMosaic(filter)

            is GPUImageHalftoneFilter ->
                FilterAdapterHalftone(filter)

            is GPUImageCrosshatchFilter ->
                FilterAdapterCrosshatch(filter)

            is GPUImageHazeFilter ->
                FilterAdapterHaze(filter)

            is GPUImageGaussianBlurFilter ->
                FilterAdapterGlow(filter)

            is GPUImageBilateralBlurFilter ->
                FilterAdapterBilateral(filter)

            is GPUImageDilationFilter ->
                FilterAdapterDilation(filter)

            is GPUImageWeakPixelInclusionFilter ->
                FilterAdapterErosion(filter)

            is GPUImageOpacityFilter ->
                FilterAdapterOpacity(filter)

            is GPUImageColorMatrixFilter ->
                FilterAdapterColorMatrix(filter)

            is GPUImageLookupFilter ->
                FilterAdapterLookup(filter)

            is GPUImageLuminanceThresholdFilter ->
                FilterAdapterThreshold(filter)

            is GPUImageSolarizeFilter ->
                FilterAdapterSolarize(filter)

            is FilterFactory.GrainFilter ->
                FilterAdapterNoise(filter)

            is GPUImageSketchFilter ->
                FilterAdapterSketch(filter)

            is GPUImageZoomBlurFilter ->
                FilterAdapterZoom(filter)

            is GPUImageTransformFilter ->
                FilterAdapterMirror(filter)

            is GPUImageLookupFilter ->
                FilterAdapterRotate(filter)

            is GPUImageTransformFilter ->
                FilterAdapterFlip(filter)

            is GPUImageGlassSphereFilter ->
                FilterAdapterWave(filter)

            is GPUImageBulgeDistortionFilter ->
                FilterAdapterDistortion(filter)

            is ColorShiftFilter ->
                FilterAdapterChroma(filter)

            is GPUImageWhiteBalanceFilter ->
                FilterAdapterTemperature(filter)

            is SplitScreenFilter ->
                FilterAdapterTint(filter)

            is GPUImageHighlightShadowFilter ->
                FilterAdapterHighlight(filter)

            is GPUImageHighlightShadowFilter ->
                FilterAdapterHighlight(filter)

            is OneStepBlurFilter ->
                FilterAdapterEdge(filter)

            is GPUImageSobelEdgeDetectionFilter ->
                FilterAdapterOutline(filter)

            is GPUImageDissolveBlendFilter ->
                FilterAdapterBlend(filter)

            is UniformProgressFilter ->
                FilterAdapterMask(filter)

            is GPUImageTransformFilter ->
                FilterAdapterTransform(filter)

            is GPUImageBoxBlurFilter ->
                FilterAdapterBloom(filter)

            else -> null
        }
        // defaultValue reaches the adapter unclamped; minValue and maxValue are not consulted. A
        // FilterEffect built with all defaults therefore sends 50f. With a null adapter, nothing
        // is set.
        adapter?.setIntensity(defaultValue)


    }


    /**
     * Same steps as applyFilter, but the caller's intensity replaces defaultValue. Both when blocks
     * must be kept identical.
     */
    fun applyFilterWithIntensity(
        context: Context,
        gpuImageView: GPUImage,
        intensity: Float
    ) {
        // Every call repeats the creation and installation, even when only the intensity changed
        // since the previous call.
        val filter = createFilter(
            context,
            filterType,
            filterPath = filterPath
        )

        // As in applyFilter, installation comes before the null check below, and the adapter then
        // wraps the reference that was installed.
        gpuImageView.setFilter(filter)
        filter!!

        // A filter that reaches else here has the caller's intensity dropped, while the filter
        // itself stays installed on gpuImageView.
        val adapter = when (filter) {
            is GPUImageSharpenFilter ->
                FilterAdapterSharpen(filter)

            is GPUImageEmbossFilter ->
                FilterAdapterEmboss(filter)

            is GPUImagePosterizeFilter ->
                FilterAdapterPosterize(filter)

            is GPUImagePixelationFilter ->
                FilterAdapterPixelate(filter)

            is GPUImageSepiaToneFilter ->
                FilterAdapterSepia(filter)

            is GPUImageColorInvertFilter ->
                FilterAdapterInvert(filter)

            is GPUImageGrayscaleFilter ->
                FilterAdapterGrayscale(filter)

            is GPUImageVignetteFilter ->
                FilterAdapterVignette(filter)

            is GPUImageContrastFilter ->
                FilterAdapterContrast(filter)

            is GPUImageBrightnessFilter ->
                FilterAdapterBrightness(filter)

            is GPUImageSaturationFilter ->
                FilterAdapterSaturation(filter)

            is GPUImageHueFilter ->
                FilterAdapterHue(filter)

            is GPUImageGammaFilter ->
                FilterAdapterGamma(filter)

            is GPUImageLevelsFilter ->
                FilterAdapterLevels(filter)

            is GPUImageExposureFilter ->
                FilterAdapterExposure(filter)

            is GPUImageKuwaharaFilter ->
                FilterAdapterKuwahara(filter)

            is GPUImageToonFilter ->
                FilterAdapterToon(filter)

            is GPUImageSwirlFilter ->
                FilterAdapterSwirl(filter)

            is GPUImageBulgeDistortionFilter ->
                FilterAdapterBulge(filter)

            is GPUImageSphereRefractionFilter ->
                FilterAdapterPinch(filter)

            is GPUImagePixelationFilter ->
                FilterAdapterMosaic(filter)

            is GPUImageHalftoneFilter ->
                FilterAdapterHalftone(filter)

            is GPUImageCrosshatchFilter ->
                FilterAdapterCrosshatch(filter)

            is GPUImageHazeFilter ->
                FilterAdapterHaze(filter)

            is GPUImageGaussianBlurFilter ->
                FilterAdapterGlow(filter)

            is GPUImageBilateralBlurFilter ->
                FilterAdapterBilateral(filter)

            is GPUImageDilationFilter ->
                FilterAdapterDilation(filter)

            is GPUImageWeakPixelInclusionFilter ->
                FilterAdapterErosion(filter)

            is GPUImageOpacityFilter ->
                FilterAdapterOpacity(filter)

            is GPUImageColorMatrixFilter ->
                FilterAdapterColorMatrix(filter)

            is GPUImageLookupFilter ->
                FilterAdapterLookup(filter)

            is GPUImageLuminanceThresholdFilter ->
                FilterAdapterThreshold(filter)

            is GPUImageSolarizeFilter ->
                FilterAdapterSolarize(filter)

            is FilterFactory.GrainFilter ->
                FilterAdapterNoise(filter)

            is GPUImageSketchFilter ->
                FilterAdapterSketch(filter)

            is GPUImageZoomBlurFilter ->
                FilterAdapterZoom(filter)

            is GPUImageTransformFilter ->
                FilterAdapterMirror(filter)

            is GPUImageLookupFilter ->
                FilterAdapterRotate(filter)

            is GPUImageTransformFilter ->
                FilterAdapterFlip(filter)

            is GPUImageGlassSphereFilter ->
                FilterAdapterWave(filter)

            is GPUImageBulgeDistortionFilter ->
                FilterAdapterDistortion(filter)

            is ColorShiftFilter ->
                FilterAdapterChroma(filter)

            is GPUImageWhiteBalanceFilter ->
                FilterAdapterTemperature(filter)

            is SplitScreenFilter ->
                FilterAdapterTint(filter)

            is GPUImageHighlightShadowFilter ->
                FilterAdapterHighlight(filter)

            is GPUImageHighlightShadowFilter ->
                FilterAdapterHighlight(filter)

            is OneStepBlurFilter ->
                FilterAdapterEdge(filter)

            is GPUImageSobelEdgeDetectionFilter ->
                FilterAdapterOutline(filter)

            is GPUImageDissolveBlendFilter ->
                FilterAdapterBlend(filter)

            is UniformProgressFilter ->
                FilterAdapterMask(filter)

            is GPUImageTransformFilter ->
                FilterAdapterTransform(filter)

            is GPUImageBoxBlurFilter ->
                FilterAdapterBloom(filter)

            else -> null
        }
        // intensity is forwarded as given, with no clamping to minValue..maxValue. With the class
        // defaults, passing 80f still hands 80f to the adapter even though maxValue is 70f.
        adapter?.setIntensity(intensity)
    }

    /**
     * applyAdjustGroup reads no FilterEffect fields, so callers invoke it without an instance.
     */
    companion object {
        // 一次性应用多个滤镜（调整组）
        fun applyAdjustGroup(
            context: Context,
            gpuImageView: GPUImage,
            depthList: MutableList<
                    AdjustmentSettings>
        ) {
            // The whole depthList goes to createFilter as one ADJUST_GROUP request. No adapter or
            // intensity step follows, so every adjustment value must already be inside the
            // AdjustmentSettings entries.
            val filter = createFilter(
                context,
                FilterType.ADJUST_GROUP,
                depthList
            )
            // Unlike applyFilter, a null filter is skipped rather than thrown on. Whatever filter
            // gpuImageView already had stays in place.
            filter?.let { gpuImageView.setFilter(it) }
        }
    }
}
