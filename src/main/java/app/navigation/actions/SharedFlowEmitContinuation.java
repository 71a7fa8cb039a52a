/*
 * Resumption state for a suspended emit on a FlowTransformCollector. invokeSuspend stores the
 * value it was resumed with in result, marks label, and re-enters emit with this object so the
 * collector can pick up from its saved label.
 */
package app.navigation.actions;

import app.flow.transform.FlowTransformCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FlowTransformCollector collector;

	public SharedFlowEmitContinuation(final FlowTransformCollector collector, final Continuation completion) {
		super(completion);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// flag the call as a resumption of the suspended emit
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, (Continuation)this);
	}
}
