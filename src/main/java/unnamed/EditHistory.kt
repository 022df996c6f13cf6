/*
 * Records editing steps for undo and redo and tells historyListener whether each is available.
 * Each step goes to one of three shared history singletons: saved bitmap files, layer maps or mask
 * maps. The singleton that took the step is then pushed onto undoStack, so undoStack holds one
 * reference per step and the same singleton can appear many times. undo and redo move the top
 * reference between the two stacks and call its stop or start. Each singleton gets
 * historyCallbacks as its listener.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.util.Stack

class EditHistory(
    val historyListener: OnStateChangeListener,
    val bitmapConsumer: BitmapCallback4,
    val layerStore: ItemMapRegistrar,
    val maskStore: ItemsListener
) {

    var hasUnsavedChanges: Boolean = false
    val cacheDirectory: String = RectUtil.filesPath + "/cache/"
    val undoStack: Stack<Lifecycle> = Stack()
    val redoStack: Stack<Lifecycle> = Stack()
    /**
     * Incremented before each use, so the first saved step is step-2.png and the next is
     * step-3.png.
     */
    var stepCounter: Int = 1

    val historyCallbacks: ItemStore = object : ItemStore {

        // Decodes the file at path into a mutable bitmap. An OutOfMemoryError while decoding
        // passes null to bitmapConsumer instead; other errors, such as a missing file, are not
        // caught here.
        override fun load(path: String) {
            val bitmap = path.let {
                try {
                    val options = BitmapFactory.Options().apply { inMutable = true }
                    val inputStream = FileInputStream(it)
                    val bufferedStream = BufferedInputStream(inputStream)
                    try {
                        BitmapFactory.decodeStream(bufferedStream, null, options)
                    } finally {
                        inputStream.close()
                        bufferedStream.close()
                    }
                } catch (e: OutOfMemoryError) {
                    null
                }
            }
            bitmapConsumer.onBitmapReady(bitmap)
        }

        override fun <T : SingletonSupplier> updateAll(items: LinkedHashMap<Int, T>) =
            maskStore.onItemsLoaded(items)

        override fun <T : SingletonSupplier> addAll(items: LinkedHashMap<Int, T>) =
            layerStore.register(items)

        // release steps back through undo and clear steps forward through redo; both drop the
        // Boolean result.
        override fun release() {
            undo()
        }

        override fun clear() {
            redo()
        }
    }

    /**
     * Saves the bitmap as a PNG in the cache folder and records that path as a new step. Like the
     * other push methods, it empties both redo stacks, since a new step drops any steps that were
     * undone.
     */
    fun pushBitmapStep(bitmap: Bitmap) {
        val stepPath = "${cacheDirectory}${"step-"}${++stepCounter}.png"
        hasUnsavedChanges = true
        BitmapSaver2.saveBitmap(
            bitmap,
            stepPath,
            Bitmap.CompressFormat.PNG,
            false,
            null,
            ResetFlagCallback(this)
        )
        try {
            // Empties the memory cache and sets new timestamped prefixes, the same refresh that
            // undo and redo do after each move.
            BitmapCache.memoryCache.evictAll()
        } catch (ignored: Exception) {}
        BitmapCache.stagePrefix = "stage_${System.currentTimeMillis()}_"
        BitmapCache.maskPrefix = "mask_${System.currentTimeMillis()}_"
        if (UndoRedoManager2.instance == null) {
            UndoRedoManager2.instance = UndoRedoManager2()
        }
        val manager = UndoRedoManager2.instance!!
        manager.listener = historyCallbacks
        manager.undoStack.push(stepPath)
        manager.redoStack.clear()
        undoStack.push(manager)
        redoStack.clear()
        updateHistoryState()
    }

    /**
     * The cast to SingletonSupplier values is unchecked. The step is pushed even when the map is
     * empty, but only a non-empty map triggers updateHistoryState.
     */
    fun <T : SingletonSupplier> pushLayerMap(stateMap: LinkedHashMap<Int, T>) {
        if (UndoRedoManager.instance == null) {
            UndoRedoManager.instance = UndoRedoManager()
        }
        val manager = UndoRedoManager.instance!!
        manager.listener = historyCallbacks
        manager.undoStack.push(stateMap as LinkedHashMap<Int, SingletonSupplier>)
        manager.redoStack.clear()
        undoStack.push(manager)
        redoStack.clear()
        if (stateMap.isNotEmpty()) {
            updateHistoryState()
        }
    }

    fun <T : SingletonSupplier> pushMaskMap(stateMap: LinkedHashMap<Int, T>) {
        if (UndoRedoHistory.instance == null) {
            UndoRedoHistory.instance = UndoRedoHistory()
        }
        val manager = UndoRedoHistory.instance!!
        manager.listener = historyCallbacks
        manager.undoList.push(stateMap as LinkedHashMap<Int, SingletonSupplier>)
        manager.redoList.clear()
        undoStack.push(manager)
        redoStack.clear()
        if (stateMap.isNotEmpty()) {
            updateHistoryState()
        }
    }

    /**
     * Creates any singleton that doesn't exist yet, detaches the listener from all three and
     * empties every stack. historyListener is not called, so it keeps its last state until the
     * next push.
     */
    fun clearHistory() {
        if (UndoRedoManager2.instance == null) {
            UndoRedoManager2.instance = UndoRedoManager2()
        }
        UndoRedoManager2.instance!!.apply {
            listener = null
            undoStack.clear()
            redoStack.clear()
        }
        if (UndoRedoHistory.instance == null) {
            UndoRedoHistory.instance = UndoRedoHistory()
        }
        UndoRedoHistory.instance!!.apply {
            listener = null
            undoList.clear()
            redoList.clear()
        }
        if (UndoRedoManager.instance == null) {
            UndoRedoManager.instance = UndoRedoManager()
        }
        UndoRedoManager.instance!!.apply {
            listener = null
            undoStack.clear()
            redoStack.clear()
        }
        undoStack.clear()
        redoStack.clear()
    }

    /**
     * Moves the top redo entry to undoStack before calling start. An empty redoStack makes peek
     * throw, which returns false with nothing changed. An exception from start also returns false,
     * but only after the move. True means the step was a bitmap step.
     */
    fun redo(): Boolean {
        return try {
            val manager: Lifecycle = redoStack.peek()
            redoStack.pop()
            undoStack.push(manager)
            manager.start()
            updateHistoryState()
            try {
                BitmapCache.memoryCache.evictAll()
            } catch (ignored: Exception) {}
            BitmapCache.stagePrefix = "stage_${System.currentTimeMillis()}_"
            BitmapCache.maskPrefix = "mask_${System.currentTimeMillis()}_"
            manager is UndoRedoManager2
        } catch (ignored: Exception) {
            false
        }
    }

    fun undo(): Boolean {
        return try {
            // Mirror of redo. An empty undoStack returns false and leaves both stacks as they
            // were.
            val manager: Lifecycle = undoStack.peek()
            redoStack.push(manager)
            undoStack.pop()
            manager.stop()
            updateHistoryState()
            try {
                BitmapCache.memoryCache.evictAll()
            } catch (ignored: Exception) {}
            BitmapCache.stagePrefix = "stage_${System.currentTimeMillis()}_"
            BitmapCache.maskPrefix = "mask_${System.currentTimeMillis()}_"
            manager is UndoRedoManager2
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Undo counts as available only with more than one entry, so the first step stays as the base.
     * After one push both flags are false; after two pushes undo becomes true.
     */
    fun updateHistoryState() {
        historyListener.onStateChanged(
            undoStack.size > 1,
            redoStack.size > 0
        )
    }
}
