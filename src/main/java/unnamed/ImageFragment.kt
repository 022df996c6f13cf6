package unnamed

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The gallery tab of the sticker picker: the user picks a photo of the device, which is copied
 * into the app's files and handed to imageAdapter as a sticker.
 */
class ImageFragment : BaseBindingFragment3<ImageFragmentBinding, DefaultViewModel>() {

    var imageAdapter: StickerPickerCallback? = null

    @get:JvmName("getViewModelValue")
    private val viewModel: DefaultViewModel by viewModels()

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) {
            imageAdapter?.onPickerCancelled()
        } else {
            viewLifecycleOwner.lifecycleScope.launch { copyAndPick(uri) }
        }
    }

    override fun getLayoutId(): Int = R.layout.image_fragment

    override fun getViewModel(): DefaultViewModel = viewModel

    override fun setupViews() {
        binding!!.pickButton.setOnClickListener {
            imageAdapter?.onPickerOpened()
            pickImage.launch("image/*")
        }
    }

    /** Copies the picked image next to the other picked images and hands its path on. */
    private suspend fun copyAndPick(uri: Uri) {
        val context = context ?: return
        val path = withContext(Dispatchers.IO) {
            val folder = File(context.filesDir, "picked_images")
            folder.mkdirs()
            val target = File(folder, "${System.currentTimeMillis()}_gallery")
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return@withContext null
            target.absolutePath
        }
        imageAdapter?.onPickerClosed()
        if (path != null) imageAdapter?.onStickerPicked(path)
    }
}
