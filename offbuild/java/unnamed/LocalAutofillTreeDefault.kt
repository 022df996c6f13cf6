/*
 * Default for LocalAutofillTree: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalAutofillTreeDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalAutofillTree")
}
