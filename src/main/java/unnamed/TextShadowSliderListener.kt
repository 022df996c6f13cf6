/*
 * Drives the text shadow from a slider. Starting a drag logs TEXT_SHADOW. Each value change
 * notifies the parent listener, stores the raw value as the shadow radius and shows a mapped
 * integer label.
 */
package unnamed

import unnamed.AnalyticsEventLogger.addEvent

internal class TextShadowSliderListener(private val fragment: TextFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
        addEvent(AnalyticsEvent.TEXT_SHADOW)
    }

    override fun onStopTrackingTouch() {
        // No action needed on stop
    }

    override fun onValueChanged(newValue: Float, fromUser: Boolean) {
        fragment.parentListener?.onSizeChanged2(newValue)

        fragment.textConfig.shadowRadius = newValue
        fragment.screenViewModel.shadowText.value = SliderMath.mapRange(newValue, 0.0f, 7.0f).toInt().toString()
    }
}
