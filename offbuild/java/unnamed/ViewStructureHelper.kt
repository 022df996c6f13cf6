/*
 * Forwards each call to the matching method on the given ViewStructure, passing every argument
 * through unchanged.
 */
package unnamed

import android.view.ViewStructure

object ViewStructureHelper {
    /**
     * Returns what ViewStructure.addChildCount returns: the index at which the first of the num
     * new children is placed.
     */
    fun addChildCount(structure: ViewStructure, num: Int): Int {
        return structure.addChildCount(num)
    }

    fun newChild(structure: ViewStructure, index: Int): ViewStructure {
        return structure.newChild(index)
    }

    /**
     * The six Int values are passed to setDimens in this exact order.
     */
    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    /**
     * The three name strings may be null and are passed through to setId.
     */
    fun setStructureId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?
    ) {
        structure.setId(id, packageName, typeName, entryName)
    }
}
