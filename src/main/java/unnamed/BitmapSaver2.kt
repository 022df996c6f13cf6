/*
 * Writes a bitmap to a file path with compression quality 100. With isAsync, the write goes into
 * WriteBitmapSuspend and is run in a scope from ShapeMath.createScope through ioThenMain. The two
 * optional callbacks are wrapped in a DualCallback, which runs once that write returns. Without
 * isAsync, writeBitmap runs on the caller's thread and no callback is run. Any exception during
 * the write is caught, so callers get no error signal.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream

object BitmapSaver2 {
    @JvmStatic
    fun saveBitmap(
        bitmap: Bitmap?,
        outUrl: String,
        compressFormat: Bitmap.CompressFormat,
        recycleBitmap: Boolean = false,
        onBitmapSaved: FileUriProvider? = null,
        onEffectFragment: ResetFlagCallback? = null,
        isAsync: Boolean = true
    ) {
        if (isAsync) {
            val continuation = WriteBitmapSuspend(
                bitmap,
                outUrl,
                compressFormat,
                recycleBitmap
            )
            // Both callbacks may be null and are still wrapped.
            val parent = DualCallback(
                onEffectFragment,
                onBitmapSaved
            )
            ShapeMath.createScope().launch {
                // The first lambda performs the write and the second invokes the callbacks with
                // Unit.
                ioThenMain({ continuation.invokeSuspend() }, { parent(Unit) })
            }
        } else {
            writeBitmap(bitmap, outUrl, compressFormat, recycleBitmap)
        }
    }

    @JvmStatic
    fun writeBitmap(
        bitmap: Bitmap?,
        imageUrl: String,
        format: Bitmap.CompressFormat,
        recycleBitmap: Boolean
    ) {
        try {
            // Ensure parent directories exist
            val lastSlash = imageUrl.lastIndexOf('/')
            // Everything before the last slash: "/data/img/a.png" gives "/data/img". A path
            // without a slash gives -1 here, subSequence throws, and the catch ends the call.
            val directoryPath = imageUrl.subSequence(0, lastSlash).toString()
            val directory = File(directoryPath)
            if (!directory.exists()) {
                // The result of mkdirs is not checked, so a failure only shows up when the stream
                // is opened.
                directory.mkdirs()
            }

            // Nothing to write without a bitmap
            if (bitmap == null) {
                return
            }

            // Ensure file exists
            val file = File(imageUrl)
            if (!file.exists()) {
                file.createNewFile()
            } else {
                // An existing file is deleted and then recreated empty.
                file.delete()
                file.createNewFile()
            }

            // Write bitmap to file
            val outputStream = FileOutputStream(imageUrl)
            // use closes the stream even if compress throws.
            outputStream.use {
                bitmap.compress(format, 100, it)
            }

            // Optionally recycle bitmap AFTER saving
            if (recycleBitmap) {
                // Runs only if compress returned without throwing, so a failed write leaves the
                // bitmap unrecycled.
                bitmap.recycle()
            }
        } catch (e: Exception) {
            // Errors while saving are ignored
        }
    }
}
