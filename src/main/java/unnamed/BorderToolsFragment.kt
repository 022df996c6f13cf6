/*
 * Shows the border and curve sliders, seeding each with a scaled default and a change callback.
 * While the fragment is started, it registers the parent fragment and the host context as value
 * listeners. They are added in onStart and removed in onStop, so they only receive values while
 * the fragment is started.
 */
package unnamed

import androidx.fragment.app.viewModels

class BorderToolsFragment :
    ListenerBindingFragment<BorderToolsBinding, FloatValueListener>(BindingInflater) {
    private val viewModel: DefaultViewModel by viewModels()
    var listener: FloatValueListener? = null

    private val borderDefault = 15f
    private val curveDefault = 10f

    override fun onStart() {
        super.onStart()
        // Either the parent fragment or the host, both, or neither may receive values; none of
        // them is required.
        val parentFragment = parentFragment
        if (parentFragment is FloatValueListener) {
            addListener(parentFragment)
        }
        if (context is FloatValueListener) {
            addListener(context as FloatValueListener)
        }
    }

    override fun onStop() {
        super.onStop()
        val parentFragment = parentFragment
        if (parentFragment is FloatValueListener) {
            removeListener(parentFragment)
        }
        if (context is FloatValueListener) {
            removeListener(context as FloatValueListener)
        }
    }

    override fun initViews() {
        with(binding!!) {
            // 15 × 1.3333334 gives about 20.000001, which truncates to 20 and becomes both the
            // slider position and its label.
            val borderProgress = (borderDefault * 1.3333334f).toInt()
            borderSlider.setProgress(borderProgress.toFloat())
            tvBorder.text = borderProgress.toString()

            borderSlider.setOnRangeChangedListener(
                CollageBorderCallback(
                    this@BorderToolsFragment
                )
            )

            // 10 × 1.3333334 gives about 13.33, which truncates to 13 for the curve slider and its
            // text.
            val curveProgress = (curveDefault * 1.3333334f).toInt()
            curveSlider.setProgress(curveProgress.toFloat())
            tvCurve.text = curveProgress.toString()
            curveSlider.setOnRangeChangedListener(
                CollageBorderListener(
                    this@BorderToolsFragment
                )
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
