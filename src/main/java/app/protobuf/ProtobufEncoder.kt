/*
 * Writes objects in the protobuf wire format: each field becomes a varint key of the tag shifted
 * left by three ORed with a wire type, then a varint, fixed-width or length-prefixed payload.
 * writeObject picks the encoding by runtime type, then tries registered object encoders, value
 * encoders, enums and finally fallbackEncoder. Nested messages are encoded twice by swapping the
 * output field, once into a counting stream to learn their length and once for real. Inline fields
 * skip defaults such as zero, empty strings and empty messages, while collection elements are
 * written even when empty.
 */
package app.protobuf

import app.encoders.DataEncoder
import app.encoders.FieldDescriptor
import app.encoders.ObjectEncoder
import app.encoders.ValueEncoder
import app.encoding.TypedEncoder
import com.google.firebase.encoders.EncodingException
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import kotlin.jvm.internal.k_2

class ProtobufEncoder(
    output: ByteArrayOutputStream,
    val objectEncoders: HashMap<Class<*>, ObjectEncoder<Any>>,
    val valueEncoders: HashMap<Class<*>, ValueEncoder<Any>>,
    val fallbackEncoder: TypedEncoder,
) : DataEncoder {

    // Reused context handed to value encoders.
    val fieldContext = ValueEncoderContext(this)

    /**
     * Swapped to a counting stream during writeNestedObject's measuring pass and restored
     * afterward; every write method goes through it.
     */
    var output: OutputStream = output

    override fun encodeInt(field: FieldDescriptor, i: Int): DataEncoder = apply {
        writeInt(field, i, true)
    }

    /**
     * Zero is omitted even though this call has no inline flag; otherwise it writes wire type 0
     * with a 64-bit varint.
     */
    override fun encodeLong(field: FieldDescriptor, value: Long): DataEncoder {
        if (value != 0L) {
            writeVarInt32(getTag(field) shl 3)
            writeVarInt64(value)
        }
        return this
    }

    override fun encodeDouble(field: FieldDescriptor, value: Double): DataEncoder = apply {
        writeDouble(field, value, true)
    }

    fun writeDouble(field: FieldDescriptor, value: Double, inline: Boolean) {
        if (inline && value == 0.0) return

        writeVarInt32(getTag(field) shl 3 or 1)
        val allocate = ByteBuffer.allocate(8)
        allocate.order(ByteOrder.LITTLE_ENDIAN)
        output.write(allocate.putDouble(value).array())
    }

    override fun encodeBoolean(field: FieldDescriptor, value: Boolean): DataEncoder = apply {
        writeInt(field, if (value) 1 else 0, true)
    }

    fun writeInt(field: FieldDescriptor, value: Int, inline: Boolean) {
        if (inline && value == 0) return

        writeVarInt32(getTag(field) shl 3)
        writeVarInt32(value)
    }

    override fun encodeObject(field: FieldDescriptor, any: Any?): DataEncoder = apply {
        writeObject(field, any, true)
    }

    /**
     * Inline is true for a field set directly and false for a collection element, where zeros and
     * empty values are still written so no element is lost.
     */
    fun writeObject(field: FieldDescriptor, any: Any?, inline: Boolean) {
        if (any == null) return

        if (any is CharSequence) {

            if (!inline || any.isNotEmpty()) {
                writeVarInt32(getTag(field) shl 3 or 2)

                // The length prefix counts UTF-8 bytes, not characters: "é" is one char but two
                // bytes.
                val value = any.toString().toByteArray(UTF_8)
                writeVarInt32(value.size)
                output.write(value)
            }
            return
        }

        if (any is Collection<*>) {

            // Each element gets its own key with the same tag, so a list is written unpacked.
            for (o in any) {
                writeObject(field, o, false)
            }

            return
        }

        if (any is Map<*, *>) {

            for (entry in any.entries) {
                // Each entry is written as its own length-prefixed nested message under this
                // field's tag.
                writeNestedObject(MAP_ENTRY_ENCODER, field, entry, false)
            }

            return
        }

        if (any is Double) {

            writeDouble(field, any, inline)

        } else if (any is Float) {

            if (!inline || any != 0f) {

                writeVarInt32(getTag(field) shl 3 or 5)

                val allocate = ByteBuffer.allocate(4)
                allocate.order(ByteOrder.LITTLE_ENDIAN)
                output.write(allocate.putFloat(any).array())
            }

        } else if (any is Number) {

            // Remaining Number types, such as Int, Long, Short and Byte, go through toLong and are
            // written as a varint.
            val value = any.toLong()

            if (!inline || value != 0L) {

                writeVarInt32(getTag(field) shl 3)
                writeVarInt64(value)
            }

        } else if (any is Boolean) {

            val value = if (any) 1 else 0
            writeInt(field, value, inline)

        } else if (any is ByteArray) {
            if (inline && any.isEmpty()) return

            writeVarInt32(getTag(field) shl 3 or 2)

            writeVarInt32(any.size)
            output.write(any)

        } else {

            // Lookups use the exact runtime class, so a subclass of a registered type is not
            // matched here.
            objectEncoders[any::class.java]?.let { objectEncoder ->

                writeNestedObject(objectEncoder, field, any, inline)
                return
            }

            valueEncoders[any::class.java]?.let { valueEncoder ->

                val context = fieldContext
                // Reset before each use, since one context instance is shared by every value
                // encoder call.
                context.encoded = false
                context.field = field
                context.inline = inline
                valueEncoder.encode(any, context)
                return

            }

            if (any is ProtoEnum) {

                // ProtoEnum writes its declared number and a plain enum its ordinal, both with
                // inline passed as true, so a value of 0 is skipped whatever the inline argument
                // was.
                val value: Int = any.number
                writeInt(field, value, true)

            } else if (any is Enum<*>) {

                val value = any.ordinal
                writeInt(field, value, true)

            } else {

                writeNestedObject(fallbackEncoder, field, any, inline)
            }
        }
    }

    /**
     * objectEncoder must write the same bytes on both passes, or the length prefix will not match
     * the body that follows.
     */
    fun writeNestedObject(
        objectEncoder: ObjectEncoder<Any>,
        field: FieldDescriptor,
        value: Any,
        inline: Boolean,
    ) {
        // First pass only measures the encoded length.
        val length = CountingOutputStream().use { countingOutputStream ->
            countingOutputStream.count = 0L

            val previousOutput: OutputStream = output
            output = countingOutputStream
            try {
                objectEncoder.encode(value, this)
            } finally {
                // Restored in finally so an encoder that throws does not leave later writes going
                // to the counter.
                output = previousOutput
            }
            countingOutputStream.count
        }
        // An inline message that encodes to nothing is left out entirely, key included.
        if (inline && length == 0L) return

        writeVarInt32(getTag(field) shl 3 or 2)
        writeVarInt64(length)
        objectEncoder.encode(value, this)
    }

    // Base-128 varint, lowest seven bits first.
    fun writeVarInt32(value: Int) {
        var v: Int = value
        // Loops while bits above the low seven remain; 300 gives 0xAC then 0x02. ushr shifts in
        // zeros, so a negative value ends after five bytes.
        while (v and -0x80 != 0) {
            output.write(v and 0x7F or 0x80)
            v = v ushr 7
        }
        output.write(v and 0x7F)
    }

    fun writeVarInt64(value: Long) {
        var v: Long = value
        // Same scheme for 64 bits; a negative value takes ten bytes.
        while (v and 0x7FL.inv() != 0L) {
            output.write((v and 0x7F or 0x80).toInt())
            v = v ushr 7
        }
        output.write((v and 0x7F).toInt())
    }

    companion object {
        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")

        @JvmField
        val KEY_DESCRIPTOR = FieldDescriptor("key", k_2.p(k_2.o(Protobuf::class.java, ProtobufTag(1))))

        @JvmField
        val VALUE_DESCRIPTOR = FieldDescriptor("value", k_2.p(k_2.o(Protobuf::class.java, ProtobufTag(2))))

        @JvmField
        val MAP_ENTRY_ENCODER = TypedEncoder(1)

        @JvmStatic
        fun getTag(field: FieldDescriptor): Int {
            val protobuf = field.properties[Protobuf::class.java] as Protobuf?
                ?: throw EncodingException("Field has no @Protobuf config")
            return (protobuf as ProtobufTag).tag
        }
    }
}
