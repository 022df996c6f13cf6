/*
 * Wraps a SourceImpl and exposes it only through the Source type.
 */
package unnamed

internal class SourceHolder(source: SourceImpl) {
    val source: Source = source
}
