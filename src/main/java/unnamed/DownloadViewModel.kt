package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import kotlinx.coroutines.launch

class DownloadViewModel : ViewModel() {

  /**
   * Progress values are held as strings; progress starts at "5" against a maximum of "100".
   */
  val progressText = MutableLiveData("5")
  val maxProgress = MutableLiveData("100")
  val previewBitmap = MutableLiveData<Bitmap?>()
  val resultBitmap = MutableLiveData<Bitmap?>()
  val isLoading = MutableLiveData(false)
  val isFailed = MutableLiveData(false)
  val maskBitmap = MutableLiveData<Bitmap?>()
  /**
   * A plain field, unlike the observable values around it.
   */
  var currentStatus = ""
  val isReady = MutableLiveData(false)


  val operationCompletedSuccess = MutableLiveData(false)
  val maskFileSaved = MutableLiveData(false)
  val statusMessage = MutableLiveData("Downloading Resources...")
  val isDrawDataSet = MutableLiveData(false)
  val isModelFlSet = MutableLiveData(false)
  val currentProgress = MutableLiveData("0%")

  /**
   * The person mask found in previewBitmap (runMaskDetection) arrives: it becomes maskBitmap and
   * loading ends.
   */
  fun onDetectionComplete(bitmap: Bitmap) {
    maskBitmap.postValue(bitmap)
    isLoading.postValue(false)
  }

  /**
   * The motion screen's names: the photo (sourceImage), the person mask (maskImage), the mask
   * detection running (loadingState) and the slider's value text (sliderValue).
   */
  val sourceImage: MutableLiveData<Bitmap?>
    get() = previewBitmap
  val maskImage: MutableLiveData<Bitmap?>
    get() = maskBitmap
  val loadingState: MutableLiveData<Boolean>
    get() = isLoading
  val sliderValue: MutableLiveData<String>
    get() = progressText

  /** True from the tap on done until the saved image is back. */
  val isSaving = MutableLiveData(false)

  /**
   * Runs block on IO in this view model's scope and hands its result to onResult on the main
   * thread.
   */
  fun request(block: suspend () -> Bitmap?, onResult: (Bitmap?) -> Unit) {
    viewModelScope.launch { ioThenMain(block, onResult) }
  }
}

/**
 * Renders the motion image: the trail of person copies (the mask saved at currentStatus) drawn at
 * the trail view's positions and opacities over the photo, scaled from the view's size to the
 * photo's.
 */
class DownloadBlock(
  private val viewModel: DownloadViewModel,
  private val positionList: List<android.graphics.PointF>,
  private val opacityList: IntArray,
  private val parentWidth: Float,
  private val parentHeight: Float
) : suspend () -> Bitmap? {
  override suspend fun invoke(): Bitmap? =
    MotionEffectProcessing(viewModel.currentStatus, positionList, opacityList, parentHeight, parentWidth)
      .process(com.welvaria.photoeditor.ApplicationLoader.applicationContext, viewModel.previewBitmap.value)
}

/**
 * The motion effect screen's view model.
 */
typealias MotionEffectViewModel = DownloadViewModel
