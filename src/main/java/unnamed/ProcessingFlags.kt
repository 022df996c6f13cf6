/*
 * Holds one shared processing flag that starts as false.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object ProcessingFlags {
    val processingState = MutableValue(false)
}
