package unnamed

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.viewModelScope
import com.draranor.feature_effect.presentation.views.blur.BlurView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * The blur screen's save (ClickDispatcher3 6), first step, on IO: the cache folder the save's two
 * files go to exists. BlurSaveAction then records the step and calls saveBitmap.
 */
class SaveClickCoroutine(private val fragment: BlurFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        File("${EffectModuleLoader.authKey}/cache").mkdirs()
    }
}

/**
 * The blur view's mask and blur layers are stored as PNG at maskPath and blurPath (the files the
 * step's BlurProcessing replays from), and the photo with the blur drawn over it is published as
 * blurBitmap, which ends the screen (DispatchingCallback 5). isSaving is true meanwhile. Runs on
 * IO; the view's bitmaps are only read.
 */
fun BlurEffectViewModel.saveBitmap(
    isInvertMode: Boolean,
    lineRect: RectF,
    lineRotation: FloatArray,
    paintList: List<Paint>,
    blurType: BlurType,
    viewHeight: Float,
    viewWidth: Float,
    imageContainer: RectF,
    maskBitmap: Bitmap?,
    blurBitmap: Bitmap?,
    maskPath: String,
    blurPath: String
) {
    isSaving.postValue(true)
    viewModelScope.launch(Dispatchers.IO) {
        storePng(maskBitmap, maskPath)
        storePng(blurBitmap, blurPath)
        val result = BlurProcessing.drawBlurredImage(
            originalBitmap, maskBitmap, blurBitmap, isInvertMode, lineRect, lineRotation, paintList,
            blurType, viewHeight, viewWidth, imageContainer, false, false
        )
        isSaving.postValue(false)
        if (result != null) this@saveBitmap.blurBitmap.postValue(result)
    }
}

private fun storePng(bitmap: Bitmap?, path: String) {
    if (bitmap == null || bitmap.isRecycled) return
    try {
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        FirebaseEventLogger.logException(e)
    }
}

/* The blur screen under the names BlurSaveAction uses. */
val BlurFragment.isSaving: Boolean
    get() = getViewModel().isSaving.value == true
val BlurFragment.isCancelled: Boolean
    get() = getViewModel().isCancelled.value == true

/** A save needs the blur view's two layers. */
fun BlurFragment.canSave(): Boolean = binding.blurView.maskBitmap != null && binding.blurView.blurBitmap != null

/** The step the save records (blurProcessing). */
var BlurFragment.viewModelFactory: BlurProcessing
    get() = blurProcessing
    set(value) {
        blurProcessing = value
    }

val BlurView.isInvertMode: Boolean
    get() = invertMask

/** The frame the photo and the blur view sit in. */
val BlurEditBaseBinding.imageContainer: View
    get() = blurView.parent as View
