/*
 * Default for LocalTextInputService: yields null when nothing provides a value.
 */
package unnamed

internal val LocalTextInputServiceDefault = { null }
