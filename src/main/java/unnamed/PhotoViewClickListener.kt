package unnamed

import android.view.View

/**
 * The curve reset button of the text screen (binding field photoView); the only kind callers
 * construct is 7. It straightens the text.
 */
class PhotoViewClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 7; the only kind callers construct.
            else -> {
                val f = owner as TextFragment
                TextFragment.resetTextCurve(f)
            }
        }
    }
}
