/*
 * Keeps the state of a suspended FlowTransformCollector emit call. When resumed, it stores the
 * incoming result and calls emit again with itself, so that call carries on from its saved label.
 */
package app.directions;

import app.flow.transform.FlowTransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowTransformCollector flow;

   public FlowCollectContinuation(FlowTransformCollector flowTransformCollector, Continuation continuation) {
      super(continuation);
      this.flow = flowTransformCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label follows the coroutine runtime convention that marks this
      // frame as being resumed rather than called fresh.
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, (Continuation)this);
   }
}
