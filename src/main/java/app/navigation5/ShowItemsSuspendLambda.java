/*
 * Coroutine body that takes a StoriesViewModel, an item list and a selected index, then asks the
 * view model's StoriesInteractor to preload items chosen from that index. create builds a fresh
 * copy bound to a new continuation, invoke runs create and then invokeSuspend with Unit, and
 * invokeSuspend finishes in one step without suspending and returns Unit.
 */
package app.navigation5;


import com.bumptech.glide.d_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ShowItemsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoriesViewModel this$0;
    public final List $items;
    public final int $selectedIndex;

    public ShowItemsSuspendLambda(StoriesViewModel storyViewModel, List list, int i, Continuation continuation) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, continuation);
        this.this$0 = storyViewModel;
        this.$items = list;
        this.$selectedIndex = i;
    }

    
    public final Continuation create(Object obj, Continuation continuation) {
        StoriesViewModel storyViewModel = this.this$0;
        List list = this.$items;
        int i = this.$selectedIndex;
        ShowItemsSuspendLambda storyViewModel$showItems$3 = new ShowItemsSuspendLambda(storyViewModel, list, i, continuation);
        return storyViewModel$showItems$3;
    }

    
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((ShowItemsSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown at this point, so preload is never reached with a
        // failure.
        kotlin.ResultKt.throwOnFailure(obj);
        StoriesInteractor storyInteractor = this.this$0.storyRepository;

        // Hands the items after the selected one over, in pages of 10.
        storyInteractor.preload(10, d_2.L(this.$selectedIndex + 1, this.$items), StoryMapper.storiesSelector, StoryMapper.mediaSelector);
        return Unit.INSTANCE;
    }
}
