/*
 * Undo and redo history kept as two stacks of item maps. stop moves the top undo snapshot onto the
 * redo stack and sends the new top to the listener. start moves the top redo snapshot back onto
 * the undo stack and sends it to the listener.
 */
package unnamed

import java.util.Stack

class UndoRedoHistory :
    Lifecycle {
    val undoList: Stack<LinkedHashMap<Int, SingletonSupplier>> =
        Stack()
    val redoList: Stack<LinkedHashMap<Int, SingletonSupplier>> =
        Stack()
    var listener: ItemStore? = null

    override fun stop() {
        val oldItemSparse = undoList.peek()
        redoList.push(oldItemSparse)
        undoList.pop()
        listener?.addAll(
            undoList.peek()
        )
        if (undoList.size > 0) {
            val prevSparseArray = undoList.peek()
            // An empty previous snapshot also triggers release on the listener.
            if (prevSparseArray != null && prevSparseArray.isEmpty()) {
                listener?.release()
            }
        }
    }

    override fun start() {
        try {
            // An empty redo stack throws on peek, and the catch below ignores it, so nothing
            // changes.
            val map = redoList.peek()
            redoList.pop()
            undoList.push(map)
            listener?.addAll(map)
            // An empty snapshot is first passed to addAll and then followed by clear.
            if (map != null && map.isEmpty()) {
                listener?.clear()
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        @JvmField
        var instance: UndoRedoHistory? = null
    }
}
