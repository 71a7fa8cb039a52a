/*
 * Suspend lambda of two arguments that turns a Publication into a feed item by calling
 * FeedViewModel.toFeedItem, finishing without suspending. invoke builds a fresh instance through
 * create, which stores the first argument, then runs invokeSuspend on it at once; the stored
 * publication and the captured view model are the only state it reads.
 */
package app.feed3;

import com.torribex.live.domain.models.Publication;
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PublicationSelectAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object publication;
	public final FeedViewModel model;

	public PublicationSelectAction(FeedViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		model = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		PublicationSelectAction action = new PublicationSelectAction(model, continuation);
		action.publication = obj;
		return action;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// The first argument is cast to Publication here, so any other type fails with
		// ClassCastException before create runs.
		return ((PublicationSelectAction) create((Publication) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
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
