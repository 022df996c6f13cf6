package unnamed

/**
 * The effect lists' local source: the DAO of EffectDatabase, where the fetched lists are stored
 * and from which the effect screens' use cases read them.
 */
class ModelHandle(val source: MediaProcessingCallbacks)
