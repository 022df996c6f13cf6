/*
 * Default for LocalAccessibilityManager: yields null when nothing provides a value.
 */
package unnamed

internal val LocalAccessibilityManagerDefault = { null }
