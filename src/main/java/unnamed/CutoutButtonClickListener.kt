package unnamed

import android.view.View

/**
 * Toolbar listener of the cutout screen: kind 0 is back, which runs the registered back callback (the exit
 * dialog), and kind 1 is the manual cutout tool.
 */
class CutoutButtonClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = owner as CutoutScreenFragment
                f.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // kind 1; any other kind also lands here.
            else -> {
                val f = owner as CutoutScreenFragment
                f.onManualClicked()
            }
        }
    }
}
