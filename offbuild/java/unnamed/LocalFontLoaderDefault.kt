/*
 * Default for LocalFontLoader: reading it without a provider throws IllegalStateException.
 */
package unnamed

internal val LocalFontLoaderDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalFontLoader")
}
