/*
 * Singleton function that takes Unit and hands it back unchanged.
 */
package unnamed

object IgnoreResultFunction3 : (Unit) -> Unit {
    override operator fun invoke(value: Unit) = value
}
