package unnamed

import com.welvaria.photoeditor.FilePickFromGallery

/**
 * A single shared image waiting for the permission answer: once granted, the first image opens
 * in the editor, as it does at once when access is already held.
 */
class PendingSingleImageAction(
    private val activity: FilePickFromGallery,
    private val uris: ArrayList<String>,
    private val filenames: ArrayList<String>
) : Runnable {
    override fun run() {
        activity.openEditor(uris[0], filenames[0])
    }
}
