/*
 * Wraps a string and prints it between angle brackets.
 */
package unnamed

internal class BracketedString(val text: String) {
    override fun toString() = "<$text>"
}
