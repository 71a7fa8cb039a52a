package app.navigation.actions;

import com.torribex.live.domain.models.Flips;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Suspend lambda that takes a Flips and a List and returns a new list headed by that Flips.
 */
public final class FlipsPrependLambda extends SuspendLambda implements Function3 {
	public Flips flips;
	public List list;
	// selects which of the merged lambdas this instance runs
	public final int variant;

	public FlipsPrependLambda(final int arity, final int variant, final Continuation completion) {
		super(arity, completion);
		this.variant = variant;
	}

	@Override
	public final Object invoke(final Object flipsValue, final Object listValue, final Object completionValue) {
		// Only 0 keeps variant 0; any other value builds a variant 1 instance.
		int variant = this.variant;
		Flips flips = (Flips) flipsValue;
		List list = (List) listValue;
		Continuation completion = (Continuation) completionValue;
		switch (variant) {
			case 0: {
				// A fresh instance per call keeps each invocation's flips and list apart from this
				// one's.
				FlipsPrependLambda lambda = new FlipsPrependLambda(3, 0, completion);
				lambda.flips = flips;
				lambda.list = (List) list;
				return lambda.invokeSuspend(Unit.INSTANCE);
			}
			default: {
				FlipsPrependLambda lambda = new FlipsPrependLambda(3, 1, completion);
				lambda.flips = flips;
				lambda.list = (List) list;
				return lambda.invokeSuspend(Unit.INSTANCE);
			}
		}
	}

	// Both variants prepend the flips item to a mutable copy of the list.
	@Override
	public final Object invokeSuspend(final Object result) {
		switch (this.variant) {
			case 0: {
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				Flips flips = this.flips;
				ArrayList items = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) this.list);
				// Example: [a, b] gives [flips, a, b], and an empty list gives [flips]. A null
				// flips is inserted as a null element.
				items.add(0, flips);
				return items;
			}
			default: {
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				Flips flips = this.flips;
				ArrayList items = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) this.list);
				items.add(0, flips);
				return items;
			}
		}
	}
}
