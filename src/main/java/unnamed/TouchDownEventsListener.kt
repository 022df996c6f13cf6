package unnamed

/**
 * What the magic brush's paint view tells its screen about touches: onTouchDown(false) when a
 * stroke starts and onTouchDown(true) when the finger lifts (the screen turns its controls off
 * while a stroke is drawn), onActionPointerDown when a second finger turns the gesture into a
 * zoom, and onScaleChanged with the zoom the screen's zoom listener has applied.
 */
interface TouchDownEventsListener {

    fun onTouchDown(enabled: Boolean)

    fun onActionPointerDown()

    fun onScaleChanged(scale: Float)
}
