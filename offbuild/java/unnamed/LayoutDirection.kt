/*
 * Enumerates the two layout directions, Ltr and Rtl.
 */
package unnamed

enum class LayoutDirection { Ltr, Rtl }
