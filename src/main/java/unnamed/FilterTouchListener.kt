package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.view.MotionEvent
import android.view.View

/**
 * Pressing shows the image through a plain GPUImageFilter and releasing or cancelling restores the saved filter;
 * other actions return false and are not consumed.
 */
class FilterTouchListener(val fragment: GpuFilterFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isSelected = true
                fragment.oldGlFilter = fragment.binding!!.gpuImageView.filter
                fragment.binding!!.gpuImageView.filter = GPUImageFilter()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.isSelected = false
                fragment.binding!!.gpuImageView.filter = fragment.oldGlFilter
            }

            else -> return false
        }
        return true
    }
}
