/*
 * While a finger is down on the view, the view is marked selected and the blur fragment's preview
 * shows the original image; lifting or cancelling clears both. A null event falls into the else
 * branch and returns false.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class ShowOriginalTouchListener(private val fragment: BlurFragment) :
    View.OnTouchListener {
    /**
     * Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are consumed; every other action, moves
     * included, returns false.
     */
    override fun onTouch(v: View?, e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isSelected = true
                fragment.requireBinding().imagePreview.setShowOriginal(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.isSelected = false
                fragment.requireBinding().imagePreview.setShowOriginal(false)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
