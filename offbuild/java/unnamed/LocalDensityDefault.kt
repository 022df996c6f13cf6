/*
 * Default for LocalDensity: reading it without a provider throws IllegalStateException.
 */
package unnamed

internal val LocalDensityDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalDensity")
}
