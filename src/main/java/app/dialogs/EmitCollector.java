/*
 * Continuation used while FlowTransformCollector.emit is suspended; resuming it stores the value
 * and calls emit again.
 */
package app.dialogs;

import app.flow.transform.FlowTransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitCollector extends ContinuationImpl {

	public final FlowTransformCollector collector;

	public Object result;

	public int state;

	public EmitCollector(final FlowTransformCollector flowTransformCollector, final Continuation continuation) {
		super(continuation);
		collector = flowTransformCollector;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		// Sets the top bit of state and passes null as the value, together with this continuation,
		// to emit.
		return collector.emit(null, this);
	}
}
