/*
 * Default for LocalAutofill: yields null, so unprovided reads see no autofill.
 */
package unnamed

internal val LocalAutofillDefault = { null }
