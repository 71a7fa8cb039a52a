/*
 * Suspend lambda that maps one Publication to a feed item through FeedViewModel.toFeedItem,
 * returning its result directly with no suspension point. Each invoke call makes a new instance
 * via create, keeps the incoming publication there, and immediately runs invokeSuspend, which
 * reads only that publication and the captured view model.
 */
package app.feed3;

import com.torribex.live.domain.models.Publication;
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PublicationSelectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object publication;
	public final FeedViewModel model;

	public PublicationSelectLambda(FeedViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		model = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		PublicationSelectLambda lambda = new PublicationSelectLambda(model, continuation);
		lambda.publication = obj;
		return lambda;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Casting the first argument to Publication happens before create, so a value of another
		// type fails with ClassCastException.
		return ((PublicationSelectLambda) create((Publication) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		Publication publication = (Publication) this.publication;
		FeedViewModel viewModel = model;
		return FeedViewModel.toFeedItem(viewModel, publication);
	}
}
