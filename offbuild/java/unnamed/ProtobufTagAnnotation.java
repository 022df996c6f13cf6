/*
 * Runtime implementation of the ProtobufTag annotation that carries only a tag number; its
 * encoding is always reported as DEFAULT.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ProtobufTagAnnotation implements ProtobufTag {

    public final int tag;

    public ProtobufTagAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtobufTag.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ProtobufTagAnnotation can be equal, and only when the tags match, because
        // the encoding comparison is DEFAULT against DEFAULT.
        if (this == other) {
            return true;
        } else if (!(other instanceof ProtobufTagAnnotation)) {
            return false;
        } else {
            // other is a ProtobufTagAnnotation here, so this cast always succeeds.
            ProtobufTagAnnotation protobufTagAnnotation = (ProtobufTagAnnotation) (ProtobufTag) other;
            return this.tag == protobufTagAnnotation.tag && ProtobufTag.IntEncoding.DEFAULT.equals(ProtobufTag.IntEncoding.DEFAULT);
        }
    }

    @Override
    public final int hashCode() {
        // Only tag varies in the hash. For example, two instances with tag 5 are equal and also
        // hash alike, which keeps hashCode consistent with equals.
        return (0xde0d66 ^ tag) + (ProtobufTag.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + ProtobufTag.IntEncoding.DEFAULT + ")";
    }
}
