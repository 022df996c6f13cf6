package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap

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
}

/**
 * The motion effect screen's view model.
 */
typealias MotionEffectViewModel = DownloadViewModel
