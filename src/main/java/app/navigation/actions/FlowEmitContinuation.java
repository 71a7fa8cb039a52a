/*
 * Holds the state of a suspended emit call on a TransformingCollector. When resumed, it records
 * the delivered result and calls emit again with itself, so the collector can continue from its
 * saved label.
 */
package app.navigation.actions;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final TransformingCollector collector;

	public FlowEmitContinuation(final TransformingCollector collector, final Continuation completion) {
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
