/*
 * Writes exactly one value for a preset field through ProtobufDataEncoder and refuses any further
 * value. Callers set field and inline before encoding. Each encode method sets valueEncoded before
 * writing, so a second call on the same instance throws EncodingException, even when the first
 * write threw. Strings go to writeObject, and booleans go to writeInt as 1 or 0.
 */
package app.protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.FieldSpec;
import app.encoders.ValueWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/** Completes the encoding of a single value to a proto buffer. */
public final class SingleValueEncoderContext implements ValueWriter {

    public SingleValueEncoderContext(ProtobufDataEncoder objectEncoder) {
        this.objectEncoder = objectEncoder;
    }

    @NonNull
    @Override
    public final ValueWriter encodeString(@Nullable String value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;

        objectEncoder.writeObject(field, value, inline);
        return this;
    }

    @NonNull
    @Override
    public final ValueWriter encodeBoolean(boolean value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;

        objectEncoder.writeInt(field, value ? 1 : 0, inline);
        return this;
    }

    public final ProtobufDataEncoder objectEncoder;
    /**
     * Set by the first encode call and never cleared here, so one instance carries one value.
     */
    public boolean valueEncoded = false;
    /**
     * The field the value is written under; it is null until a caller assigns it.
     */
    public FieldSpec field;
    /** Whether the value belongs to a repeated field without being wrapped in a message. */
    public boolean inline = false;
}
