/*
 * Receives media scan completion callbacks and takes no action on them.
 */
package unnamed

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCompletionListener: MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }

}
