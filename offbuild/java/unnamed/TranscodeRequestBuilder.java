/*
 * Declares a typed subclass of d54 that adds no members of its own.
 */
package unnamed;

public final class TranscodeRequestBuilder<TranscodeType>
    extends d54<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {

}
