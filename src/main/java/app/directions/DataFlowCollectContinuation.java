/*
 * Keeps the state of a suspended TransformingCollector emit call. When resumed, it stores the
 * incoming result and calls emit again with itself, so that call picks up from where it stopped.
 */
package app.directions;

import app.chat.TransformingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataFlowCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TransformingCollector collector;

   public DataFlowCollectContinuation(TransformingCollector transformingCollector, Continuation continuation) {
      super(continuation);
      this.collector = transformingCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label follows the coroutine runtime convention that marks this
      // frame as resumed, so emit reuses it instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
