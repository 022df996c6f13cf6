/*
 * Default for LocalHapticFeedback: reading it unprovided throws IllegalStateException.
 */
package unnamed

internal val LocalHapticFeedbackDefault: () -> Nothing = {
    CompositionLocals.noLocalProvidedFor("LocalHapticFeedback")
}
