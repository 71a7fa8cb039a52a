/*
 * Suspend lambda that asks the view model's media repository to load one page of stories. It
 * captures the view model, the full story list and a start and end index at construction; create
 * copies these into a new instance and ignores its scope argument. invoke runs invokeSuspend once
 * and returns Unit whatever that call yields, and the work itself never suspends.
 */
package app.feed3;

import app.feed.stories.StoryFilterMapper;
import com.bumptech.glide.ListSublist;
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StoriesPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	public final FeedStoriesViewModel model;
	public final List stories;
	public final int start;
	public final int end;

	public StoriesPageLoader(FeedStoriesViewModel viewModel, List list, int start, int end, Continuation continuation) {
		super(2, continuation);
		model = viewModel;
		stories = list;
		this.start = start;
		this.end = end;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new StoriesPageLoader(model, stories, start, end, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		StoriesPageLoader loader = (StoriesPageLoader) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		loader.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		FeedStoriesViewModel viewModel = model;
		List stories = this.stories;
		int start = this.start;
		// The page passed to load comes from ListSublist.from with the start index and the full
		// list, while the mapper receives the full list together with both start and end.
		List page = ListSublist.from(start, stories);
		StoryFilterMapper mapper = new StoryFilterMapper(stories, start, end, 1);
		PageResultState resultState = PageResultState.INSTANCE;
		viewModel.mediaRepository.load(7, page, mapper, resultState);
		return Unit.INSTANCE;
	}
}
