package unnamed

import android.view.View

/**
 * Option click listener for the effect eraser and the splash screen: the clicked view's id becomes the
 * selected option. kind picks the branch and the owner's type.
 */
class IndexedClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val f = owner as EffectEraseFragment
                f.getViewModel().selectedIndex.value = v!!.id
            }
            // kind 5; any other kind also lands here.
            else -> {
                val f = owner as SplashEffectFragment
                f.getViewModel().selectedPosition.value = v!!.id
            }
        }
    }
}
