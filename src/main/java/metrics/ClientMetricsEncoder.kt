/*
 * Encodes ClientMetrics as a protobuf message: the window, the per-source metrics list, the global
 * metrics and the app namespace, under tags 1 to 4. The nested values go to the context as
 * objects. The context must therefore have encoders for TimeWindow, LogSourceMetrics and
 * GlobalMetrics, like the ones in this package.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

public object ClientMetricsEncoder : ObjectEncoder<ClientMetrics> {
  private val windowDescriptor: FieldDescriptor =
      FieldDescriptor.builder("window")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  private val logSourceMetricsDescriptor: FieldDescriptor =
      FieldDescriptor.builder("logSourceMetrics")
          .withProperty(AtProtobuf.builder().tag(2).build())
          .build()

  private val globalMetricsDescriptor: FieldDescriptor =
      FieldDescriptor.builder("globalMetrics")
          .withProperty(AtProtobuf.builder().tag(3).build())
          .build()

  private val appNamespaceDescriptor: FieldDescriptor =
      FieldDescriptor.builder("appNamespace")
          .withProperty(AtProtobuf.builder().tag(4).build())
          .build()

  public


  override fun encode(`object`: ClientMetrics, context: ObjectEncoderContext) {
    context.add(windowDescriptor, `object`.window)
    // The list is written as a repeated field under tag 2, with one entry for each element.
    context.add(logSourceMetricsDescriptor, `object`.logSourceMetricsList)
    context.add(globalMetricsDescriptor, `object`.globalMetrics)
    context.add(appNamespaceDescriptor, `object`.appNamespace)
  }
}
