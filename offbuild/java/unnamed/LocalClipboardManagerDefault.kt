/*
 * Default for LocalClipboardManager: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalClipboardManagerDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalClipboardManager")
}
