/*
 * Default for LocalUriHandler: reading it without a provider throws IllegalStateException.
 */
package unnamed

internal val LocalUriHandlerDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalUriHandler")
}
