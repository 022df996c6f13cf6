package unnamed

import android.content.Context
import android.view.View
import androidx.profileinstaller.b
import com.welvaria.photoeditor.MainActivity

/**
 * kit selects the action and fixes the type ref must have; a mismatched ref throws
 * ClassCastException.
 */
class DeferredAction(val kit: Int, val ref: Any?) : Runnable {
    override fun run() {
        when (kit) {
            0 -> {
                val context = ref as Context
                b.a(context, ProfileWriteExecutor(0), b.a)
            }

            1 -> {
                val mainActivity = ref as MainActivity
                // Reset current fragment tag
                mainActivity.currentFragmentTag = ""
            }

            else -> {
                val hostFragment = ref as CollageHostFragment
                val fragment = hostFragment.h2().D("PhotoCollageFragment")
                val collageFragment = fragment as PhotoCollageFragment
                val binding = collageFragment.binding
                val photoCollageBinding = binding as PhotoCollageBinding
                val buyProLayout: View = photoCollageBinding.buyProLayout
                // 8 is View.GONE, so the banner frees its space; the flags then record the
                // purchase.
                buyProLayout.setVisibility(8)
                collageFragment.isProLayoutShown = false
                collageFragment.hasPurchasedPro = true
            }
        }
    }
}
