package unnamed

import android.view.View
import com.welvaria.photoeditor.MainActivity

/**
 * kind selects the action and fixes the type ref must have; a mismatched ref throws
 * ClassCastException.
 */
class DeferredAction(val kind: Int, val ref: Any?) : Runnable {
    override fun run() {
        when (kind) {

            1 -> {
                val mainActivity = ref as MainActivity
                // Reset current fragment tag
                mainActivity.currentFragmentTag = ""
            }

            else -> {
                val hostFragment = ref as CollageHostFragment
                val fragment = hostFragment.childFragmentManager.findFragmentByTag("PhotoCollageFragment")
                val collageFragment = fragment as PhotoCollageFragment
                val binding = collageFragment.binding
                val photoCollageBinding = binding as PhotoCollageBinding
                val buyProLayout: View = photoCollageBinding.buyProLayout
                // GONE lets the banner free its space; the flags then record the
                // purchase.
                buyProLayout.setVisibility(View.GONE)
                collageFragment.isProLayoutShown = false
                collageFragment.hasPurchasedPro = true
            }
        }
    }
}
