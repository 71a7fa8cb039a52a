package app.feed3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of VideoCutJob.emit: label is the resume point and result is the value emit
 * resumed with.
 */
public final class FeedFlowContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final VideoCutJob owner;

	public FeedFlowContinuation(VideoCutJob job, Continuation continuation) {
		super(continuation);
		owner = job;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Stored first so that emit, re-entered below, can read it at the saved resume point.
		result = obj;
		// Sign bit marks the call as a resumption of the suspended emit.
		label |= 0x80000000;
		return owner.emit(null, this);
	}
}
