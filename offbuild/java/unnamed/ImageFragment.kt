package unnamed

import androidx.lifecycle.ViewModel
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import java.io.File

class ImageFragment : BaseBindingFragment3<StickerBinding, ViewModel>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * This is only the initial capacity. The list starts empty.
     */
    val stickerPaths = ArrayList<String>(10000)
    private val viewModelLazy = viewModels<ImageViewModel>()
    var imageAdapter: ImageAdapter? = null

    private val callback by lazy {
        CustomStickerCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.image_fragment

    override fun getViewModel(): ViewModel = viewModelLazy.value

    override fun setupViews() {
        val storagePath = context?.filesDir.toString()
        val dir = File("$storagePath/sticker_images")
        if (!dir.exists()) dir.mkdirs()

        dir.listFiles()
        val stickerDir: Array<File> = dir.listFiles()

        val list = stickerPaths
        // The directory is scanned only while the list is empty, so a rebuilt view adds no
        // duplicate paths. Files added later are not listed.
        if (list.size == 0) {
            for (sticker in stickerDir) {
                list.add(sticker.absolutePath)
            }
        }

        binding!!.N.addOnLayoutChangeListener(GridLayoutSetupListener(this))
    }

}
