package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Observer

/**
 * Observer shared by several effect and template screens: kind picks the branch and the type owner is cast
 * to, so a kind paired with another screen throws ClassCastException.
 */
class ViewCallback(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val f = owner as BgEffectFragment
                // The saved result goes to the mask tracker with the params of this save, then the screen closes.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val params = f.maskParams
                    if (params != null) {
                        f.maskTracker?.onBitmapProcessed(bitmap, params)
                    }
                    f.removeFragmentByTag(null, "BGEffectFragment")
                }
            }
            4 -> {
                val f = owner as NeonEffectFragment
                // The processed source is shown in the zoom view; a null bitmap or a missing view changes nothing.
                val bitmap = value as Bitmap?
                if (bitmap != null && f.isBindingReady) {
                    f.binding!!.zoomView.setImageBitmap(bitmap)
                }
            }
            5 -> {
                val f = owner as SplashEffectFragment
                // The saved result ends the save, goes to the effect callback with this screen's step, then the
                // screen closes.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    f.getViewModel().isSaving.value = false
                    val step = f.stateHolder
                    if (step != null) {
                        f.effectJob?.onBitmapProcessed(bitmap, step)
                    }
                    f.removeFragmentByTag(null, "SplashFragment")
                }
            }
            // kind 8; any other kind also lands here.
            else -> {
                val f = owner as TemplateFragment
                // The category list fills the category bar and the template pages.
                val categories = value as List<Category>?
                if (categories != null && f.isBindingReady) {
                    f.showCategories(categories)
                }
            }
        }
    }
}
