package unnamed

/**
 * Posted on the EventBus when the collage's background thumbnails were rewritten, so the blur list
 * redraws them.
 */
class UpdateThumbnailEvent
