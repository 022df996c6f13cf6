package unnamed

import android.content.Context
import android.graphics.Bitmap
import unnamed.FilterFactory.FilterAdapters

/**
 * Holds the state of the mosaic drawing screen: the source, blurred and result bitmaps, the list
 * of models, and the selection and drawing state.
 */
class MosaicDrawViewModel : BaseViewModel2() {

    var modelFlag = false
    val loadingFlag = MutableValue<Boolean>(false)
    val enabledFlag = MutableValue<Boolean>(false)

    //原图
    val originalBitmap = MutableValue<Bitmap>()

    //结果图像
    val resultBitmap = MutableValue<Bitmap>()

    //模糊后的图像
    val blurredBitmap = MutableValue<Bitmap>()

    // 保存标记
    val isSaving = MutableValue<Boolean>()

    // 预览标记
    val isPreviewing = MutableValue<Boolean>(false)

    // 是否正在处理中
    val isProcessing = MutableValue<Boolean>(false)

    // 模型列表
    val models = MutableValue<List<MosaicDrawModel>>()

    // 绘制状态
    var drawState = DrawingPhase.DRAWING_END

    // 模糊图是否准备好
    var blurReady = false

    // 模糊比例
    val blurDownscale = 8

    // 采样比例
    val blurSampleSize = 8

    // 模糊后的宽度
    var blurWidth: Int = 1920

    // 模糊后的高度
    var blurHeight: Int = 1920

    // 是否预览待处理
    val pendingResult = MutableValue<Boolean>()

    var sourceBitmap: Bitmap? = null

    // 当前选中的模型
    var selectedModel: MosaicDrawModel? = null


    // 加载模糊bitmap

    fun getBlurBitmap(context: Context?) {
        // Stays true until the completion callback clears it. blurReady is false for the whole
        // time the job runs.
        isProcessing.value = true
        blurReady = false
        CoroutineLauncher.launch(CoroutineScopes.newScope(), null, 0, IoThenMainCoroutine(this, {
            // Runs on the main thread with the job's result. That result is null when there is no
            // original bitmap or no context, so setBlurBitmap(null) still recycles any earlier
            // blurred image.
            blurReady = true
            setBlurBitmap(it)
            isProcessing.value = false
        }, {
            originalBitmap.value?.let {
                if (context != null) {
                    val gpuImage = jp.co.cyberagent.android.gpuimage.b(context)
                    //创建一个等比例缩小的bitmap，然后进行模糊处理，再放大回原尺寸
                    val height = it.height
                    val width = it.width
                    val downscale = blurDownscale
                    val sampleSize = blurSampleSize
                    // Integer division, so a 1920x1080 source gives a 240x135 blur size. A side
                    // under 8 px gives 0. Until this runs, blurWidth and blurHeight keep their
                    // 1920 defaults.
                    blurWidth = width / downscale
                    blurHeight = height / downscale
                    val sampleWidth = width / sampleSize
                    val sampleHeight = height / sampleSize
                    gpuImage.a()
                    gpuImage.g(it, blurWidth, blurHeight, true)
                    val filter = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null, null, 4)
                    gpuImage.e(filter)
                    // Throws if the factory returns no filter for the type.
                    filter!!
                    val filterAdapter = when (filter) {
                        is GpuFilterSharpen -> FilterAdapters.FilterAdapterSharpen(filter)
                        is GpuFilterEmboss -> FilterAdapters.FilterAdapterEmboss(filter)
                        is GpuFilterPosterize -> FilterAdapters.FilterAdapterPosterize(filter)
                        is GpuFilterPixelate -> FilterAdapters.FilterAdapterPixelate(filter)
                        is GpuFilterSepia -> FilterAdapters.FilterAdapterSepia(filter)
                        is GpuFilterInvert -> FilterAdapters.FilterAdapterInvert(filter)
                        is GpuFilterGrayscale -> FilterAdapters.FilterAdapterGrayscale(filter)
                        is GpuFilterVignette -> FilterAdapters.FilterAdapterVignette(filter)
                        is GpuFilterContrast -> FilterAdapters.FilterAdapterContrast(filter)
                        is GpuFilterBrightness -> FilterAdapters.FilterAdapterBrightness(filter)
                        is GpuFilterSaturation -> FilterAdapters.FilterAdapterSaturation(filter)
                        is GpuFilterHue -> FilterAdapters.FilterAdapterHue(filter)
                        is GpuFilterGamma -> FilterAdapters.FilterAdapterGamma(filter)
                        is GpuFilterLevels -> FilterAdapters.FilterAdapterLevels(filter)
                        is GpuFilterExposure -> FilterAdapters.FilterAdapterExposure(filter)
                        is GpuFilterKuwahara -> FilterAdapters.FilterAdapterKuwahara(filter)
                        is GpuFilterToon -> FilterAdapters.FilterAdapterToon(filter)
                        is GpuFilterSwirl -> FilterAdapters.FilterAdapterSwirl(filter)
                        is GpuFilterBulge -> FilterAdapters.FilterAdapterBulge(filter)
                        is GpuFilterPinch -> FilterAdapters.FilterAdapterPinch(filter)
                        is GpuFilterMosaic -> FilterAdapters.FilterAdapterMosaic(filter)
                        is GpuFilterHalftone -> FilterAdapters.FilterAdapterHalftone(filter)
                        is GpuFilterCrosshatch -> FilterAdapters.FilterAdapterCrosshatch(filter)
                        is GpuFilterHaze -> FilterAdapters.FilterAdapterHaze(filter)
                        is GpuFilterGlow -> FilterAdapters.FilterAdapterGlow(filter)
                        is GpuFilterBilateral -> FilterAdapters.FilterAdapterBilateral(filter)
                        is GpuFilterDilation -> FilterAdapters.FilterAdapterDilation(filter)
                        is GpuFilterErosion -> FilterAdapters.FilterAdapterErosion(filter)
                        is GpuFilterOpacity -> FilterAdapters.FilterAdapterOpacity(filter)
                        is GpuFilterColorMatrix -> FilterAdapters.FilterAdapterColorMatrix(filter)
                        is GpuFilterLookup -> FilterAdapters.FilterAdapterLookup(filter)
                        is GpuFilterThreshold -> FilterAdapters.FilterAdapterThreshold(filter)
                        is GpuFilterSolarize -> FilterAdapters.FilterAdapterSolarize(filter)
                        is GpuFilterNoise -> FilterAdapters.FilterAdapterNoise(filter)
                        is GpuFilterSketch -> FilterAdapters.FilterAdapterSketch(filter)
                        is GpuFilterZoom -> FilterAdapters.FilterAdapterZoom(filter)
                        is GpuFilterMirror -> FilterAdapters.FilterAdapterMirror(filter)
                        is GpuFilterRotate -> FilterAdapters.FilterAdapterRotate(filter)
                        is GpuFilterFlip -> FilterAdapters.FilterAdapterFlip(filter)
                        is GpuFilterWave -> FilterAdapters.FilterAdapterWave(filter)
                        is GpuFilterDistortion -> FilterAdapters.FilterAdapterDistortion(filter)
                        is ColorShiftFilter -> FilterAdapters.FilterAdapterChroma(filter)
                        is GpuFilterTemperature -> FilterAdapters.FilterAdapterTemperature(filter)
                        is SplitScreenFilter -> FilterAdapters.FilterAdapterTint(filter)
                        is GpuFilterShadow -> FilterAdapters.FilterAdapterShadow(filter)
                        is GpuFilterHighlight -> FilterAdapters.FilterAdapterHighlight(filter)
                        is OneStepBlurFilter -> FilterAdapters.FilterAdapterEdge(filter)
                        is GpuFilterOutline -> FilterAdapters.FilterAdapterOutline(filter)
                        is GpuFilterBlend -> FilterAdapters.FilterAdapterBlend(filter)
                        is UniformProgressFilter -> FilterAdapters.FilterAdapterMask(filter)
                        is GpuFilterTransform -> FilterAdapters.FilterAdapterTransform(filter)
                        is GpuFilterBloom -> FilterAdapters.FilterAdapterBloom(filter)
                        else -> null
                    }
                    // Strength is set only when the filter type has a matching adapter. With any
                    // other filter type the adapter is null and the filter keeps its defaults.
                    filterAdapter?.adjust(100f)
                    val temp = gpuImage.b()
                    gpuImage.a()
                    // Scales the blurred small image back to the original's own size, so the
                    // blurred image lines up pixel for pixel with originalBitmap. This reads
                    // originalBitmap again, so it assumes the value was not cleared while the job
                    // ran.
                    gpuImage.g(temp, originalBitmap.value!!.width, originalBitmap.value!!.height, true)
                    val destroyFilter =
                        FilterFactory.createFilter(context, FilterType.ORIGINAL, null, null, 4)
                    gpuImage.e(destroyFilter)
                    destroyFilter!!
                    val destroyFilterAdapter = when (destroyFilter) {
                        is GpuFilterSharpen -> FilterAdapters.FilterAdapterSharpen(destroyFilter)
                        is GpuFilterEmboss -> FilterAdapters.FilterAdapterEmboss(destroyFilter)
                        is GpuFilterPosterize -> FilterAdapters.FilterAdapterPosterize(destroyFilter)
                        is GpuFilterPixelate -> FilterAdapters.FilterAdapterPixelate(destroyFilter)
                        is GpuFilterSepia -> FilterAdapters.FilterAdapterSepia(destroyFilter)
                        is GpuFilterInvert -> FilterAdapters.FilterAdapterInvert(destroyFilter)
                        is GpuFilterGrayscale -> FilterAdapters.FilterAdapterGrayscale(destroyFilter)
                        is GpuFilterVignette -> FilterAdapters.FilterAdapterVignette(destroyFilter)
                        is GpuFilterContrast -> FilterAdapters.FilterAdapterContrast(destroyFilter)
                        is GpuFilterBrightness -> FilterAdapters.FilterAdapterBrightness(destroyFilter)
                        is GpuFilterSaturation -> FilterAdapters.FilterAdapterSaturation(destroyFilter)
                        is GpuFilterHue -> FilterAdapters.FilterAdapterHue(destroyFilter)
                        is GpuFilterGamma -> FilterAdapters.FilterAdapterGamma(destroyFilter)
                        is GpuFilterLevels -> FilterAdapters.FilterAdapterLevels(destroyFilter)
                        is GpuFilterExposure -> FilterAdapters.FilterAdapterExposure(destroyFilter)
                        is GpuFilterKuwahara -> FilterAdapters.FilterAdapterKuwahara(destroyFilter)
                        is GpuFilterToon -> FilterAdapters.FilterAdapterToon(destroyFilter)
                        is GpuFilterSwirl -> FilterAdapters.FilterAdapterSwirl(destroyFilter)
                        is GpuFilterBulge -> FilterAdapters.FilterAdapterBulge(destroyFilter)
                        is GpuFilterPinch -> FilterAdapters.FilterAdapterPinch(destroyFilter)
                        is GpuFilterMosaic -> FilterAdapters.FilterAdapterMosaic(destroyFilter)
                        is GpuFilterHalftone -> FilterAdapters.FilterAdapterHalftone(destroyFilter)
                        is GpuFilterCrosshatch -> FilterAdapters.FilterAdapterCrosshatch(destroyFilter)
                        is GpuFilterHaze -> FilterAdapters.FilterAdapterHaze(destroyFilter)
                        is GpuFilterGlow -> FilterAdapters.FilterAdapterGlow(destroyFilter)
                        is GpuFilterBilateral -> FilterAdapters.FilterAdapterBilateral(destroyFilter)
                        is GpuFilterDilation -> FilterAdapters.FilterAdapterDilation(destroyFilter)
                        is GpuFilterErosion -> FilterAdapters.FilterAdapterErosion(destroyFilter)
                        is GpuFilterOpacity -> FilterAdapters.FilterAdapterOpacity(destroyFilter)
                        is GpuFilterColorMatrix -> FilterAdapters.FilterAdapterColorMatrix(destroyFilter)
                        is GpuFilterLookup -> FilterAdapters.FilterAdapterLookup(destroyFilter)
                        is GpuFilterThreshold -> FilterAdapters.FilterAdapterThreshold(destroyFilter)
                        is GpuFilterSolarize -> FilterAdapters.FilterAdapterSolarize(destroyFilter)
                        is GpuFilterNoise -> FilterAdapters.FilterAdapterNoise(destroyFilter)
                        is GpuFilterSketch -> FilterAdapters.FilterAdapterSketch(destroyFilter)
                        is GpuFilterZoom -> FilterAdapters.FilterAdapterZoom(destroyFilter)
                        is GpuFilterMirror -> FilterAdapters.FilterAdapterMirror(destroyFilter)
                        is GpuFilterRotate -> FilterAdapters.FilterAdapterRotate(destroyFilter)
                        is GpuFilterFlip -> FilterAdapters.FilterAdapterFlip(destroyFilter)
                        is GpuFilterWave -> FilterAdapters.FilterAdapterWave(destroyFilter)
                        is GpuFilterDistortion -> FilterAdapters.FilterAdapterDistortion(destroyFilter)
                        is ColorShiftFilter -> FilterAdapters.FilterAdapterChroma(destroyFilter)
                        is GpuFilterTemperature -> FilterAdapters.FilterAdapterTemperature(destroyFilter)
                        is SplitScreenFilter -> FilterAdapters.FilterAdapterTint(destroyFilter)
                        is GpuFilterShadow -> FilterAdapters.FilterAdapterShadow(destroyFilter)
                        is GpuFilterHighlight -> FilterAdapters.FilterAdapterHighlight(destroyFilter)
                        is OneStepBlurFilter -> FilterAdapters.FilterAdapterEdge(destroyFilter)
                        is GpuFilterOutline -> FilterAdapters.FilterAdapterOutline(destroyFilter)
                        is GpuFilterBlend -> FilterAdapters.FilterAdapterBlend(destroyFilter)
                        is UniformProgressFilter -> FilterAdapters.FilterAdapterMask(destroyFilter)
                        is GpuFilterTransform -> FilterAdapters.FilterAdapterTransform(destroyFilter)
                        is GpuFilterBloom -> FilterAdapters.FilterAdapterBloom(destroyFilter)
                        else -> null
                    }
                    destroyFilterAdapter?.adjust(100f)
                    val result = gpuImage.b()
                    // temp is only an intermediate. It is recycled after the second pass has
                    // produced result, and it must not be used after this point.
                    temp.recycle()
                    return@IoThenMainCoroutine result
                }
            }
            // Reached when originalBitmap has no value or context is null.
            return@IoThenMainCoroutine null
        }, null), 3)
    }

    /**
     * 判断资源目录下对应的模型文件是否不存在
     */
    fun isMissing(
        path: String,
    ): Boolean {
        // path is resolved against Config.assetDir. true means the file is not there yet.
        return !PathUtils.exists("${Config.assetDir}/${path}")
    }

    /**
     * 选择 card
     */
    fun selectModel(it: MosaicDrawModel) {
        // Selection is ignored while a drawing is in progress. It changes only when drawState is
        // DRAWING_END.
        if (drawState != DrawingPhase.DRAWING_END){
            return
        }
        selectedModel = it
        // Mirrors the pro flag of the last accepted selection, not of the committed one.
        modelFlag = it.isPro
    }

    fun commitModel() {
        // Same guard as selectModel: nothing is committed while drawing is in progress.
        if (drawState != DrawingPhase.DRAWING_END){
            return
        }
        // Throws if commit is called before any model has been selected.
        val model = selectedModel!!
        val loadTask = SetTextureImageCoroutine(model, this, null)
        val onComplete = DetectMaskCompletion(this, model)
        CoroutineLauncher.launch(CoroutineScopes.newScope(), null, 0, IoThenMainCoroutine(this, onComplete, loadTask, null), 3)
    }

    fun updateSelection(selectedModel: MosaicDrawModel, active: Boolean, downloading: Boolean) {
        val currentModels = models.value ?: return
        currentModels.forEach {
            // Models are matched by modelId, not by instance.
            if (selectedModel.modelId == it.modelId) {
                it.active = active
                it.downloading = downloading
                it.showDownloadIcon = false
            } else if (active) {
                it.active = false
            }
        }
        // The list is changed in place and the same instance is assigned back. No new list is
        // built.
        models.value = currentModels
    }

    fun refreshModels(showDownloadIcons: Boolean) {
        val currentModels = models.value ?: return
        currentModels.forEach {
            // Models whose file exists always have their download flags cleared. Missing models
            // are changed only when showDownloadIcons is true, and are otherwise left as they
            // were.
            if (!isMissing(it.imgPath)) {
                it.downloading = false
                it.showDownloadIcon = false
            } else if (showDownloadIcons) {
                it.downloading = false
                it.showDownloadIcon = true
            }
        }
        models.value = currentModels
    }

    // 设置模糊bitmap
    fun setBlurBitmap(b: Bitmap?) {
        val oldBlurBitmap = this.blurredBitmap.value
        // The old blurred bitmap is recycled unless it is the same instance being set again.
        // Anyone still holding the old one must not draw it after this call. Passing null clears
        // the value and still recycles the old bitmap.
        if (oldBlurBitmap != null && oldBlurBitmap != b) {
            oldBlurBitmap.recycle()
        }
        blurredBitmap.value = b
    }
}
