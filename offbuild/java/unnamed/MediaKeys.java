/*
 * Builds one shared KeyReader.Options from five short key names when the class loads.
 */
package unnamed;

/**
 * Collection of keys.
 */
public final class MediaKeys {
    public static final KeyReader.Options DEFAULT_KEYS = ((KeyReader.Options) null).of(
            "nm",
            "p",
            "s",
            "r",
            "hd");
}
