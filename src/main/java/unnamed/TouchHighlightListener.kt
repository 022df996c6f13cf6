package unnamed

import android.view.MotionEvent
import android.view.View

class TouchHighlightListener(private val host: OverlayImageFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Down and up are consumed and copied onto the highlight view. Every other action,
        // including moves, returns false.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isSelected = true
                host.getBinding().highlightView.setHighlighted(true)
                true
            }
            MotionEvent.ACTION_UP -> {
                v?.isSelected = false
                host.getBinding().highlightView.setHighlighted(false)
                true
            }
            else -> false
        }
    }
}
