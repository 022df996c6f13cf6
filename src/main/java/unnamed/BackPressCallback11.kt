package unnamed

import android.os.Handler
import androidx.activity.OnBackPressedCallback

class BackPressCallback11(val fragment: HomeFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The first press only sets the flag, shows Q and posts a task after 1500 ms; a press
        // while the flag is still set finishes the task.
        if (!fragment.permissionsRequested) {
            fragment.permissionsRequested = true
            Handler().postDelayed(DispatchRunnable(2, fragment), 1500)
            (fragment.binding as HomeFragmentBinding).Q.setVisibility(0)
        } else fragment.T2().finishAndRemoveTask()
    }
}
