/*
 * Finishes a GPU filter save once the filtered bitmap arrives. It reports the result and the
 * selected filter ids, clears the processing flag, logs the event, records the filter as recent
 * and closes the filter screen.
 */
package unnamed

import android.graphics.Bitmap

class FilterSaveAction(
    val fragment: GpuFilterFragment,
    val filterItem: DepthGpuFilterStep
) : ArityFunction(1), UnitFunction4 {
    override fun invoke(bitmap: Any?) {
        // A non-Bitmap argument throws ClassCastException here, before any state changes.
        bitmap as Bitmap
        fragment.progressController?.onFilterApplied(bitmap, filterItem)
        val selectedFilter = fragment.selectedIds
        val currentFilter = fragment.viewModel.currentFilter
        if (currentFilter != null) {
            currentFilter.remoteId?.let { selectedFilter.add(it.toInt()) }
        }
        fragment.progressController?.onFiltersUpdated(fragment.addedFilterIds, selectedFilter)
        fragment.viewModel.isProcessing.setValue(false)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
        if (fragment.viewModel.currentFilter != null) {
            FilterLoader.instance.addRecentFilter(fragment.viewModel.currentFilter!!)
        }
        fragment.removeFragmentByTag(null, "GpuFilterScreen")
    }
}
