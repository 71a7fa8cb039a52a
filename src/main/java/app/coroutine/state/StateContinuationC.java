/*
 * Holds resumption state for CoroutineStateFactory.load: each resume stores the incoming result
 * and calls load again on the owner with a null argument and this same continuation.
 */
package app.coroutine.state;

import app.subscription.CoroutineStateFactory;

public final class StateContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CoroutineStateFactory savedFactory;
   public String savedText;
   public Object result;
   public int label;
   public final CoroutineStateFactory owner;

   public StateContinuationC(CoroutineStateFactory coroutineStateFactory, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = coroutineStateFactory;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Only the sign bit is set, so the lower bits of label stay intact for load to read.
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
