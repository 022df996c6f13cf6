package unnamed

/**
 * Holds no state. Its only member throws on every call.
 */
internal class NotImplementedStub: ContextElement {
    // Always throws a NullPointerException.
    fun fail() {
        throw NullPointerException()
    }
}
