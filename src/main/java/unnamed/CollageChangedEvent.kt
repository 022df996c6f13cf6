package unnamed

/**
 * Posted on the EventBus when a collage cell got a new photo, so thumbnail lists refresh.
 */
class CollageChangedEvent
