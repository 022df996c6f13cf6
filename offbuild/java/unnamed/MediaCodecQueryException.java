/*
 * Checked exception that wraps a failure raised while querying media codecs.
 */
package unnamed;

public final class MediaCodecQueryException extends Exception {

    public MediaCodecQueryException(Exception exception) {
        super("Failed to query underlying media codecs", exception);
    }


}
