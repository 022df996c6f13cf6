package unnamed

/**
 * The line spacing slider of the text screen: the editor hears the new spacing, textConfig keeps
 * it, and the label shows it in percent of the slider's 0.1 to 8 range.
 */
internal class SliderValueListener(private val host: TextFragment) : OnSliderChangeListener {

    override fun onStartTrackingTouch() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_LINE_SPACING)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        host.parentListener?.onRotationChanged(value)
        host.textConfig.lineWidth = value
        host.getViewModel().heightText.value =
            StickerEditorViewModel.mapRange(value, 0.1f, 8.0f).toInt().toString()
    }
}
