/*
 * Resume frame for MediaStorage.saveVideoThumbnail. repository is the instance called again on
 * resume, while owner keeps a saved MediaStorage value.
 */
package app.upload2;

public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final MediaStorage repository;
   public MediaStorage owner;
   public Object result;
   public int state;

   public ResolveContinuation(MediaStorage repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the frame as resuming before re-entry.
      this.state |= Integer.MIN_VALUE;
      return this.repository.saveVideoThumbnail(null, this);
   }
}
