package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import transport.CacheSize

public object CacheSizeEncoder : ObjectEncoder<CacheSize> {
  /**
   * Both sizes are in bytes, going by their names. Tags 1 and 2 fix the wire order that readers
   * depend on.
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


  override fun encode(`object`: CacheSize, context: ObjectEncoderContext) {
    context.add(currentCacheSizeBytesDescriptor, `object`.currentCacheSizeBytes)
    context.add(maxCacheSizeBytesDescriptor, `object`.maxCacheSizeBytes)
  }
}
