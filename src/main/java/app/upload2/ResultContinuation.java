/*
 * Resume frame for MediaStorage.clearTempPhotosAsync, holding only the resumed result and the
 * state label.
 */
package app.upload2;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final MediaStorage owner;
   public Object result;
   public int state;

   public ResultContinuation(MediaStorage owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit lets the call recognise its own frame.
      this.state |= Integer.MIN_VALUE;
      return this.owner.clearTempPhotosAsync(this);
   }
}
