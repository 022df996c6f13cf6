/*
 * Default for LocalTextToolbar: reading it without a provider throws IllegalStateException.
 */
package unnamed

internal val LocalTextToolbarDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalTextToolbar")
}
