/*
 * Encodes TimeWindow in protobuf form, with startMs under tag 1 and endMs under tag 2. It keeps no
 * state beyond the descriptors built once at initialization, so the single object serves every
 * call.
 */
package metrics

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow

public object TimeWindowEncoder : ObjectEncoder<TimeWindow> {
  private val startMsDescriptor: FieldDescriptor =
      FieldDescriptor.builder("startMs")
          .withProperty(AtProtobuf.builder().tag(1).build())
          .build()

  private val endMsDescriptor: FieldDescriptor =
      FieldDescriptor.builder("endMs")
          .withProperty(AtProtobuf.builder().tag(2).build())
          .build()

  public


  override fun encode(`object`: TimeWindow, context: ObjectEncoderContext) {
    context.add(startMsDescriptor, `object`.startMs)
    context.add(endMsDescriptor, `object`.endMs)
  }
}
