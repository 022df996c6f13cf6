/*
 * Highlights a pressed view together with the preview's end marker. ACTION_DOWN selects both,
 * ACTION_UP clears both, and both events are consumed. Any other action, including move and
 * cancel, returns false and changes nothing.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class PressHighlightTouchListener(val owner: DoubleExposureFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val actionMasked = event?.action

        when {
            actionMasked == MotionEvent.ACTION_DOWN -> {
                v?.isSelected = true
                owner.binding.previewView.setEndSelected(true)

            }

            actionMasked == MotionEvent.ACTION_UP -> {
                v?.isSelected = false
                owner.binding.previewView.setEndSelected(false)
            }

            else -> return false
        }

        return true
    }

}
