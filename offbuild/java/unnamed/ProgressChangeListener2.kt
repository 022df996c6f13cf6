/*
 * Reflects slider movement in a GPU filter fragment in one of two modes chosen by useAltLayout.
 * One mode shows and stores a value relative to originalProgress for the selected tool, then
 * reruns depth processing and updates the change flag. The other mode shows a percentage of the
 * slider range, forwards the raw value to the filter helper, stores it as the scale and hides the
 * range bar.
 */
package unnamed

class ProgressChangeListener2(val fragment: GpuFilterFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
    }

    override fun onStopTrackingTouch() {
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val f = fragment
        if (f.useAltLayout) {
            (f.binding as ViewDataBindingBase).slider.setIndicatorText((value - f.originalProgress).toInt().toString())
            // The indicator shows value minus originalProgress (value 70 with original 50 shows
            // 20), and the stored value is 0 when the slider sits exactly on originalProgress.
            f.viewModel.adjustments[f.selectedToolIndex].filterVal =
                if (f.originalProgress == value.toInt()) 0 else value.toInt()
            f.runDepthProcessing()
            f.viewModel.updateHasChanges()
        } else {
            var progressInString = " "
            // If reading the slider range throws, the indicator keeps the single-space text.
            try {
                val f3 = (f.binding as ViewDataBindingBase).slider.maxProgress
                val f2 = (f.binding as ViewDataBindingBase).slider.minProgress
                // Percent of the slider range: min 0, max 2 and value 0.5 give 100 * 0.5 / 2 = 25.
                val x = 100 * (value - f2)
                progressInString = ((x) / (f3 - f2)).toInt().toString()
            } catch (e: Exception) {

            }
            (f.binding as ViewDataBindingBase).slider.setIndicatorText(progressInString)
            f.filterHelper?.onProgress(value)
            f.viewModel.scale = value
            (f.binding as ViewDataBindingBase).rangeBar.hide()
        }
    }
}
