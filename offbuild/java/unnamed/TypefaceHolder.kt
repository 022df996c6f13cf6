/*
 * Declares a single object of FontFamilyBase that adds no members.
 */
package unnamed

object TypefaceHolder : FontFamilyBase()
