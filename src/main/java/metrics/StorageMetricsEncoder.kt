/*
 * Encodes GlobalMetrics in protobuf form as one nested field, the storage metrics under tag 1.
 * Despite the names, this object handles GlobalMetrics, and CacheSizeEncoder handles the nested
 * StorageMetrics.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics

public object StorageMetricsEncoder : ObjectEncoder<GlobalMetrics> {
  private val storageMetricsDescriptor: FieldDescriptor =
      FieldDescriptor.builder("storageMetrics")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  public


  override fun encode(`object`: GlobalMetrics, context: ObjectEncoderContext) {
    context.add(storageMetricsDescriptor, `object`.storageMetrics)
  }
}
