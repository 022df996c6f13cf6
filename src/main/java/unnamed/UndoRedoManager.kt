/*
 * Keeps two stacks of snapshots, each mapping Int to SingletonSupplier. start and stop move the
 * top snapshot between the stacks and pass the result to the listener.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.Stack

class UndoRedoManager : Lifecycle {
    val redoStack: Stack<LinkedHashMap<Int, SingletonSupplier>> = Stack()

    var listener : ItemStore?=null
    val undoStack=Stack<LinkedHashMap<Int, SingletonSupplier>>();

    /**
     * Moves the top of redoStack to undoStack. redoStack must not be empty, or peek throws
     * EmptyStackException.
     */
    override fun start() {
        val currentState=redoStack.peek()
        redoStack.pop()
        undoStack.push(currentState)
        listener?.updateAll(currentState)
        if (currentState.isEmpty()) {
            listener?.clear()
        }
    }

    /**
     * undoStack needs at least two snapshots, because after the pop, peek must still find one.
     */
    override fun stop() {
        val currentState=undoStack.peek()
        redoStack.push(currentState)
        undoStack.pop()

        listener?.updateAll(undoStack.peek())
        if (undoStack.size > 0 &&undoStack.peek().isEmpty()) {
            listener?.release()
        }
    }


    companion object{
        var instance: UndoRedoManager?=null
    }


}
