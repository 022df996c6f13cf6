/*
 * Zero-argument producer that returns a new ContextInitializer on every call.
 */
package unnamed

object ViewModelFactory2: ArityFunction(0), Producer<Any> {
	override fun produce() = ContextInitializer()
}
