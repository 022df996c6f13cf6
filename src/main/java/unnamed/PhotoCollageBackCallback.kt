package unnamed

import android.util.Log

class PhotoCollageBackCallback(@JvmField val fragment: ImagePickerFragment) :
    BackPressCallback(true) {
    override fun handleOnBackPressed() {
        Log.d("backPRessedError", "initBackPressed: photocollageFrg}")
        val i = ImagePickerFragment.REQUEST_CODE
        val fragmentManager = fragment.l2()
        // Exceptions from the fragment manager call are swallowed so the back press does not
        // crash.
        try {
            fragmentManager.Q()
        } catch (ignored: Exception) {
        }
    }
}
