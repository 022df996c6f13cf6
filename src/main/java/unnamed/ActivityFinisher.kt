/*
 * Adapts an Activity to CutoutListener, so the listener's finish call closes that activity.
 */
package unnamed

import android.app.Activity

class ActivityFinisher(
    private val activity: Activity
) : CutoutListener {

    override fun finish() {
        activity.finish()
    }
}
