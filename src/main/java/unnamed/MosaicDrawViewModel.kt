/*
 * Holds the state of a mosaic drawing screen and produces its blurred layer. getBlurBitmap shrinks
 * originalBitmap by blurDownscale and blurs it with GPUImage. It then scales the result back to
 * the original size, renders it once more through the ORIGINAL filter, and passes the bitmap to
 * setBlurBitmap, which recycles the previous blurred bitmap. initModel fills the model list, and
 * updateSelection and refreshModels keep it current by changing entries in place and writing the
 * same list back. selectModel and commitModel act only while drawState is
 * DrawingPhase.DRAWING_END, and commitModel needs an accepted selectModel call first.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import unnamed.FilterFactory.FilterAdapters

class MosaicDrawViewModel : ViewModel() {

    /**
     * Copied from isPro of the model last accepted by selectModel; no other method in this class
     * writes it.
     */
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


    /** Fills models with blur, mosaic and the downloaded textures. */
    fun initModel(context: Context) {
        // Runs on Dispatchers.IO inside viewModelScope, so the job is cancelled when the ViewModel
        // is cleared. initModel returns at once, before the launched work finishes.
        viewModelScope.launch(Dispatchers.IO) {
            generateMosaicModels(context, this@MosaicDrawViewModel)
        }
    }

    // 加载模糊bitmap

    fun getBlurBitmap(context: Context?) {
        // isProcessing stays true and blurReady stays false from here until the callback runs. A
        // second call while a blur is running resets both and starts another job.
        isProcessing.value = true
        blurReady = false
        // The job runs in ShapeMath.createScope(), not viewModelScope. Work returns the full-size
        // blurred bitmap, or null when originalBitmap has no value or context is null. The
        // callback takes that value, marks the blur ready, stores it through setBlurBitmap and
        // clears isProcessing. A null result therefore still ends the processing state and drops
        // the old blurred bitmap.
        ShapeMath.createScope().launch { ioThenMain(callback = {
            blurReady = true
            setBlurBitmap(it)
            isProcessing.value = false
        }, work = {
            originalBitmap.value?.let {
                // With a null context no GPUImage can be built, so the work falls through to
                // return null, as it does when there is no original bitmap.
                if (context != null) {
                    // A new GPUImage is built on each call and used for both render passes below.
                    val gpuImage = jp.co.cyberagent.android.gpuimage.GPUImage(context)
                    //创建一个等比例缩小的bitmap，然后进行模糊处理，再放大回原尺寸
                    val height = it.height
                    val width = it.width
                    val downscale = blurDownscale
                    val sampleSize = blurSampleSize
                    // Integer division, so a 1920x1080 source gives a 240x135 blur size. A side
                    // under 8 px gives 1. Until this runs, blurWidth and blurHeight keep their
                    // 1920 defaults.
                    blurWidth = (width / downscale).coerceAtLeast(1)
                    blurHeight = (height / downscale).coerceAtLeast(1)
                    val sampleWidth = width / sampleSize
                    val sampleHeight = height / sampleSize
                    // The current image is cleared before the shrunk copy is set; the second pass
                    // below follows the same order.
                    gpuImage.deleteImage()
                    // The blur runs on the shrunk copy, scaled with bilinear filtering (the true
                    // argument). Once it is scaled back up, the blur covers blurDownscale times
                    // more source pixels than the same radius would at full size.
                    gpuImage.setImage(Bitmap.createScaledBitmap(it, blurWidth, blurHeight, true))
                    // Built from FilterType.GAUSSIAN_BLUR with both trailing arguments null, and
                    // set on gpuImage before any adapter adjusts it.
                    val filter = FilterFactory.createFilter(context, FilterType.GAUSSIAN_BLUR, null, null)
                    gpuImage.setFilter(filter)
                    // The !! throws if createFilter returned null, and it smart-casts filter to
                    // non-null for the when below.
                    filter!!
                    // when takes the first branch whose type check matches, in the order written.
                    // Reordering branches can change which adapter wraps a filter that is an
                    // instance of several listed classes. A filter matching no branch gives null.
                    val filterAdapter = when (filter) {
                        is GPUImageSharpenFilter -> FilterAdapters.FilterAdapterSharpen(filter)
                        is GPUImageEmbossFilter -> FilterAdapters.FilterAdapterEmboss(filter)
                        is GPUImagePosterizeFilter -> FilterAdapters.FilterAdapterPosterize(filter)
                        is GPUImagePixelationFilter -> FilterAdapters.FilterAdapterPixelate(filter)
                        is GPUImageSepiaToneFilter -> FilterAdapters.FilterAdapterSepia(filter)
                        is GPUImageColorInvertFilter -> FilterAdapters.FilterAdapterInvert(filter)
                        is GPUImageGrayscaleFilter -> FilterAdapters.FilterAdapterGrayscale(filter)
                        is GPUImageVignetteFilter -> FilterAdapters.FilterAdapterVignette(filter)
                        is GPUImageContrastFilter -> FilterAdapters.FilterAdapterContrast(filter)
                        is GPUImageBrightnessFilter -> FilterAdapters.FilterAdapterBrightness(filter)
                        is GPUImageSaturationFilter -> FilterAdapters.FilterAdapterSaturation(filter)
                        is GPUImageHueFilter -> FilterAdapters.FilterAdapterHue(filter)
                        is GPUImageGammaFilter -> FilterAdapters.FilterAdapterGamma(filter)
                        is GPUImageLevelsFilter -> FilterAdapters.FilterAdapterLevels(filter)
                        is GPUImageExposureFilter -> FilterAdapters.FilterAdapterExposure(filter)
                        is GPUImageKuwaharaFilter -> FilterAdapters.FilterAdapterKuwahara(filter)
                        is GPUImageToonFilter -> FilterAdapters.FilterAdapterToon(filter)
                        is GPUImageSwirlFilter -> FilterAdapters.FilterAdapterSwirl(filter)
                        is GPUImageBulgeDistortionFilter -> FilterAdapters.FilterAdapterBulge(filter)
                        is GPUImageSphereRefractionFilter -> FilterAdapters.FilterAdapterPinch(filter)
                        is GPUImagePixelationFilter -> FilterAdapters.FilterAdapterMosaic(filter)
                        is GPUImageHalftoneFilter -> FilterAdapters.FilterAdapterHalftone(filter)
                        is GPUImageCrosshatchFilter -> FilterAdapters.FilterAdapterCrosshatch(filter)
                        is GPUImageHazeFilter -> FilterAdapters.FilterAdapterHaze(filter)
                        is GPUImageGaussianBlurFilter -> FilterAdapters.FilterAdapterGlow(filter)
                        is GPUImageBilateralBlurFilter -> FilterAdapters.FilterAdapterBilateral(filter)
                        is GPUImageDilationFilter -> FilterAdapters.FilterAdapterDilation(filter)
                        is GPUImageWeakPixelInclusionFilter -> FilterAdapters.FilterAdapterErosion(filter)
                        is GPUImageOpacityFilter -> FilterAdapters.FilterAdapterOpacity(filter)
                        is GPUImageColorMatrixFilter -> FilterAdapters.FilterAdapterColorMatrix(filter)
                        is GPUImageLookupFilter -> FilterAdapters.FilterAdapterLookup(filter)
                        is GPUImageLuminanceThresholdFilter -> FilterAdapters.FilterAdapterThreshold(filter)
                        is GPUImageSolarizeFilter -> FilterAdapters.FilterAdapterSolarize(filter)
                        is FilterFactory.GrainFilter -> FilterAdapters.FilterAdapterNoise(filter)
                        is GPUImageSketchFilter -> FilterAdapters.FilterAdapterSketch(filter)
                        is GPUImageZoomBlurFilter -> FilterAdapters.FilterAdapterZoom(filter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterMirror(filter)
                        is GPUImageLookupFilter -> FilterAdapters.FilterAdapterRotate(filter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterFlip(filter)
                        is GPUImageGlassSphereFilter -> FilterAdapters.FilterAdapterWave(filter)
                        is GPUImageBulgeDistortionFilter -> FilterAdapters.FilterAdapterDistortion(filter)
                        is ColorShiftFilter -> FilterAdapters.FilterAdapterChroma(filter)
                        is GPUImageWhiteBalanceFilter -> FilterAdapters.FilterAdapterTemperature(filter)
                        is SplitScreenFilter -> FilterAdapters.FilterAdapterTint(filter)
                        is GPUImageHighlightShadowFilter -> FilterAdapters.FilterAdapterShadow(filter)
                        is GPUImageHighlightShadowFilter -> FilterAdapters.FilterAdapterHighlight(filter)
                        is OneStepBlurFilter -> FilterAdapters.FilterAdapterEdge(filter)
                        is GPUImageSobelEdgeDetectionFilter -> FilterAdapters.FilterAdapterOutline(filter)
                        is GPUImageDissolveBlendFilter -> FilterAdapters.FilterAdapterBlend(filter)
                        is UniformProgressFilter -> FilterAdapters.FilterAdapterMask(filter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterTransform(filter)
                        is GPUImageBoxBlurFilter -> FilterAdapters.FilterAdapterBloom(filter)
                        else -> null
                    }
                    // With a null adapter the safe call skips this, and the filter keeps whatever
                    // settings createFilter gave it.
                    filterAdapter?.setIntensity(100f)
                    // Renders the shrunk image through the blur; for example, a 1920x1080 source
                    // is blurred at 240x135 here.
                    val temp = gpuImage.bitmapWithFilterApplied
                    gpuImage.deleteImage()
                    // Scales the small blurred result back to the size originalBitmap holds now,
                    // for example 240x135 back to 1920x1080, so the output matches the source
                    // dimensions.
                    gpuImage.setImage(Bitmap.createScaledBitmap(temp, originalBitmap.value!!.width, originalBitmap.value!!.height, true))
                    // The second pass uses the filter built from FilterType.ORIGINAL, so the
                    // upscaled bitmap is rendered once more through GPUImage to produce the
                    // result.
                    val destroyFilter =
                        FilterFactory.createFilter(context, FilterType.ORIGINAL, null, null)
                    gpuImage.setFilter(destroyFilter)
                    // Same as for the blur filter: a null from createFilter throws here, and the
                    // value is smart-cast for the when below.
                    destroyFilter!!
                    // Same first-match type dispatch as for the blur filter, applied to the second
                    // filter.
                    val destroyFilterAdapter = when (destroyFilter) {
                        is GPUImageSharpenFilter -> FilterAdapters.FilterAdapterSharpen(destroyFilter)
                        is GPUImageEmbossFilter -> FilterAdapters.FilterAdapterEmboss(destroyFilter)
                        is GPUImagePosterizeFilter -> FilterAdapters.FilterAdapterPosterize(destroyFilter)
                        is GPUImagePixelationFilter -> FilterAdapters.FilterAdapterPixelate(destroyFilter)
                        is GPUImageSepiaToneFilter -> FilterAdapters.FilterAdapterSepia(destroyFilter)
                        is GPUImageColorInvertFilter -> FilterAdapters.FilterAdapterInvert(destroyFilter)
                        is GPUImageGrayscaleFilter -> FilterAdapters.FilterAdapterGrayscale(destroyFilter)
                        is GPUImageVignetteFilter -> FilterAdapters.FilterAdapterVignette(destroyFilter)
                        is GPUImageContrastFilter -> FilterAdapters.FilterAdapterContrast(destroyFilter)
                        is GPUImageBrightnessFilter -> FilterAdapters.FilterAdapterBrightness(destroyFilter)
                        is GPUImageSaturationFilter -> FilterAdapters.FilterAdapterSaturation(destroyFilter)
                        is GPUImageHueFilter -> FilterAdapters.FilterAdapterHue(destroyFilter)
                        is GPUImageGammaFilter -> FilterAdapters.FilterAdapterGamma(destroyFilter)
                        is GPUImageLevelsFilter -> FilterAdapters.FilterAdapterLevels(destroyFilter)
                        is GPUImageExposureFilter -> FilterAdapters.FilterAdapterExposure(destroyFilter)
                        is GPUImageKuwaharaFilter -> FilterAdapters.FilterAdapterKuwahara(destroyFilter)
                        is GPUImageToonFilter -> FilterAdapters.FilterAdapterToon(destroyFilter)
                        is GPUImageSwirlFilter -> FilterAdapters.FilterAdapterSwirl(destroyFilter)
                        is GPUImageBulgeDistortionFilter -> FilterAdapters.FilterAdapterBulge(destroyFilter)
                        is GPUImageSphereRefractionFilter -> FilterAdapters.FilterAdapterPinch(destroyFilter)
                        is GPUImagePixelationFilter -> FilterAdapters.FilterAdapterMosaic(destroyFilter)
                        is GPUImageHalftoneFilter -> FilterAdapters.FilterAdapterHalftone(destroyFilter)
                        is GPUImageCrosshatchFilter -> FilterAdapters.FilterAdapterCrosshatch(destroyFilter)
                        is GPUImageHazeFilter -> FilterAdapters.FilterAdapterHaze(destroyFilter)
                        is GPUImageGaussianBlurFilter -> FilterAdapters.FilterAdapterGlow(destroyFilter)
                        is GPUImageBilateralBlurFilter -> FilterAdapters.FilterAdapterBilateral(destroyFilter)
                        is GPUImageDilationFilter -> FilterAdapters.FilterAdapterDilation(destroyFilter)
                        is GPUImageWeakPixelInclusionFilter -> FilterAdapters.FilterAdapterErosion(destroyFilter)
                        is GPUImageOpacityFilter -> FilterAdapters.FilterAdapterOpacity(destroyFilter)
                        is GPUImageColorMatrixFilter -> FilterAdapters.FilterAdapterColorMatrix(destroyFilter)
                        is GPUImageLookupFilter -> FilterAdapters.FilterAdapterLookup(destroyFilter)
                        is GPUImageLuminanceThresholdFilter -> FilterAdapters.FilterAdapterThreshold(destroyFilter)
                        is GPUImageSolarizeFilter -> FilterAdapters.FilterAdapterSolarize(destroyFilter)
                        is FilterFactory.GrainFilter -> FilterAdapters.FilterAdapterNoise(destroyFilter)
                        is GPUImageSketchFilter -> FilterAdapters.FilterAdapterSketch(destroyFilter)
                        is GPUImageZoomBlurFilter -> FilterAdapters.FilterAdapterZoom(destroyFilter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterMirror(destroyFilter)
                        is GPUImageLookupFilter -> FilterAdapters.FilterAdapterRotate(destroyFilter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterFlip(destroyFilter)
                        is GPUImageGlassSphereFilter -> FilterAdapters.FilterAdapterWave(destroyFilter)
                        is GPUImageBulgeDistortionFilter -> FilterAdapters.FilterAdapterDistortion(destroyFilter)
                        is ColorShiftFilter -> FilterAdapters.FilterAdapterChroma(destroyFilter)
                        is GPUImageWhiteBalanceFilter -> FilterAdapters.FilterAdapterTemperature(destroyFilter)
                        is SplitScreenFilter -> FilterAdapters.FilterAdapterTint(destroyFilter)
                        is GPUImageHighlightShadowFilter -> FilterAdapters.FilterAdapterShadow(destroyFilter)
                        is GPUImageHighlightShadowFilter -> FilterAdapters.FilterAdapterHighlight(destroyFilter)
                        is OneStepBlurFilter -> FilterAdapters.FilterAdapterEdge(destroyFilter)
                        is GPUImageSobelEdgeDetectionFilter -> FilterAdapters.FilterAdapterOutline(destroyFilter)
                        is GPUImageDissolveBlendFilter -> FilterAdapters.FilterAdapterBlend(destroyFilter)
                        is UniformProgressFilter -> FilterAdapters.FilterAdapterMask(destroyFilter)
                        is GPUImageTransformFilter -> FilterAdapters.FilterAdapterTransform(destroyFilter)
                        is GPUImageBoxBlurFilter -> FilterAdapters.FilterAdapterBloom(destroyFilter)
                        else -> null
                    }
                    // Skipped when no branch matched.
                    destroyFilterAdapter?.setIntensity(100f)
                    // result is a new bitmap from this render, and it is what the work returns to
                    // the callback.
                    val result = gpuImage.bitmapWithFilterApplied
                    // temp is recycled only after the scaled copy made from it has been set and
                    // rendered. Recycling it before createScaledBitmap would leave nothing to
                    // scale.
                    temp.recycle()
                    return@ioThenMain result
                }
            }
            return@ioThenMain null
        }) }
    }

    /**
     * 判断资源目录下对应的模型文件是否不存在
     */
    fun isMissing(
        path: String?,
    ): Boolean {
        // path is resolved against the files directory. true means the file is not there yet.
        return !PathUtils.exists("${RectUtil.filesPath}/${path}")
    }

    /**
     * 选择 card
     */
    fun selectModel(it: MosaicDrawModel) {
        // Ignored unless drawState is DrawingPhase.DRAWING_END. A rejected call leaves
        // selectedModel and modelFlag as they were.
        if (drawState != DrawingPhase.DRAWING_END){
            return
        }
        selectedModel = it
        modelFlag = it.isPro
    }

    /**
     * Loads the selected model through SetTextureImageCoroutine and passes its result to
     * DetectMaskCompletion, under the same DRAWING_END guard as selectModel.
     */
    fun commitModel() {
        if (drawState != DrawingPhase.DRAWING_END){
            return
        }
        // An accepted selectModel call must come first, because !! throws on a null selectedModel.
        // The model is read once here, so a later selectModel does not change what this commit
        // uses.
        val model = selectedModel!!
        val loadTask = SetTextureImageCoroutine(model, this)
        val onComplete = DetectMaskCompletion(this, model)
        // The callback's !! means the load task must return a non-null value; otherwise the
        // completion throws.
        ShapeMath.createScope().launch { ioThenMain({ loadTask.invoke() }, { onComplete(it!!) }) }
    }

    /**
     * Entries are matched by modelId, not by object identity, so a copy of a list entry still
     * selects the matching entry.
     */
    fun updateSelection(selectedModel: MosaicDrawModel, active: Boolean, downloading: Boolean) {
        val currentModels = models.value ?: return
        currentModels.forEach {
            // Other entries are set inactive only when active is true. With A active,
            // updateSelection(B, true, false) leaves only B active, while updateSelection(B,
            // false, true) leaves A untouched.
            if (selectedModel.modelId == it.modelId) {
                // Only the matched entry takes the given active and downloading values and loses
                // its download icon.
                it.active = active
                it.downloading = downloading
                it.showDownloadIcon = false
            } else if (active) {
                it.active = false
            }
        }
        // The same list, changed in place, is assigned back to models.
        models.value = currentModels
    }

    fun refreshModels(showDownloadIcons: Boolean) {
        val currentModels = models.value ?: return
        currentModels.forEach {
            // A model whose imgPath file exists under the files directory is never left marked as
            // downloading or with a download icon.
            if (!isMissing(it.imgPath)) {
                it.downloading = false
                it.showDownloadIcon = false
            } else if (showDownloadIcons) {
                // A missing file gets the icon only when showDownloadIcons is true. Otherwise its
                // flags stay as they were, so an entry still downloading keeps downloading true.
                it.downloading = false
                it.showDownloadIcon = true
            }
        }
        // The list is written back even when no entry changed.
        models.value = currentModels
    }

    // 设置模糊bitmap
    fun setBlurBitmap(bitmap: Bitmap?) {
        val oldBlurBitmap = this.blurredBitmap.value
        // The old bitmap is recycled only when it is a different object, so passing the current
        // bitmap again keeps it usable. Passing null recycles the old bitmap and clears the value.
        if (oldBlurBitmap != null && oldBlurBitmap != bitmap) {
            oldBlurBitmap.recycle()
        }
        // Set directly on the main thread; posted from the pattern jobs' worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            blurredBitmap.value = bitmap
        } else {
            blurredBitmap.postValue(bitmap)
        }
    }
}
