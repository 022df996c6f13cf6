/*
 * Encoder that never encodes: every call throws EncodingException with the value's canonical class
 * name.
 */
package unnamed;

public final class FallbackEncoder implements Encoder {
    @Override
    public final void a(final Object value, final Object context) {
        EncoderContext encoderContext = (EncoderContext) context;
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
