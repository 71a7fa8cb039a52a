/*
 * Continuation for a suspended TransformingCollector.emit call; resuming it stores the value and
 * calls emit again.
 */
package app.dialogs;

import app.chat.TransformingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitCollector extends ContinuationImpl {

	public final TransformingCollector collector;

	public Object result;

	public int state;

	public SecondEmitCollector(final TransformingCollector transformingCollector, final Continuation continuation) {
		super(continuation);
		this.collector = transformingCollector;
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
