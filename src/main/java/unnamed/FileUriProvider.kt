/*
 * Turns file into a content URI through FileProvider, using the app package name as the authority,
 * and passes that URI with mimeType to uriCallback.
 */
package unnamed

import androidx.core.content.FileProvider
import com.welvaria.photoeditor.ApplicationLoader
import java.io.File

class FileUriProvider(
    val uriCallback: (String, String) -> Unit,
    val file: File,
    val mimeType: String
) : UriProvider {
    override fun prepareUri() {
        val uri = FileProvider.getUriForFile(
            ApplicationLoader.applicationContext,
            ApplicationLoader.applicationContext.packageName,
            file
        )
        uriCallback(uri.toString(), mimeType)
    }
}
