package unnamed

object FlowDefaults {
    @JvmField
    val DEFAULT_CONCURRENCY: Int = 0

    init {
        // The property is read, but its value is not kept.
        SystemProps.readInt("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
