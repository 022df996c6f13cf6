package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The add-image tools' guard for an action that starts work on a photo: while a job shows the
 * progress screen (tag "ProgressScreenFragment") in activity, onBusy runs instead of onReady.
 */
fun showProcessingFragment(activity: FragmentActivity, onReady: () -> Unit, onBusy: () -> Unit) {
    val progress = activity.supportFragmentManager.findFragmentByTag("ProgressScreenFragment")
    if (progress != null && progress.isAdded) onBusy() else onReady()
}
