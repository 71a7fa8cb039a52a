/*
 * Holds resumption state for CoroutineStateFactory.submit: each resume stores the incoming result
 * and re-enters submit with null arguments, a false flag and this same continuation.
 */
package app.coroutine.state;

import app.subscription.CoroutineStateFactory;

public final class StateContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CoroutineStateFactory savedFactory;
   public String savedText;
   public boolean savedFlag;
   public Object result;
   public int label;
   public final CoroutineStateFactory owner;

   public StateContinuationB(CoroutineStateFactory coroutineStateFactory, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = coroutineStateFactory;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Only the sign bit is set, so the lower bits of label stay intact for submit to read.
      this.label |= Integer.MIN_VALUE;
      return this.owner.submit(null, null, null, false, this);
   }
}
