package unnamed

/**
 * Thrown by ImageBlendView for a blend mode it has no paint setting for.
 */
class UnknownBlendModeException : IllegalArgumentException("Unknown blend mode")
