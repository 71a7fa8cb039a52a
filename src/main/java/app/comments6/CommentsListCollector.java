/*
 * Suspend lambda of arity two that takes a list and forwards it to the CompositeSource obtained
 * from the fragment's answerViewModelLazy. invoke builds a fresh instance through create, which
 * copies the fragment reference and stores the list in items, then runs invokeSuspend on it right
 * away; the body never suspends and returns Unit.
 */
package app.comments6;

import com.torribex.live.presentation.fragments.comments.CommentsFragment;

import java.util.List;

import app.data.sources.CompositeSource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CommentsListCollector extends SuspendLambda
		implements Function2<Object, Object, Object> {

	public final CommentsFragment fragment;
	/**
	 * Set only by create, so each call to invoke works on its own instance and lists passed in
	 * separate calls do not share this field.
	 */
	public Object items;

	public CommentsListCollector(CommentsFragment commentsFragment,
	                             Continuation continuation) {
		super(2, continuation);
		this.fragment = commentsFragment;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		CommentsListCollector invokeSuspendContinuation = new CommentsListCollector(this.fragment, continuation);
		invokeSuspendContinuation.items = obj;
		return invokeSuspendContinuation;
	}

	@Override
	public final Object invoke(Object list, Object continuation) {
		CommentsListCollector invokeSuspendContinuation =
				(CommentsListCollector) create(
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
		// Passing Unit, as invoke does, never throws here; a failure result would be rethrown
		// before the list is read.
		ResultKt.throwOnFailure(obj);

		List list = (List) this.items;
		((CompositeSource) this.fragment.answerViewModelLazy.getValue()).submitItems(list);

		return Unit.INSTANCE;
	}
}
