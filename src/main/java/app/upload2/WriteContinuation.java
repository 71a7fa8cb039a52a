/*
 * Resume frame for ImageCompressor's g. The output and offset fields keep an OutputStream and an
 * int of g across a suspension.
 */
package app.upload2;

import imaging.ImageCompressor;

import java.io.OutputStream;

public final class WriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final ImageCompressor owner;
   public OutputStream output;
   public Object result;
   public int offset;
   public int state;

   public WriteContinuation(ImageCompressor owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // Re-enters g with null and zero arguments after flagging the frame as resuming.
      return this.owner.g(null, null, 0, 0, 0, this);
   }
}
