/*
 * Joins a string, a part, a second string and a second part, in that order, through one
 * StringBuilder.
 */
package unnamed;

public final class TextConcatenator {
    public static String concat(String str, TextPart firstPart, String str2, TextPart secondPart) {
        return new StringBuilder(str).append(firstPart).append(str2).append(secondPart).toString();
    }
}
