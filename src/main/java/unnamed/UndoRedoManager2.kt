package unnamed

import java.io.IOException
import java.util.Stack

class UndoRedoManager2 : Lifecycle {
    val undoStack = Stack<String>()
    val redoStack = Stack<String>()
    var listener: ItemStore? = null

    companion object {
        var instance: UndoRedoManager2? = null
    }

    /**
     * Undo: the top step moves to redo and the one beneath is loaded.
     */
    @Throws(IOException::class)
    override fun stop() {
        // Needs at least two undo entries: the top moves to redo, and the one beneath is loaded.
        val element = undoStack.peek()
        redoStack.push(element)
        undoStack.pop()
        listener?.load(undoStack.peek())
    }

    /**
     * Redo: the top redo step moves back and is loaded.
     */
    @Throws(IOException::class)
    override fun start() {
        val element = redoStack.peek()
        redoStack.pop()
        undoStack.push(element)
        listener?.load(element)
    }
}
