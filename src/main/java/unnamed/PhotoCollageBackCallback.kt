/*
 * Back handler, enabled from creation, that pops the back stack of the picker fragment's parent at
 * once. Any exception from the pop is swallowed, such as one thrown after state is saved.
 */
package unnamed

import android.util.Log
import androidx.activity.OnBackPressedCallback

class PhotoCollageBackCallback(@JvmField val fragment: ImagePickerFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Log.d("backPRessedError", "initBackPressed: photocollageFrg}")
        val fragmentManager = fragment.parentFragmentManager
        try {
            fragmentManager.popBackStackImmediate()
        } catch (ignored: Exception) {
        }
    }
}
