package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * Opens the app's store page, for the update dialog's button.
 */
class PlayStoreListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppConfig.rateApp(activity)
    }
}
