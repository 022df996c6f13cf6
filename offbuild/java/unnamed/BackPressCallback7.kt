/*
 * A back-press handler for an ImageToolsFragment that dismisses every tool in its activeTools list
 * before FragmentUtils closes the fragment.
 */
package unnamed

import android.util.Log

import androidx.activity.OnBackPressedCallback

class BackPressCallback7(private val fragment: ImageToolsFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Log.d("ImageToolsFragment", "handleOnBackPressed: ")
        val fragment = fragment
        for (tool in fragment.activeTools) {
            tool.dismiss()
        }
        FragmentUtils.closeFragment(fragment)
    }
}
