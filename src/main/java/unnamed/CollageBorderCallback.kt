package unnamed

class CollageBorderCallback(val fragment: BorderToolsFragment) : SliderListener {
    override fun onStartSliding() {
        logEvent(AnalyticsEvent.COLLAGE_BORDER_INNER)
    }

    override fun onStopSliding() {

    }

    override fun onValueChanged(f: Float, isChanging: Boolean) {
        // Shows 4/3 of the slider value, truncated: 30f shows 40, 10f shows 13. The listener still
        // gets the raw value.
        val rawValue = (4f * f / 3f).toInt()
        (fragment.binding!! as BorderToolsBinding).valueText.setText("$rawValue")
        fragment.listener?.onValueChanging(f)
    }
}
