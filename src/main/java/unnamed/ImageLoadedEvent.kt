package unnamed

/**
 * Posted on the EventBus when a photo was added to the collage, so the blur list loads the
 * thumbnails again.
 */
class ImageLoadedEvent
