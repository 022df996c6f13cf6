/*
 * Default for LocalFocusManager: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalFocusManagerDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalFocusManager")
}
