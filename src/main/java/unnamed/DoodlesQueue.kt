/*
 * Keeps a bounded history of doodle snapshots with a cursor, and tells a listener after each push
 * whether stepping back or forward is possible.
 */
package unnamed

import android.util.Log

class DoodlesQueue {
    val history = arrayListOf<ArrayList<DoodleModel>>()
    val minIndex = 1
    var index = -1

    var listener: BooleanChangeListener? = null

    fun push(doodles: ArrayList<DoodleModel>) {
        // Drops every state past the cursor, so pushing after stepping back discards the forward
        // states.
        while (history.size > index + 1) history.removeAt(index + 1)
        // at most 11 states are kept; the oldest one is dropped when full
        if (history.size < 11 || index < 0) index++
        else if (history.size >= 11) history.removeAt(0)
        history.add(doodles)

        updateButtons()
        Log.d("DoodlesQueue", "push: $index ${history.size}")
    }

    fun updateButtons() {
        listener?.let {
            // Primary is enabled only when index is at least 1, meaning a state exists before the
            // cursor.
            if (index < minIndex) it.onPrimaryChanged(false)
            else it.onPrimaryChanged(true)
            // Secondary is enabled only while states remain after the cursor.
            if (index >= history.size - 1) it.onSecondaryChanged(false)
            else it.onSecondaryChanged(true)
        }
    }
}
