/*
 * Encodes StorageMetrics in protobuf form for Firebase encoders, writing the current and maximum
 * cache sizes in bytes. Both descriptors are built once, when the object is initialized, and
 * reused on every encode call.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics

public object CacheSizeEncoder : ObjectEncoder<StorageMetrics> {
  /**
   * Tag numbers name the fields on the wire, so changing one breaks any reader that expects the
   * old number.
   */
  private val currentCacheSizeBytesDescriptor: FieldDescriptor =
      FieldDescriptor.builder("currentCacheSizeBytes")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  private val maxCacheSizeBytesDescriptor: FieldDescriptor =
      FieldDescriptor.builder("maxCacheSizeBytes")
          .withProperty(AtProtobuf.builder().tag(2).build())
          .build()

  public


  override fun encode(`object`: StorageMetrics, context: ObjectEncoderContext) {
    context.add(currentCacheSizeBytesDescriptor, `object`.currentCacheSizeBytes)
    context.add(maxCacheSizeBytesDescriptor, `object`.maxCacheSizeBytes)
  }
}
