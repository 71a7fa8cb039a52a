/*
 * Forwards each list it is invoked with to the CompositeSource held behind the
 * ResponseCommentsFragment's answerViewModelLazy. As a two-argument SuspendLambda, invoke calls
 * create to get a new instance carrying the same fragment and the list, then calls invokeSuspend
 * on that instance with Unit and returns Unit without ever suspending.
 */
package app.comments6;

import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment;

import java.util.List;

import app.data.sources.CompositeSource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResponseCommentsCollector extends SuspendLambda
		implements Function2<Object, Object, Object> {

	public final ResponseCommentsFragment fragment;
	/**
	 * Holds the list given to create; invokeSuspend reads it once and casts it to List.
	 */
	public Object items;

	public ResponseCommentsCollector(ResponseCommentsFragment responseFragment,
	                                 Continuation continuation) {
		super(2, continuation);
		this.fragment = responseFragment;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		ResponseCommentsCollector invokeSuspendContinuation = new ResponseCommentsCollector(this.fragment, continuation);
		invokeSuspendContinuation.items = obj;
		return invokeSuspendContinuation;
	}

	@Override
	public final Object invoke(Object list, Object continuation) {
		ResponseCommentsCollector invokeSuspendContinuation =
				(ResponseCommentsCollector) create(
						(List) list,
						(Continuation) continuation
				);

		Unit unit = Unit.INSTANCE;
		invokeSuspendContinuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows only if the resume value is a failure result, which the Unit passed by invoke
		// is not.
		ResultKt.throwOnFailure(obj);

		List list = (List) this.items;
		((CompositeSource) this.fragment.answerViewModelLazy.getValue()).submitItems(list);

		return Unit.INSTANCE;
	}
}
