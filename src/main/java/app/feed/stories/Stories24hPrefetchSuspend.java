/*
 * Coroutine body that asks the 24h stories view model's repository to load a page of stories for a
 * slice of a list. It captures the view model, the list, a start index and an end index. create
 * ignores its scope argument and copies those four values into a new instance. invokeSuspend
 * computes a list from the start index and the list. It then passes that list to
 * storyRepository.loadPage, together with a StoriesPageLoader that wraps the list and both
 * indices, and StoriesSelector.INSTANCE. It returns Unit without suspending.
 */
package app.feed.stories;

import com.torribex.live.presentation.fragments.feed.Stories24hViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class Stories24hPrefetchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int startIndex;
    public final Stories24hViewModel model;
    public final List items;
    public final int endIndex;

    public Stories24hPrefetchSuspend(Stories24hViewModel model, List items, int startIndex, int endIndex, Continuation c) {
        super(2, c);
        this.model = model;
        this.items = items;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new Stories24hPrefetchSuspend(model, items, startIndex, endIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Stories24hPrefetchSuspend ss = (Stories24hPrefetchSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ss.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        Stories24hViewModel viewModel = this.model;
        List list = this.items;
        int i = this.startIndex;
        // Only the start index and the list feed this call; endIndex reaches loadPage only through
        // the loader built next.
        List availableIds = com.bumptech.glide.d_2.L(i, list);
        StoriesPageLoader loader = new StoriesPageLoader(list, i, this.endIndex, 0);
        StoriesSelector selector = StoriesSelector.INSTANCE;
        viewModel.storyRepository.loadPage(7, availableIds, loader, selector);
        return Unit.INSTANCE;
    }
}
