/*
 * Static helper that returns a new StringBuilder already holding the given string.
 */
package unnamed;

public final class StringBuilders {

    public static StringBuilder startBuilder(String string){
        // A null argument appends the four characters "null".
        return new StringBuilder().append(string);
    }
}
