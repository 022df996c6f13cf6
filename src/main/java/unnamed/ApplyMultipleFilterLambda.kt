package unnamed

import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Shows the adjust screen's whole chain on view. A null factory result falls back to a plain
 * GPUImageFilter, so setFilter never gets null.
 */
fun ApplyMultipleFilterLambda(view : GPUImageView , adjustments : List<AdjustmentSettings>) =
    view.setFilter(
        FilterFactory.createFilter(view.context, FilterType.ADJUST_GROUP,
            adjustments as MutableList<AdjustmentSettings>)?: GPUImageFilter())
