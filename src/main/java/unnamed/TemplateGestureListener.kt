/*
 * Consumes a double tap only inside the template frame but outside its image, refreshing the
 * template matrix; other double taps fall through unconsumed.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import com.draranor.feature_template.views.TemplateView

class TemplateGestureListener(private val templateView: TemplateView) :
    GestureDetector.SimpleOnGestureListener() {


    override fun onDoubleTap(e: MotionEvent): Boolean {
        return if (templateView.frameRect.contains(e.x, e.y) &&
            !templateView.imageRect.contains(e.x, e.y)
        ) {
            templateView.updateTemplateMatrix()
            true
        } else {
            false
        }
    }
}
