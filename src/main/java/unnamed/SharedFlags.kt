package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Single shared holder; flag starts false and is seen by every caller.
 */
object SharedFlags {
  val flag = MutableValue(false)

  /** True while a sticker pack download runs. */
  val isStickerDownloading = MutableLiveData(false)
}
