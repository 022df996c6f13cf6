package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView
import com.draranor.photoeditor.views.views.photoview.ScalingImageView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/*
 * The other names under which the double exposure screen's code (its fragment, listeners and
 * hubs) calls classes and members that exist.
 */

// The screen's views under the names of its Kotlin callers.
val DoubleExposureBinding.blendView: ImageBlendView get() = imageBlendView
val DoubleExposureBinding.doubleExposureView: ImageBlendView get() = imageBlendView

/** Held down, the compare button hides the blend (see setEndSelected). */
val DoubleExposureBinding.previewView: ImageBlendView get() = imageBlendView
val DoubleExposureBinding.opacitySlider: RangeSeekBar get() = intensitySlider
val DoubleExposureBinding.imageViewBlend: ScalingImageView get() = imageView
val DoubleExposureBinding.blendModeList: RecyclerView get() = blendModeRecyclerView
val DoubleExposureBinding.recyclerView: RecyclerView get() = optionRecyclerView

// The blend view.
fun ImageBlendView.setBlendBitmap(bitmap: Bitmap?) = setBlendBitmap(bitmap, false)
fun ImageBlendView.setDefaultLayerBitmap(bitmap: Bitmap?, hueApplied: Boolean) = setBlendBitmap(bitmap, hueApplied)

/**
 * The brush of the erase tools (see setSmoothness).
 */
fun ImageBlendView.setBrushSize(size: Float) = setSmoothness(size)

/**
 * While true the blend is hidden, so the photo shows as it was.
 */
fun ImageBlendView.setEndSelected(selected: Boolean) = setHidden(selected)

/**
 * The blend image drawn over the photo (the preview observer sets the decoded blend image). Its
 * placement is saved, as the photo view's gesture start restores the blend view's saved state.
 */
var ImageBlendView.pixelImage: Bitmap?
    get() = getBlendBit()
    set(value) {
        setBlendBitmap(value)
        saveState()
    }

// The photo view.

fun ScalingImageView.resetScale() = resetZoom()

/**
 * Hides the soft keyboard if it is open for this view's window.
 */
fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

// The screen's lists.
fun <T : ImageOptions> ItemsAdapter<T>.setEventListener(eventListener: ItemsAdapter.OnItemClickListener) {
    listener = eventListener
}

fun <T : BaseRemoteModel> ItemAdapter<T>.setItemAdapterEventsListener(eventListener: ItemAdapter.ItemClickListener) {
    listener = eventListener
}

fun ImpressionTracker.cancelTracking() = ImpressionTracker.cancelTracking(this)

/**
 * The blend state as the double exposure screen names its parts: the photo's matrix
 * (canvasTransformation), the blend image's (blendOrientation), the blend paint, the blend view's
 * canvas matrix (imageOrientation), the erase mask (filterBitmap) and the photo's size.
 */
fun ImageBlendingConfiguration(
    canvasTransformation: Matrix,
    blendOrientation: Matrix,
    paintSettings: Paint?,
    imageOrientation: Matrix,
    filterBitmap: Bitmap?,
    height: Int,
    width: Int
): ImageBlendingConfiguration =
    ImageBlendingConfiguration(canvasTransformation, blendOrientation, paintSettings!!, imageOrientation, filterBitmap, height, width)

/**
 * The intensity slider's listener as the double exposure screen writes it: start, stop and each
 * new intensity (the left thumb's value).
 */
interface IntensitySliderCallbacks : OnRangeChangedListener {
    fun onStartTracking()
    fun onStopTracking()
    fun onIntensityChanged(intensity: Float, fromUser: Boolean)

    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        onIntensityChanged(leftValue, isFromUser)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        onStartTracking()
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        onStopTracking()
    }
}

typealias EraseToolsCallback = EraseToolsFragment.EraseToolsCallback

typealias EffectModel = BlendModel

/**
 * A blend image as the server's BlendResponse names its parts: id, category (type), name, the
 * image's file under the packs' root (location), the image's URL (thumb), blend mode, intensity,
 * the thumbnail's URL (thumbType), whether it still has to be downloaded (isNew) and whether it is
 * locked (isPremium).
 */
fun BlendModel(
    id: Int,
    type: String,
    name: String?,
    location: String,
    thumb: String,
    blendMode: BlendMode2,
    blendIntensity: Float,
    thumbType: String?,
    isNew: Boolean,
    isPremium: Boolean
): BlendModel = BlendModel(id, type as String?, name, location, thumb, blendMode, blendIntensity, thumbType, isNew, isPremium)

// The erase tools' binding (base of BrushSettingsBinding, the one the module's mapper builds) and its
// views under the fragment's names.
typealias EraseToolsBinding = BrushSettingsBindingBase
val EraseToolsBinding.N: android.view.View get() = primaryLayout
val EraseToolsBinding.O: RangeSeekBar get() = brushSize
val EraseToolsBinding.P: android.view.View get() = closeBtn
val EraseToolsBinding.Q: android.view.View get() = secondaryLayout
val EraseToolsBinding.R: RecyclerView get() = itemsRecyclerView
val EraseToolsBinding.S: android.view.View get() = selectedImageView
val EraseToolsBinding.T: RangeSeekBar get() = smoothnessSize
val EraseToolsBinding.modeRecyclerView: RecyclerView get() = itemsRecyclerView
