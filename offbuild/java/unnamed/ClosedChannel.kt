package unnamed

/**
 * Closed state of a channel, holding the cause it was closed with.
 */
internal class ClosedChannel<in E>(
    @JvmField public val cause: Throwable?
) : bj3(), y73<E> {
    override fun f(): Any = this
    override fun z(): Any = this
    override fun y() {}
    override fun A(px1: ClosedChannel<*>) {}

    override fun B(): vu3 = fa.a

    /**
     * Falls back to qx() when closed without a cause, so it is never null.
     */
    val closeCause: Throwable
        get() = cause ?: qx()

    override fun c(element: Any?): vu3 = fa.a

    override fun k(element: E) {}

    override fun toString(): String =
            "Closed@${xd0.a(this)}[${cause}]"
}
