/*
 * Default for LocalViewConfiguration: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalViewConfigurationDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalViewConfiguration")
}
