package unnamed

import android.view.View

/**
 * Click listener for the save screen and the effect eraser: kind picks the branch and the owner's type.
 */
class ViewClickListenerQ(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val f = owner as ImageSaveFragment
                f.openMainScreen()
            }
            // kind 9; any other kind also lands here.
            else -> {
                val f = owner as EffectEraseFragment
                f.toggleMerge()
            }
        }
    }
}
