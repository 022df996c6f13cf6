package unnamed

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * One cell of a sticker pack's grid: the sticker's image, and a tap that hands the sticker's id and
 * file to the pack's listener.
 */
class StickerGridBinder(private val fragment: StickerPackFragment) : ViewBinder<StickerModel>, ItemsAdapter.OnItemClickListener {
    override fun bindView(holder: View, data: StickerModel) {
        val image = holder as ImageView
        val path = data.stickerPath.orEmpty()
        val file = File(StickerModuleLoader.filesPath + "/" + path)
        // Built-in stickers may still sit in the app's assets until they are copied out.
        val source: Any = if (file.exists()) file else "file:///android_asset/$path"
        Glide.with(image).load(source).into(image)
        image.setOnClickListener {
            // A downloaded sticker is handed on by its file, a built-in one by its asset path.
            fragment.listener?.onStatusChanged(data.remoteId, if (file.exists()) file.path else path)
        }
    }

    /** The same tap on a sticker of an ItemsAdapter grid (the page's first set-up, LiveDataObserver 5). */
    override fun onItemClick(view: View, item: ImageOptions) {
        val sticker = item as StickerModel
        val path = sticker.stickerPath.orEmpty()
        val file = File(StickerModuleLoader.filesPath + "/" + path)
        fragment.listener?.onStatusChanged(sticker.remoteId, if (file.exists()) file.path else path)
    }
}

/** The sticker grid's tap under the name of the page's first set-up. */
typealias GalleryItemClickListener = StickerGridBinder
