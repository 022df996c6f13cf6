package unnamed

import android.view.MotionEvent
import android.view.View

class TouchShowOriginalListener(val fragment: SplashEffectFragment) : View.OnTouchListener {

    /**
     * Only down, up and cancel are consumed; up and cancel both restore the edited image.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                view?.isSelected = true
                fragment.getBinding().previewView.setShowOriginal(true)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view?.isSelected = false
                fragment.getBinding().previewView.setShowOriginal(false)
                true
            }

            else -> false
        }
    }
}
