/*
 * Suspend lambda that pushes a received story list into the view model's storiesState through
 * update. invoke casts its first argument to List, makes a fresh instance via create that holds
 * that list, runs invokeSuspend directly and returns Unit whatever that call yields.
 */
package app.feed3;

import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoriesUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object stories;
	public final FeedStoriesViewModel model;

	public StoriesUpdateLambda(FeedStoriesViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		model = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each call works on its own new instance, so the list stored here is separate from this
		// instance's field.
		StoriesUpdateLambda lambda = new StoriesUpdateLambda(model, continuation);
		lambda.stories = obj;
		return lambda;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		StoriesUpdateLambda lambda = (StoriesUpdateLambda) create((List) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown here, so storiesState is left unchanged in that case.
		kotlin.ResultKt.throwOnFailure(obj);
		List stories = (List) this.stories;
		FeedStoriesViewModel viewModel = model;
		viewModel.storiesState.update(stories);
		return Unit.INSTANCE;
	}
}
