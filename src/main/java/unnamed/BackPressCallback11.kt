package unnamed

import android.os.Handler
import android.view.View
import androidx.activity.OnBackPressedCallback

class BackPressCallback11(val fragment: HomeFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The first press only sets the flag, shows the exit hint and posts a task after 1500 ms; a press
        // while the flag is still set finishes the task.
        if (!fragment.permissionsRequested) {
            fragment.permissionsRequested = true
            Handler().postDelayed(DispatchRunnable(2, fragment), 1500)
            fragment.binding!!.exitHint.visibility = View.VISIBLE
        } else fragment.requireActivity().finishAndRemoveTask()
    }
}
