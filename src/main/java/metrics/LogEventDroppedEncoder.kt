/*
 * Encodes LogEventDropped in protobuf form, writing the dropped event count under tag 1 and the
 * reason under tag 3.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

public object LogEventDroppedEncoder : ObjectEncoder<LogEventDropped> {
  private val eventsDroppedCountDescriptor: FieldDescriptor =
      FieldDescriptor.builder("eventsDroppedCount")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  /**
   * Tag 2 is skipped here. Readers find the reason by tag 3, so the number must not be renumbered
   * to close the gap.
   */
  private val reasonDescriptor: FieldDescriptor =
      FieldDescriptor.builder("reason")
          .withProperty(AtProtobuf.builder().tag(3).build())
          .build()

  public


  override fun encode(`object`: LogEventDropped, context: ObjectEncoderContext) {
    context.add(eventsDroppedCountDescriptor, `object`.eventsDroppedCount)
    context.add(reasonDescriptor, `object`.reason)
  }
}
