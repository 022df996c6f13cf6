package unnamed

import java.io.IOException
import java.util.Stack

class UndoRedoManager2 : UndoRedoHandler {
    private val undoStack = Stack<String>()
    private val redoStack = Stack<String>()
    var listener: ItemStore? = null

    companion object {
        var instance: UndoRedoManager2? = null
    }

    @Throws(IOException::class)
    override fun undo() {
        // Needs at least two undo entries: the top moves to redo, and the one beneath is loaded.
        val element = undoStack.peek()
        redoStack.push(element)
        undoStack.pop()
        listener?.load(undoStack.peek())
    }

    @Throws(IOException::class)
    override fun redo() {
        val element = redoStack.peek()
        redoStack.pop()
        undoStack.push(element)
        listener?.load(element)
    }
}
