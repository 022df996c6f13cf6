/*
 * Keeps undo and redo history of bitmaps as PNG files under rootDir, reusing a fixed pool of
 * maxSize file paths. paths holds unused file names, undoStack holds saved states oldest first and
 * redoStack holds undone ones; a path moves between the three stacks, and only reset creates the
 * pool. After each change the listener hears whether undo and redo are available.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Stack

class DrawingHistory(capacity: Int, rootDirectory: String, fileName: String?) {

    @JvmField
    var listener: BooleanChangeListener? = null

    var maxSize = 25
    val undoStack = Stack<String>()
    val redoStack = Stack<String>()
    val paths = Stack<String>()
    var rootDir = ""
    var fileName: String? = ""
    init {
        maxSize = capacity
        this.rootDir = rootDirectory
        this.fileName = fileName
        reset()
    }

    constructor(rootDirectory: String, fileName: String?) : this(25, rootDirectory, fileName)

    fun saveState(bitmap: Bitmap) {
        // Saving a new state discards the redo history by returning those file paths to the free
        // pool.
        while (!redoStack.empty()) {
            val top = redoStack.peek()
            paths.push(top)
            redoStack.pop()
        }
        // When the history is full, the oldest state's file is recycled: with maxSize 25 and 25
        // saved states, the bottom path returns to the pool and the newest state overwrites it.
        if (undoStack.size == maxSize) {
            paths.push(undoStack.elementAt(0))
            undoStack.removeAt(0)
        }
        // The bitmap is written to the free path on top of paths, and that path then becomes the
        // newest undo entry.
        val topPath = paths.peek()
        BitmapSaver2.saveBitmap(bitmap, topPath, Bitmap.CompressFormat.PNG, true)
        undoStack.push(paths.peek())
        paths.pop()
        notifyListener()
    }

    fun reset() {
        paths.clear()
        undoStack.clear()
        redoStack.clear()

        // Builds rootDir/fileName-1.png up to fileName-maxSize.png and deletes any leftover files;
        // since the names are pushed in order, the first save writes the fileName-maxSize file.
        for (i in 1..maxSize) {
            val nextFileName = "$rootDir/$fileName-$i.png"
            val fileObj = File(nextFileName)
            if (fileObj.exists()) {
                fileObj.delete()
            }
            paths.push(nextFileName)
        }
        notifyListener()
    }

    fun undo() {
        if (undoStack.size > 0) {
            val top = undoStack.peek()
            redoStack.push(top)
            undoStack.pop()
        }
        notifyListener()
    }

    fun redo() {
        if (redoStack.size > 0) {
            val top = redoStack.peek()
            undoStack.push(top)
            redoStack.pop()
        }
        notifyListener()
    }

    fun notifyListener() {
        if (listener != null) {
            // The primary flag is true only while at least two states are saved; the secondary
            // flag is true while any undone state waits for redo.
            listener!!.onPrimaryChanged(undoStack.size > 1)
            listener!!.onSecondaryChanged(!redoStack.empty())
        }
    }

    /**
     * Decodes the newest undo state and returns null when there is no state or opening the file
     * fails.
     */
    fun loadCurrentBitmap(): Bitmap? {
        var bmp: Bitmap? = null
        if (!undoStack.isEmpty()) {
            val path = undoStack.peek()
            if (path != null) {
                var inS: BufferedInputStream? = null
                var fis: FileInputStream? = null
                try {
                    val options = BitmapFactory.Options()
                    // inMutable makes the decoded bitmap one that callers can draw on.
                    options.inMutable = true
                    fis = FileInputStream(path)
                    inS = BufferedInputStream(fis)
                    bmp = BitmapFactory.decodeStream(inS, null, options)
                } catch (e: Exception) {
                    return bmp
                }
                try {
                    fis?.close()
                    inS?.close()
                } catch (e: Exception) {
                }
            }
        }
        return bmp
    }
}
