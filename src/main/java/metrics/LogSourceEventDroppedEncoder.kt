/*
 * Encodes LogSourceMetrics in protobuf form: the logSource value under tag 1 and the list of
 * LogEventDropped entries under tag 2. The context encodes each entry with its encoder for
 * LogEventDropped, such as LogEventDroppedEncoder.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics

public object LogSourceEventDroppedEncoder : ObjectEncoder<LogSourceMetrics> {
  private val logSourceDescriptor: FieldDescriptor =
      FieldDescriptor.builder("logSource")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  private val logEventDroppedDescriptor: FieldDescriptor =
      FieldDescriptor.builder("logEventDropped")
          .withProperty(AtProtobuf.builder().tag(2).build())
          .build()

  public


  override fun encode(`object`: LogSourceMetrics, context: ObjectEncoderContext) {
    context.add(logSourceDescriptor, `object`.logSource)
    context.add(logEventDroppedDescriptor, `object`.logEventDroppedList)
  }
}
