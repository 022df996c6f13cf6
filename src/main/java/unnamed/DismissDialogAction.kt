package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Dismisses the fragment's processing dialog, then reports through the shared [Tracker] instance,
 * creating it on first use.
 */
class DismissDialogAction(private val fragment: ImageSaveFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(result: Unit) {
        // The dialog is dismissed before tracking, so a tracking failure still leaves it closed.
        fragment.processingDialog.dismiss()
        if (Tracker.instance == null) {
            Tracker.instance = Tracker()
        }
        Tracker.instance!!.track(fragment.buildTrackingInfo())
    }
}
