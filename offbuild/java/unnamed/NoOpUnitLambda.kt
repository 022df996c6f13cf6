package unnamed

class NoOpUnitLambda : i52<Any?>(1), re1<Any?, Any?> {
    override fun j(p1: Any?): Any? {
        // The cast only enforces the argument type; a non-c74 argument throws ClassCastException.
        val unit: c74 = p1 as c74
        return c74.a
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpUnitLambda()
    }
}
