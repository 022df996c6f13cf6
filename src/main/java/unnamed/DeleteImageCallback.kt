package unnamed

import android.content.DialogInterface
import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The delete confirmation of the image preview: removes the shown image from the media store (and
 * its file, when the store left it), tells the preview's listener so the output list reloads, and
 * closes the preview.
 */
class DeleteImageCallback(
    private val fragment: ImagePreviewFragment,
    private val path: Ref.ObjectRef<String?>,
    private val uri: Uri
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.context ?: return
        try {
            AppConfig.deleteImages(context, listOf(uri))
            path.element?.let { File(it) }?.takeIf { it.exists() }?.delete()
        } catch (e: Exception) {
            ToastCompat.showToast(context, "Unable to delete")
            return
        }
        dialog?.dismiss()
        ImagePreviewFragment.listener?.onDismiss()
        fragment.closePreview()
    }
}
