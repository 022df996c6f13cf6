package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import java.util.Stack

class EditorStateViewModel : ViewModel() {
    var currentProcessingInfo: TemplateModel? = null

    val isProcessing = MutableLiveData(false)

    init {
        MutableValue(false)
    }

    val errorMessage = MutableValue<String?>()
    val previewBitmap = MutableLiveData<Bitmap?>()
    val maxImageSize = MutableValue(1920)
    val currentName = MutableValue<String?>()
    /** The text last chosen in a text tool, shared with the editor. */
    val selectedText = MutableLiveData<String?>()
    /** The screen the editor was opened for, published by the editor's set-up. */
    val currentFeature = MutableValue<String?>()
    /** True once the edited photo has gone to the save screen; cleared with the rest by clearAll. */
    val savedState = MutableValue(false)

    /**
     * java.util.Stack extends Vector, so its methods are synchronized.
     */
    val undoStack = Stack<ImageProcessor?>()
    val redoStack = Stack<ImageProcessor?>()

    val undoLayers = Stack<MutableList<RemoteStatModel>>()
    val redoLayers = Stack<MutableList<RemoteStatModel>>()

    val layerList: MutableList<Any?> = mutableListOf()
    val selectionList: MutableList<Any?> = mutableListOf()
    val historyList: MutableList<Any?> = mutableListOf()

    val bitmapHistory = MutableValue<ConsumableValue<Bitmap?>?>()
    /** The tools' results under the name the editor's set-up observes (LiveDataCallback kind 2). */
    val refreshEvent get() = bitmapHistory

    var currentBitmap: Bitmap? = null
        private set

    var currentIndex: Int = 0



    /**
     * A new action makes redo history invalid, so the redo stack is cleared.
     */
    fun recordProcessing(processingInfo: ImageProcessor) {
        /** Add to undoStack and clear redoStack */
        undoStack.push(processingInfo)
        redoStack.clear()
    }

    /**
     * Leaves layerList, currentBitmap and bitmapHistory untouched.
     */
    fun clearAll(){
        selectionList.clear()
        historyList.clear()

        undoStack.clear()
        redoStack.clear()

        undoLayers.clear()
        redoLayers.clear()
        savedState.value = false
    }

    fun setCurrentBitmap(bitmap: Bitmap?) {
        val history = bitmapHistory.value
        // currentBitmap takes the history value first; a non-null bitmap then replaces it below.
        if (history?.value != currentBitmap) {
            currentBitmap = history?.value
        }
        // A null bitmap posts nothing, so the history value stays the same.
        bitmap?.let {
            currentBitmap = it
            bitmapHistory.postValue(ConsumableValue(it))
        }
    }
}

typealias SharedViewModel = EditorStateViewModel
