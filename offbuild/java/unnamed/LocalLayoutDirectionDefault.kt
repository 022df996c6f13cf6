/*
 * Default for LocalLayoutDirection: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalLayoutDirectionDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalLayoutDirection")
}
