/*
 * Starts a download of a cutout background or cutout item on the view model's scope. It marks the
 * item as loading, publishes it as currentItem, then derives the URL, a path under
 * EffectModuleLoader.authKey and a key of the form prefix_id. The engine gets these with callbacks
 * that split the key back apart, sending completion or failure to setShapeSelected or
 * checkBackgroundFile; failure also sets downloadFailed.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import kotlinx.coroutines.launch

fun CutoutViewModel.downloadResource(item:Any) {
    viewModelScope.launch {

        if(item is CutoutBgItem) {
            item.isLoading = true
            item.isDownloaded = false
        }
        else if(item is CutoutItem) {
            item.isLoading = true
            item.isDownloaded = false
        }

        currentItem.value = item

        val remoteUrl: String
        val relPath: String
        val index: Int
        val keyPrefix: String

        when (item) {
            is CutoutBgItem -> {
                remoteUrl = item.url
                relPath = EffectModuleLoader.authKey + "/" + item.fileName
                index = item.id
                keyPrefix = "cutoutBg"
            }
            is CutoutItem -> {
                // Items without a download URL are skipped
                remoteUrl = item.url ?: return@launch
                relPath = EffectModuleLoader.authKey + "/" + item.fileName
                index = item.id
                keyPrefix = "smartBg"
            }
            else -> {
                index = -1
                remoteUrl = ""
                keyPrefix = ""
                relPath = ""
            }
        }

        // For example, a CutoutBg with id 3 gives "cutoutBg_3".
        val combinedKey = "${keyPrefix}_$index"

        // The tag is the text before the first underscore and the value the text after it:
        // "smartBg_7" calls checkBackgroundFile(7, true); a name without an underscore makes
        // substring throw.
        val onDownload = { fileName: String ->
            val tag = fileName.substring(0, fileName.indexOf('_')).trim()
            val value = fileName.substring(fileName.indexOf('_') + 1).trim()
            Log.d("CutoutViewModel", "onDownloadComplete: $fileName")

            // Handle the different download types
            if (tag == "cutoutBg") {
                setShapeSelected(value.toInt(), true)
            } else if (tag == "smartBg") {
                checkBackgroundFile(value.toInt(), true)
            }
        }

        val onDownloadFailed = { fileName: String ->
            val tag = fileName.substring(0, fileName.indexOf('_')).trim()
            val value = fileName.substring(fileName.indexOf('_') + 1).trim()
            Log.d("CutoutViewModel", "onDownloadFailed: $fileName")

            downloadFailed.value = true

            // Handle the different download types for failure
            if (tag == "cutoutBg") {
                setShapeSelected(value.toInt(), false)
            } else if (tag == "smartBg") {
                checkBackgroundFile(value.toInt(), false)
            }
        }

        // Progress is ignored.
        val onProgressUpdate = { percentage: Int ->
        }

        // Start downloading the available file based on the type
        EffectModuleLoader.engine?.download(remoteUrl, relPath, combinedKey, onDownload, onDownloadFailed, onProgressUpdate)
    }
}
