package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Overlay screen compare button: while it is held the overlay layer is hidden, so the photo shows
 * as it was.
 */
class TouchHighlightListener(private val fragment: OverlayImageFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isSelected = true
                fragment.binding!!.blendView.setHidden(true)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.isSelected = false
                fragment.binding!!.blendView.setHidden(false)
                true
            }

            else -> false
        }
    }
}
