package unnamed

/** State without any nodes, either active or new. */
internal class EmptyStatus(
    private val active: Boolean
) : ActiveState {
    override val isActive: Boolean
        get() = active

    /**
     * Always null, because this state holds no nodes.
     */
    override val nodes: NodeList?
        get() = null

    override fun toString() = "Empty{${if (active) "Active" else "New"}}"
}
