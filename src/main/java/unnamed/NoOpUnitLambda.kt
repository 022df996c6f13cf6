package unnamed

class NoOpUnitLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The cast only enforces the argument type; a non-Unit argument throws ClassCastException.
        val unit: Unit = p1 as Unit
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpUnitLambda()
    }
}
