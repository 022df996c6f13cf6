package unnamed

 object NullProviderHolder {
    /**
     * Shared StaticLocal whose default comes from NullProducer, so it yields null.
     */
    @JvmField
    val nullProvider: StaticLocal<Any?> = StaticLocal<Any?>(NullProducer)
}

/** Default factory that always yields null. */
object NullProducer : LambdaBase(0), Producer {
    override fun produce(): Any? = null
}
