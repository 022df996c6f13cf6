/*
 * Runs a list of image processors on a copy of a bitmap, then scales the result and saves it to
 * the shared Pictures folder, reporting the outcome through LiveData. handleImageProcessing stores
 * the output settings, copies the bitmap and starts applyFilters on an IO coroutine. applyFilters
 * hands the final bitmap to saveBitmap, which ends in either onSaveSuccess or showSaveError. The
 * lateinit outputFormat and outputPrefix are set only by handleImageProcessing, so saveBitmap and
 * getCompressFormat must not run before it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.welvaria.photoeditor.ApplicationLoader
import com.welvaria.photoeditor.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.math.max

class SaveImageViewModel(application: Application) : BaseViewModel<String?>(application) {
    /**
     * The caller's bitmap, kept so that onSaveSuccess can tell it apart from the working copy and
     * avoid recycling it.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Working bitmap; each processor's result replaces it, and onSaveSuccess recycles it after a
     * save.
     */
    var editedBitmap: Bitmap? = null
    var savedUri: Uri? = null

    val progress: MutableValue<Int?> = MutableValue<Int?>(0)
    val saveSuccess: MutableValue<Boolean?> = MutableValue<Boolean?>(false)

    /**
     * Posted true once the processor loop ends, before scaling and saving, even if the loop
     * stopped early.
     */
    @JvmField
    val processingDone: MutableValue<Boolean?> = MutableValue<Boolean?>(false)
    /**
     * Starts as Idle; it becomes Success with the saved URI string, or Failure.
     */
    val saveState: MutableLiveData<SaveResult?> = MutableLiveData<SaveResult?>(SaveResult.Idle("Idle"))

    /**
     * Target length of the longest side; handleImageProcessing overwrites it on each call.
     */
    var maxDimension: Int = 4096

    /**
     * Held in uppercase so that getCompressFormat can match it.
     */
    lateinit var outputFormat: String

    lateinit var outputPrefix: String

    /**
     * Runs on the IO coroutine; any exception thrown here, including from a null processor entry,
     * reaches the catch in handleImageProcessing.
     */
    suspend fun applyFilters(processors: MutableList<ImageProcessor?>) {
        if (editedBitmap == null) return
        var prevBitmap = editedBitmap

        for (processor in processors) {
            val currentBitmap = editedBitmap
            // Stops the chain if the working bitmap is missing or was recycled by a processor.
            if (currentBitmap == null || currentBitmap.isRecycled) break
            editedBitmap = processor!!.process(getApplication<Application>(), currentBitmap)
            // Recycle the previous bitmap once a processor has produced a new one
            if ((prevBitmap != editedBitmap) && (prevBitmap != null)) prevBitmap!!.recycle()
            prevBitmap = editedBitmap
        }
        processingDone.postValue(true)
        if ((editedBitmap != null) && !editedBitmap!!.isRecycled()) {
            var bitmap = editedBitmap
            if (bitmap != null) {
                val maxFromBitmap: Int = max((bitmap.getWidth()).toDouble(), (bitmap.getHeight())
                    .toDouble()).toInt()
                // Scaling runs whenever the longest side differs from the target; for example, a
                // 3000x2000 bitmap with maxDimension 4096 gives 3000 ≠ 4096, so scaleBitmap is
                // called.
                if (maxFromBitmap != maxDimension) {
                    bitmap = BitmapUtils.scaleBitmap(bitmap, maxDimension, true, false)
                }
            }
            editedBitmap = bitmap
            if (bitmap != null) saveBitmap(bitmap)
        }
    }

    /**
     * Starts the save of the screen's image: the edits in stack are replayed on a copy of bitmap
     * (the caller's bitmap stays untouched), the result is scaled to maxDimension and written to
     * Pictures as outputPrefix-<millis>.<outputFormat>. loading is true until saveState tells the
     * outcome. totalWeight (the edits' processing weight), saveToGallery and imageName come from
     * the screen and do not change the save: every export goes to the gallery.
     */
    fun handleImageProcessing(
        totalWeight: Int,
        saveToGallery: Boolean,
        maxDimension: Int,
        outputPrefix: String,
        outputFormat: String,
        imageName: String?,
        bitmap: Bitmap?,
        stack: List<ImageProcessor>
    ) {
        // These are set before the coroutine starts because saveBitmap reads the lateinit fields.
        this.maxDimension = maxDimension
        this.outputPrefix = outputPrefix
        this.outputFormat = outputFormat.uppercase(Locale.US)
        originalBitmap = bitmap
        // A null or recycled bitmap fails at once; loading is never set to true.
        if (bitmap == null || bitmap.isRecycled) {
            showSaveError()
            return
        }
        // The bitmap is copied mutably so the caller's bitmap is not recycled by the chain; a null
        // config falls back to ARGB_8888.
        editedBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        // These values are set directly on the calling thread, while later results use postValue
        // from the IO thread.
        loading.value = true
        saveSuccess.value = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The stack is copied into a list of nullable processors, which applyFilters
                // expects, so later changes to stack do not affect the run.
                applyFilters(ArrayList<ImageProcessor?>(stack))
            } catch (e: Exception) {
                showSaveError()
            }
        }
    }

    /**
     * Any format other than JPG, PNG or WEBP (for example "JPEG") gives null.
     */
    fun getCompressFormat(): Bitmap.CompressFormat? {
        return when (outputFormat) {
            "JPG" -> Bitmap.CompressFormat.JPEG
            "PNG" -> Bitmap.CompressFormat.PNG
            "WEBP" -> Bitmap.CompressFormat.WEBP
            else -> null
        }
    }

    /**
     * Uses postValue, so it can be called from both the main thread and the IO coroutine.
     */
    fun showSaveError() {
        loading.postValue(false)
        saveState.postValue(SaveResult.Failure(RuntimeException("Unknown error!")))
    }

    /**
     * photoPath is non-null only on the pre-Q branch, and only then is a media scan started.
     */
    fun onSaveSuccess(uri: Uri, photoPath: String?) {
        savedUri = uri
        if (photoPath != null) {
            if (getApplication<Application>() != null) {
                MediaScannerConnection.scanFile(
                    getApplication<Application>(),
                    arrayOf<String?>(photoPath), null, MediaScanCompletionListener()
                )
            }
        }
        // A missing key reads as 0, so the first successful save stores 1.
        val cont = PreferencesHelper.preferences.getLong("SUCCESSFUL_SAVE_CONT", 0) + 1
        PreferencesHelper.preferences.edit().putLong("SUCCESSFUL_SAVE_CONT", cont).apply()
        // Frees the working copy after it has been written; the caller's bitmap is never recycled
        // here.
        if (editedBitmap != originalBitmap) editedBitmap?.recycle()
        loading.postValue(false)
        saveSuccess.postValue(true)
        saveState.postValue(SaveResult.Success(savedUri.toString()))
    }

    fun saveBitmap(bitmap: Bitmap) {
        val relativePath = Environment.DIRECTORY_PICTURES + "/Chitro Photo Editor"

        // For example, prefix "edit", format "PNG" and millis 12345 give "edit-12345.png".
        val fileName = outputPrefix + '-' + System.currentTimeMillis() + '.' + outputFormat
            .lowercase(Locale.US)
        // On Q and later the file is created through MediaStore with a relative path; on older
        // versions it is written directly to public storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            try {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(outputFormat.lowercase(Locale.US)) ?: "image/*"
                )
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                val resolver = getApplication<ApplicationLoader>().getContentResolver()
                val uri = resolver.insert(collection, contentValues)
                val outputStream = if (uri == null) null else resolver.openOutputStream(uri)
                // A failed insert or a failed stream open ends the save with an error.
                if ((uri == null) || (outputStream == null)) {
                    showSaveError()
                    return
                }
                // The stream is closed by use; onSaveSuccess gets a null path because MediaStore
                // already indexes the entry.
                outputStream.use { stream ->
                    bitmap.compress(getCompressFormat(), 100, stream)
                    onSaveSuccess(uri, null)
                }
            } catch (e: Exception) {
                e.message
                showSaveError()
            }
        } else {
            val rootPath =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Chitro Photo Editor")
            // Creates the folder, including any missing parents, on the first save.
            if (!rootPath.exists()) rootPath.mkdirs()
            val imageFile = File(rootPath, fileName)
            val oStream: OutputStream
            try {
                if (bitmap.isRecycled) {
                    showSaveError()
                    return
                }
                oStream = FileOutputStream(imageFile)
                oStream.use {
                    bitmap.compress(getCompressFormat(), 100, oStream)
                    oStream.flush()
                    oStream.close()
                }

                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths; the catch below turns that into a save error.
                val uri = FileProvider.getUriForFile(
                    getApplication<Application>(),
                    getApplication<ApplicationLoader>().getResources().getString(R.string.file_provider_authority),
                    imageFile
                )
                // Passing the file path makes onSaveSuccess start a media scan so the gallery sees
                // the file.
                onSaveSuccess(uri, imageFile.getPath())
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
                showSaveError()
            }
        }
    }
}
