/*
 * Singleton one-argument function that returns EntryPointResolver.resolve applied to its input.
 */
package unnamed

object ResultMapper: ArityFunction(1), (Any) -> Any {

    override fun invoke(it: Any): Any {
        return EntryPointResolver.resolve(it)
    }


}
