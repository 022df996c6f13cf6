/*
 * Opens a document picker for the given MIME types and turns its result into the picked Uri.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity

class OpenDocumentContract : ActivityResultContract<Array<out String>, Uri?>() {

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<out String>
    ): SynchronousResult<Uri?>? = null

    override fun createIntent(context: ComponentActivity, input: Array<out String>): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("*/*")
    }

    /**
     * Any result code other than RESULT_OK, or a missing intent, yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode != Activity.RESULT_OK) null else intent?.data
}
