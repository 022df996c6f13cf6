/*
 * Back-press handler, enabled from creation. It removes any progress-screen child fragment, then
 * leaves the screen unless processing is still running.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BackPressCallback14(private val owner: LightfxImageFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {

        val fm: FragmentManager = owner.childFragmentManager
        val progressFragment: Fragment? = fm.findFragmentByTag("ProgressScreenFragment")
        if (progressFragment != null) {
            fm.beginTransaction()
                .remove(progressFragment)
                .commit()
        }
        // The !! throws if isProcessing has no value yet. While it is true, back only removes the
        // progress screen.
        val isProcessing = owner.getViewModel().isProcessing.value!!
        if (isProcessing) {
            return
        }
        owner.exitScreen()
    }
}
