/*
 * Media source for picking gallery images. It reports a fixed setup (images, sorted by date
 * modified descending, grid layout, selectable, no paging) and offers no items of its own. It
 * passes each chosen file to onResult. An item without a path stands for a blank canvas: a
 * 1024x1024 transparent PNG in the cache's Canvas folder is reused if present, or created and
 * saved first.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welvaria.photoeditor.ApplicationLoader
import java.io.File

class GalleryDataSource(private val onResult: Function2<String, String, Unit>, private val onEmpty:()->Unit, private val multiSelect:Boolean) : MediaDataSource {
    override fun isBusy() =  false
    /**
     * Finishing the selection calls onEmpty.
     */
    override fun onDone() = onEmpty.invoke()
    /**
     * Returns a new empty list on every call.
     */
    override fun getItems(): LiveData<List<SelectableFile>> = MutableLiveData<List<SelectableFile>>(ArrayList())
    override fun getMediaType() =  MediaType.IMAGE
    override fun getSortType() = SortOrder.BY_DATE_MODIFIED
    override fun getSortDirection() = SortOrder2.DESC
    override fun getLayoutType() = LayoutMode.GRID
    override fun canLoadMore() = false
    override fun canSelect() = true
    override fun isMultiSelect() = multiSelect
    override fun isSelectionLimited() = false
    override fun onRefresh() = Unit
    override fun onClear() = Unit
    override fun onSelectionChanged(selection: ArrayList<SelectableFile>) = Unit
    override fun onSelectionRestored(selection: ArrayList<SelectableFile>) = Unit
    override fun onItemSelected(file: SelectableFile) {
        when {
            // An item with a path is passed on as its uri and title.
            file.path != null -> onResult.invoke(file.uri, file.title)
            else -> {
                val parentFolderPath = RectUtil.getCachePath() + "/Canvas"
                val file = File(parentFolderPath, "emptyBitmap.png")
                val nameToSave = "$parentFolderPath/emptyBitmap.png"
                when {
                    file.exists() -> {
                        // The existing file is shared as a content uri through a FileProvider
                        // whose authority is the package name. It is passed together with the
                        // file's full path.
                        val uri = ApplicationLoader.applicationContext.packageName?.let {
                            FileProvider.getUriForFile(ApplicationLoader.applicationContext, it,file).toString()
                        }
                        onResult.invoke(uri!!, nameToSave)
                    }
                    else -> {
                        // Every pixel is cleared to transparent before the image is saved as PNG.
                        val bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.TRANSPARENT)
                        // Saved with forceOverride. The callback passes the name the save reports
                        // plus the short file name emptyBitmap.png, whereas the branch above
                        // passes a content uri and the full path.
                        bitmap.saveBitmap(nameToSave, Bitmap.CompressFormat.PNG, forceOverride = true, utilityClass = object : UtilityClass{
                            override fun onBitmapSaved(name: String?) {
                                file.let {
                                    onResult.invoke(name!!, it.name)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
    override fun onItemDeselected(file: SelectableFile) = Unit
}
