package unnamed

import android.graphics.Bitmap

class DownloadViewModel : BaseViewModel2() {

  /**
   * Progress values are held as strings; progress starts at "5" against a maximum of "100".
   */
  val progressText = MutableValue("5")
  val maxProgress = MutableValue("100")
  val previewBitmap = MutableValue<Bitmap?>()
  val resultBitmap = MutableValue<Bitmap?>()
  val isLoading = MutableValue(false)
  val isFailed = MutableValue(false)
  val maskBitmap = MutableValue<Bitmap?>()
  /**
   * A plain field, unlike the observable values around it.
   */
  var currentStatus = ""
  val isReady = MutableValue(false)


  val operationCompletedSuccess = MutableValue(false)
  val maskFileSaved = MutableValue(false)
  val statusMessage = MutableValue("Downloading Resources...")
  val isDrawDataSet = MutableValue(false)
  val isModelFlSet = MutableValue(false)
  val currentProgress = MutableValue("0%")
}
