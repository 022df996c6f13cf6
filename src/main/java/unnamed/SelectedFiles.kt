/*
 * Global list that setFiles clears in place, logs, then refills, so held references see the new
 * items.
 */
package unnamed

import android.util.Log

object SelectedFiles {
    val selectedFiles = mutableListOf<Any>()
    fun setFiles(mutableList: MutableList<out Any>) {
        selectedFiles.clear()
        Log.d("handleNextButtonClick", "setFiles: ${mutableList}")
        selectedFiles.addAll(mutableList)
    }
}
