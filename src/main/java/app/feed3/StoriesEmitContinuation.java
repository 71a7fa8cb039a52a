package app.feed3;

import app.comments4.FeedMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of FeedMappingCollector.emit: label is the resume point and result is the value
 * emit resumed with.
 */
public final class StoriesEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FeedMappingCollector owner;

	public StoriesEmitContinuation(FeedMappingCollector collector, Continuation continuation) {
		super(continuation);
		owner = collector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sign bit marks the call as a resumption of the suspended emit.
		label |= 0x80000000;
		// Passes this same object back so emit continues from the saved label rather than starting
		// a new call.
		return owner.emit(null, this);
	}
}
