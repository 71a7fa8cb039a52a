/*
 * Resume frame for MediaCacheTask.compressVideo. The file, result and state fields carry that
 * suspend call's progress between suspensions.
 */
package app.upload2;

import app.data.dao.MediaCacheTask;

import java.io.File;

public final class ProcessingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final MediaCacheTask owner;
   public File file;
   public Object result;
   public int state;

   public ProcessingContinuation(MediaCacheTask owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, compressVideo treats this as a resume and reuses this frame instead
      // of wrapping it again.
      this.state |= Integer.MIN_VALUE;
      return this.owner.compressVideo(null, null, this);
   }
}
