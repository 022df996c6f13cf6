package unnamed

import android.view.MotionEvent
import android.view.View

class TouchShowOriginalListener(val fragment: SplashEffectFragment) : View.OnTouchListener {

    /**
     * Only down and up are consumed. On ACTION_CANCEL the original image stays shown and the view
     * stays selected.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                view?.isSelected = true
                fragment.getBinding().previewView.setShowOriginal(true)
                true
            }

            MotionEvent.ACTION_UP -> {
                view?.isSelected = false
                fragment.getBinding().previewView.setShowOriginal(false)
                true
            }

            else -> false
        }
    }
}
