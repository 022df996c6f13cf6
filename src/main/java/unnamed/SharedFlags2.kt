/*
 * Holds one process-wide boolean MutableValue flag, initially false.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object SharedFlags2 {
  val flag: MutableValue<Boolean> = MutableValue(false)
}
