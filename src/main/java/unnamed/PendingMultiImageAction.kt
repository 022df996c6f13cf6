package unnamed

import android.content.Intent
import com.welvaria.photoeditor.FilePickFromGallery
import com.welvaria.photoeditor.MainActivity

/**
 * Several shared images waiting for the permission answer: once granted they open the collage,
 * as they do at once when access is already held (SelectedFiles and the MULTIPLE_IMAGE_KEY
 * extra, in a new task).
 */
class PendingMultiImageAction(
    private val activity: FilePickFromGallery,
    private val files: ArrayList<CollageImageModel>
) : Runnable {
    override fun run() {
        SelectedFiles.setFiles(ArrayList<Any>(files))
        val intent = Intent(activity, MainActivity::class.java).apply {
            putExtra("MULTIPLE_IMAGE_KEY", files)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
    }
}
