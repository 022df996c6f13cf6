/*
 * Press-and-hold comparison toggle. While a finger is down, it selects the view, shows bgLayer,
 * switches the original and result views to show the original, and posts previewing true. On lift
 * or cancel it undoes each of these steps. While the view model reports processing, the touch is
 * not consumed and nothing changes.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class ToggleTouchListener(val host: BgEffectFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        with(host) {
            when (event?.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    // isProcessing must already hold a value, or the !! throws.
                    if (viewModel.isProcessing.value!!) return false
                    view?.setSelected(true)
                    binding.bgLayer.setVisibility(View.VISIBLE)
                    binding.originalView.setShowOriginal(true)
                    binding.resultView.setShowOriginal(true)
                    viewModel.isPreviewing.postValue(true)
                    // Consuming ACTION_DOWN makes the matching UP or CANCEL arrive at this
                    // listener as well.
                    return true
                }

                // CANCEL is handled like UP, so an interrupted gesture still ends the preview.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (viewModel.isProcessing.value!!) return false
                    view?.setSelected(false)
                    binding.bgLayer.setVisibility(View.INVISIBLE)
                    binding.originalView.setShowOriginal(false)
                    binding.resultView.setShowOriginal(false)
                    viewModel.isPreviewing.postValue(false)
                    return true
                }

                else -> {
                    // Move and other actions are not consumed; they change nothing.
                    return false
                }
            }
        }
    }
}
