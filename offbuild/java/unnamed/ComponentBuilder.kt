/*
 * Collects collaborators through setters that return the builder for chaining, and e() then
 * assembles a dh6 from them, the context and freshly created parts.
 */
package unnamed

class ComponentBuilder(val appContext: kh6) : oq6 {
    var codec: kr7? = null
    var transport: hs7? = null
    var network: eu6? = null
    var dbProvider: qq6? = null

    override fun a(c: kr7): oq6 {
        codec = c
        return this
    }

    override fun b(b: hs7): oq6 {
        transport = b
        return this
    }

    /**
     * network and dbProvider must be set before this call, since each is unwrapped with !!;
     * transport and codec may remain null.
     */
    override fun e(): dh6 {
        f15.o(eu6::class.java, network)
        f15.o(qq6::class.java, dbProvider)

        return dh6(
            appContext,
            oh8(),
            mq5(),
            ut(),
            vh3(0),
            network!!,
            dbProvider!!,
            transport,
            codec
        )
    }


}
