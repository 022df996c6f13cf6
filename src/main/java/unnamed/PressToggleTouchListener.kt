package unnamed

import android.view.MotionEvent
import android.view.View

class PressToggleTouchListener(
    private val fragment: LightfxImageFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // DOWN must return true to receive the later UP; CANCEL restores as UP does, and MOVE
        // returns false and keeps the current states.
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
