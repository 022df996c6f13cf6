package unnamed

import android.view.View

/**
 * A tap on the text screen's photo; the only kind callers construct is 7. It hides the keyboard.
 */
class PhotoViewClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 7; the only kind callers construct.
            else -> {
                val f = owner as TextFragment
                f.getViewModel().keyboardVisible.postValue(false)
            }
        }
    }
}
