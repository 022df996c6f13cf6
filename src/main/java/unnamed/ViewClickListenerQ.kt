package unnamed

import android.view.View

/**
 * Click listener for the save screen and the effect eraser's merge toggle: kind picks the branch and the owner's type.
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
                // The merge toggle switches the brush between erasing the effect and painting it
                // back, at the size the brush bar shows.
                val erasing = !(v?.isSelected ?: false)
                v?.isSelected = erasing
                val size = f.binding!!.brushSize.progress
                if (erasing) f.listener?.onEraseSizeChanged(size) else f.listener?.onBrushSizeChanged(size)
            }
        }
    }
}
