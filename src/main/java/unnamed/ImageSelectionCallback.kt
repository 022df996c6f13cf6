/*
 * Receives image-editor selection events. Each selection event passes the current selected ids
 * together with the exclusion set, a section change passes the old and new section id sets with
 * their feature types, and a finished bitmap arrives with its ImageProcessor.
 */
package unnamed

import android.graphics.Bitmap
import java.util.LinkedHashSet

interface ImageSelectionCallback {
    fun onSelectionUpdated(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>)
    /**
     * Receives the previous and current section id sets plus the FeatureType of each.
     */
    fun onSectionsChanged(partCount: List<Set<Int>>, previousSections: List<Set<Int>>, allSections: List<FeatureType>)
    fun onBitmapProcessed(bitmap: Bitmap, data: ImageProcessor)
    fun onSelectionAdded(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>)
    fun onSelectionRemoved(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>)
    fun onSelectionReset(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>)
    fun clear()
}
