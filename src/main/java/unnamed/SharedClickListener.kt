package unnamed

import android.view.View

/**
 * The drip screen's back button (the first commit put kind 6 on an undo button; this screen has no
 * drip history, and the button it sits on is backBtn): it goes back as system back does, through
 * the screen's DripBackCallback. The only kind callers construct is 6.
 */
class SharedClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 6; the only kind callers construct.
            else -> {
                val f = owner as DripEffectFragment
                f.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
