/*
 * Wires ItemTouchHelper gestures to an ImageViewAdapter. Drags become onItemMoveCalled calls and
 * swipes become removeItem. Every draw frame reports the row's position through onDraggingItem,
 * and selection changes signal drag start and end to the adapter's dragListener.
 */
package unnamed

import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-and-swipe for the sticker list. The row at position 0 cannot be dragged but can still be
 * swiped away.
 */
class EditItemTouchCallback(myCallBack: ImageViewAdapter) : ItemTouchHelper.Callback() {
    val myCallBack : ImageViewAdapter

    init {
        this.myCallBack = myCallBack
    }


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        Log.d("EditItemTouchHelperCall","getMovementFlags: ")
        val dragFlags = if (viewHolder.bindingAdapterPosition == 0) 0
                        else {ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                        ItemTouchHelper.START or ItemTouchHelper.END}  //flags for drag and drop
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END  //flags for swipe
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (viewHolder.bindingAdapterPosition == 0) { //position 0 is not moving to other position
            return false
        }

        // Only the source is checked here; the adapter keeps target 0 (its add tile) in place.
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        myCallBack!!.onItemMoveCalled(fromPosition, toPosition)

        Log.d("EditItemTouchHelperCall","onMoveClicked: "+viewHolder.bindingAdapterPosition)
        // true tells ItemTouchHelper the move happened, so it keeps tracking the row at its new
        // slot.
        return true //true if moved, false otherwise
    }

    /**
     * Removes by the row's current binding position, which after earlier moves may differ from
     * where the row started.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        myCallBack.removeItem(viewHolder.bindingAdapterPosition)

    }

    /**
     * Sets the translation itself instead of calling super. It then passes the translated top y as
     * an int, together with isCurrentlyActive and actionState, so the adapter can tell a held drag
     * from a swipe or the settle animation.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        Log.d("EditItemTouchHelperCall","onChildDraw: ")
        // Get RecyclerView item from the ViewHolder
        val itemView: View = viewHolder.itemView

        itemView.translationY = dY
        itemView.translationX = dX

        Log.d(
            "TAG",
            "onChildDraw: " + isCurrentlyActive + " X: " + viewHolder.bindingAdapterPosition + "  Y: " + itemView.y + " "
        )

        myCallBack!!.onDraggingItem(
            viewHolder.bindingAdapterPosition, itemView.y.toInt(),
            isCurrentlyActive, actionState
        )
    }

    /**
     * Only DRAG and IDLE reach dragListener, and the start of a swipe is ignored. IDLE also
     * follows a finished swipe, so onDragEnded can come without a matching onDragStarted.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        Log.d("EditItemTouchHelperCall","onSelectedChanged: ${actionState}")
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                myCallBack!!.dragListener.onDragEnded()
            }
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                myCallBack!!.dragListener.onDragStarted()
            }
        }

        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            // ItemTouchHelper passes a non-null holder in the DRAG state, so the !! holds here.
            Log.v(
                "Selected",
                "a viewholder " + viewHolder!!.bindingAdapterPosition + viewHolder.itemView.y
            )
        }
    }

    /**
     * Any row that getMovementFlags allows, which is every row but position 0, starts dragging on
     * a long press.
     */
    override fun isLongPressDragEnabled(): Boolean {
        Log.d("EditItemTouchHelperCall","isLongPressDragEnabled: ")
        return true
    }
}
