/*
 * Holds one field tag as an object of the ProtobufAnnotation interface, built with the constructor
 * rather than read from a declaration. annotationType reports ProtobufAnnotation. Equality,
 * hashing and the text form combine the tag with the default integer encoding.
 */
package app.protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufTagImpl implements ProtobufAnnotation {

    public final int tag;

    public ProtobufTagImpl(
            int tag
    ) {
        this.tag = tag;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtobufAnnotation.class;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtobufTagImpl)) {
            return false;
        }
        ProtobufTagImpl that = (ProtobufTagImpl) (ProtobufAnnotation) other;
        return tag == that.tag
                && IntegerEncoding.DEFAULT.equals(IntegerEncoding.DEFAULT);
    }

    @Override
    public final int hashCode() {
        // Mixes the tag and the encoding's hash with fixed constants, so equal tags give equal
        // hashes.
        return (0xde0d66 ^ tag)
                + (IntegerEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf("
                + "tag=" + tag
                + "intEncoding=" + IntegerEncoding.DEFAULT
                + ")";
    }
}
