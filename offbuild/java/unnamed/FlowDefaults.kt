package unnamed

object FlowDefaults {
    @JvmField
    val DEFAULT_CONCURRENCY: Int

    init {
        // The property is read and its value is kept.
        DEFAULT_CONCURRENCY = SystemProps.readInt("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
