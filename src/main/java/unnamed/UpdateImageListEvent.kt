package unnamed

/**
 * Posted on the EventBus when the collage's list of photos changed (a photo added or replaced).
 */
class UpdateImageListEvent
