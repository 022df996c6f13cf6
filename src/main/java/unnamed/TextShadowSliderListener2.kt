/*
 * Listens to the text shadow slider: it logs an analytics event when a drag starts, and on each
 * change forwards, stores and maps the value for display.
 */
package unnamed

class TextShadowSliderListener2(private val editor: TextFragment) :
    OnSliderChangeListener {

    override fun onStopTrackingTouch() {}

    override fun onStartTrackingTouch() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_SHADOW_DEGREE)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        editor.parentListener?.onStrokeChanged(value)
        editor.textConfig.shadowDegree = value
        editor.getViewModel().spacingText.postValue(StickerEditorViewModel.mapRange(value, 0f, 12f).toInt().toString())
    }
}
