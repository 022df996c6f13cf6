package unnamed

import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * A null factory result falls back to a plain GPUFilter, so setFilter never gets null.
 */
fun ApplyMultipleFilterLambda(view : GPUImageView , adjustments : List<AdjustmentSettings>) =
    view.setFilter(
        FilterFactory.createFilter(view.context, FilterType.ADJUST_GROUP,
            adjustments as MutableList<AdjustmentSettings>)?: GPUFilter())
