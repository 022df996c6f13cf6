/*
 * Sticker grid fragment. Its stickerPaths list is filled from the files under
 * filesDir/sticker_images on the first setup and grows as onSecondImageSaved adds paths. The grid
 * itself is set up by GridLayoutSetupListener once the root view lays out.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import java.io.File

class ImageFragment : BaseBindingFragment3<StickerBinding, ImageViewModel>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The capacity of 10000 only presizes the backing array, and the list starts empty.
     */
    val stickerPaths = ArrayList<String>(10000)
    private val viewModelLazy = viewModels<ImageViewModel>()
    var imageAdapter: ImageAdapter? = null

    val callback by lazy {
        CustomStickerCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.image_fragment

    override fun getViewModel(): ImageViewModel = viewModelLazy.value

    override fun setupViews() {
        val storagePath = context?.filesDir.toString()
        val dir = File("$storagePath/sticker_images")
        // Creates the folder on first use, so listFiles below has a directory to read.
        if (!dir.exists()) dir.mkdirs()

        dir.listFiles()
        val stickerDir: Array<File> = dir.listFiles()

        val list = stickerPaths
        // Only an empty list is filled, so running setupViews again on the same fragment does not
        // add every file twice.
        if (list.size == 0) {
            for (sticker in stickerDir) {
                list.add(sticker.absolutePath)
            }
        }

        binding!!.root.addOnLayoutChangeListener(GridLayoutSetupListener(this))
    }

    /** A picked image saved under sticker_images (onFilePick) joins the grid. */
    fun onSecondImageSaved(path: String?) {
        if (path == null) return
        stickerPaths.add(path)
        binding.stickerRecyclerView.adapter?.notifyItemInserted(stickerPaths.size)
    }

}
