package unnamed

import android.content.Context
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.FilterFactory.FilterAdapters.*
import unnamed.FilterFactory.createFilter

/**
 * Holds one filter choice. Only lowLevel feeds the adapter, as applyFilter's intensity;
 * applyFilterWithIntensity takes its intensity from the caller instead.
 */
class FilterEffect(
    private val filterType: FilterType = FilterType.ORIGINAL,
    private val lowLevel: Float = 50f,
    private val midLevel: Float = 70f,
    private val highLevel: Float = 30f,
    private val filterKey: String? = null
) {
    /**
     * Builds the filter from filterType and filterKey, installs it on gpuImage, then sets its
     * intensity to lowLevel through the matching adapter.
     */
    fun applyFilter(context: Context, gpuImage: GPUImage) {
        val filter = createFilter(context, filterType, filterKey = filterKey)

        // setFilter runs before the null check below, so gpuImage already holds the value even
        // when that check throws.
        gpuImage.setFilter(filter)
        // Throws NullPointerException if createFilter returned null; nothing after this line runs
        // in that case.
        filter!!

        // Maps each concrete filter class to its adapter. A new filter class needs a branch here
        // and in applyFilterWithIntensity, or it falls to else and its intensity is never set.
        val adapter = when (filter) {
            is GpuFilterSharpen ->
                FilterAdapterSharpen(filter)

            is GpuFilterEmboss ->
                FilterAdapterEmboss(filter)

            is GpuFilterPosterize ->
                FilterAdapterPosterize(filter)

            is GpuFilterPixelate ->
                FilterAdapterPixelate(filter)

            is GpuFilterSepia ->
                FilterAdapterSepia(filter)

            is GpuFilterInvert ->
                FilterAdapterInvert(filter)

            is GpuFilterGrayscale ->
                FilterAdapterGrayscale(filter)

            is GpuFilterVignette ->
                FilterAdapterVignette(filter)

            is GpuFilterContrast ->
                FilterAdapterContrast(filter)

            is GpuFilterBrightness ->
                FilterAdapterBrightness(filter)

            is GpuFilterSaturation ->
                FilterAdapterSaturation(filter)

            is GpuFilterHue ->
                FilterAdapterHue(filter)

            is GpuFilterGamma ->
                FilterAdapterGamma(filter)

            is GpuFilterLevels ->
                FilterAdapterLevels(filter)

            is GpuFilterExposure ->
                FilterAdapterExposure(filter)

            is GpuFilterKuwahara ->
                FilterAdapterKuwahara(filter)

            is GpuFilterToon ->
                FilterAdapterToon(filter)

            is GpuFilterSwirl ->
                FilterAdapterSwirl(filter)

            is GpuFilterBulge ->
                FilterAdapterBulge(filter)

            is GpuFilterPinch ->
                FilterAdapterPinch(filter)

            is GpuFilterMosaic ->
                FilterAdapterMosaic(filter)

            is GpuFilterHalftone ->
                FilterAdapterHalftone(filter)

            is GpuFilterCrosshatch ->
                FilterAdapterCrosshatch(filter)

            is GpuFilterHaze ->
                FilterAdapterHaze(filter)

            is GpuFilterGlow ->
                FilterAdapterGlow(filter)

            is GpuFilterBilateral ->
                FilterAdapterBilateral(filter)

            is GpuFilterDilation ->
                FilterAdapterDilation(filter)

            is GpuFilterErosion ->
                FilterAdapterErosion(filter)

            is GpuFilterOpacity ->
                FilterAdapterOpacity(filter)

            is GpuFilterColorMatrix ->
                FilterAdapterColorMatrix(filter)

            is GpuFilterLookup ->
                FilterAdapterLookup(filter)

            is GpuFilterThreshold ->
                FilterAdapterThreshold(filter)

            is GpuFilterSolarize ->
                FilterAdapterSolarize(filter)

            is GpuFilterNoise ->
                FilterAdapterNoise(filter)

            is GpuFilterSketch ->
                FilterAdapterSketch(filter)

            is GpuFilterZoom ->
                FilterAdapterZoom(filter)

            is GpuFilterMirror ->
                FilterAdapterMirror(filter)

            is GpuFilterRotate ->
                FilterAdapterRotate(filter)

            is GpuFilterFlip ->
                FilterAdapterFlip(filter)

            is GpuFilterWave ->
                FilterAdapterWave(filter)

            is GpuFilterDistortion ->
                FilterAdapterDistortion(filter)

            is GpuFilterChroma ->
                FilterAdapterChroma(filter)

            is GpuFilterTemperature ->
                FilterAdapterTemperature(filter)

            is GpuFilterTint ->
                FilterAdapterTint(filter)

            is GpuFilterShadow ->
                FilterAdapterShadow(filter)

            is GpuFilterHighlight ->
                FilterAdapterHighlight(filter)

            is GpuFilterEdge ->
                FilterAdapterEdge(filter)

            is GpuFilterOutline ->
                FilterAdapterOutline(filter)

            is GpuFilterBlend ->
                FilterAdapterBlend(filter)

            is GpuFilterMask ->
                FilterAdapterMask(filter)

            is GpuFilterTransform ->
                FilterAdapterTransform(filter)

            is GpuFilterBloom ->
                FilterAdapterBloom(filter)

            else -> null
        }
        // With no adapter this does nothing, and the installed filter keeps whatever parameters
        // createFilter gave it.
        adapter?.applyIntensity(lowLevel)


    }


    /**
     * Same steps as applyFilter, but the caller's intensity replaces lowLevel. Both when blocks
     * must be kept identical.
     */
    fun applyFilterWithIntensity(
        context: Context,
        gpuImageView: GPUImage,
        intensity: Float
    ) {
        val filter = createFilter(
            context,
            filterType,
            filterKey = filterKey
        )

        // Installed before the null check, as in applyFilter.
        gpuImageView.setFilter(filter)
        // Throws NullPointerException when createFilter returned null, after setFilter has already
        // run.
        filter!!

        // Must list the same classes as the block in applyFilter, or the two methods diverge for
        // that filter.
        val adapter = when (filter) {
            is GpuFilterSharpen ->
                FilterAdapterSharpen(filter)

            is GpuFilterEmboss ->
                FilterAdapterEmboss(filter)

            is GpuFilterPosterize ->
                FilterAdapterPosterize(filter)

            is GpuFilterPixelate ->
                FilterAdapterPixelate(filter)

            is GpuFilterSepia ->
                FilterAdapterSepia(filter)

            is GpuFilterInvert ->
                FilterAdapterInvert(filter)

            is GpuFilterGrayscale ->
                FilterAdapterGrayscale(filter)

            is GpuFilterVignette ->
                FilterAdapterVignette(filter)

            is GpuFilterContrast ->
                FilterAdapterContrast(filter)

            is GpuFilterBrightness ->
                FilterAdapterBrightness(filter)

            is GpuFilterSaturation ->
                FilterAdapterSaturation(filter)

            is GpuFilterHue ->
                FilterAdapterHue(filter)

            is GpuFilterGamma ->
                FilterAdapterGamma(filter)

            is GpuFilterLevels ->
                FilterAdapterLevels(filter)

            is GpuFilterExposure ->
                FilterAdapterExposure(filter)

            is GpuFilterKuwahara ->
                FilterAdapterKuwahara(filter)

            is GpuFilterToon ->
                FilterAdapterToon(filter)

            is GpuFilterSwirl ->
                FilterAdapterSwirl(filter)

            is GpuFilterBulge ->
                FilterAdapterBulge(filter)

            is GpuFilterPinch ->
                FilterAdapterPinch(filter)

            is GpuFilterMosaic ->
                FilterAdapterMosaic(filter)

            is GpuFilterHalftone ->
                FilterAdapterHalftone(filter)

            is GpuFilterCrosshatch ->
                FilterAdapterCrosshatch(filter)

            is GpuFilterHaze ->
                FilterAdapterHaze(filter)

            is GpuFilterGlow ->
                FilterAdapterGlow(filter)

            is GpuFilterBilateral ->
                FilterAdapterBilateral(filter)

            is GpuFilterDilation ->
                FilterAdapterDilation(filter)

            is GpuFilterErosion ->
                FilterAdapterErosion(filter)

            is GpuFilterOpacity ->
                FilterAdapterOpacity(filter)

            is GpuFilterColorMatrix ->
                FilterAdapterColorMatrix(filter)

            is GpuFilterLookup ->
                FilterAdapterLookup(filter)

            is GpuFilterThreshold ->
                FilterAdapterThreshold(filter)

            is GpuFilterSolarize ->
                FilterAdapterSolarize(filter)

            is GpuFilterNoise ->
                FilterAdapterNoise(filter)

            is GpuFilterSketch ->
                FilterAdapterSketch(filter)

            is GpuFilterZoom ->
                FilterAdapterZoom(filter)

            is GpuFilterMirror ->
                FilterAdapterMirror(filter)

            is GpuFilterRotate ->
                FilterAdapterRotate(filter)

            is GpuFilterFlip ->
                FilterAdapterFlip(filter)

            is GpuFilterWave ->
                FilterAdapterWave(filter)

            is GpuFilterDistortion ->
                FilterAdapterDistortion(filter)

            is GpuFilterChroma ->
                FilterAdapterChroma(filter)

            is GpuFilterTemperature ->
                FilterAdapterTemperature(filter)

            is GpuFilterTint ->
                FilterAdapterTint(filter)

            is GpuFilterShadow ->
                FilterAdapterShadow(filter)

            is GpuFilterHighlight ->
                FilterAdapterHighlight(filter)

            is GpuFilterEdge ->
                FilterAdapterEdge(filter)

            is GpuFilterOutline ->
                FilterAdapterOutline(filter)

            is GpuFilterBlend ->
                FilterAdapterBlend(filter)

            is GpuFilterMask ->
                FilterAdapterMask(filter)

            is GpuFilterTransform ->
                FilterAdapterTransform(filter)

            is GpuFilterBloom ->
                FilterAdapterBloom(filter)

            else -> null
        }
        // Skipped silently for filter classes that have no adapter.
        adapter?.applyIntensity(intensity)
    }

    /**
     * Needs no FilterEffect instance; the group filter gets no adapter or intensity step.
     */
    companion object {
        // 一次性应用多个滤镜（调整组）
        fun applyAdjustGroup(
            context: Context,
            gpuImageView: GPUImage,
            depthList: MutableList<
                    FilterDepth>
        ) {
            val filter = createFilter(
                context,
                FilterType.ADJUST_GROUP,
                depthList.snapshot()
            )
            // Unlike the instance methods, a null filter is skipped: gpuImageView keeps its
            // current filter and nothing throws.
            filter?.let { gpuImageView.setFilter(it) }
        }
    }
}
