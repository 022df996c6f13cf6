/*
 * Default for LocalWindowInfo: reading it without a provider throws IllegalStateException.
 */
package unnamed

internal val LocalWindowInfoDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalWindowInfo")
}
