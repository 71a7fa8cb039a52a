/*
 * Runs as a two-argument suspending lambda that takes a list of items and hands it to the
 * fragment's pager adapter. create copies the lambda for one call and binds the received value to
 * items. invoke builds that copy and runs its body at once, and invokeSuspend rethrows a failed
 * result or else submits the list to the StoryAdapter behind the fragment's lazy delegate.
 */
package app.navigation6;

import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment;

import java.util.List;

import app.stories3.StoryAdapter;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoryMediaListUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and read as a List in invokeSuspend.
     */
    public Object items;
    public final SingleMediaStoryFragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StoryMediaListUpdate storyMediaListUpdate = new StoryMediaListUpdate(this.fragment, continuation);
        storyMediaListUpdate.items = obj;
        return storyMediaListUpdate;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // The first argument must be a List, or the cast throws ClassCastException before any work
        // is done.
        StoryMediaListUpdate storyMediaListUpdate = (StoryMediaListUpdate) create((List) list, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body returns without suspending, so invoke returns Unit directly rather than a
        // suspension marker.
        storyMediaListUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Resolving the fragment's Lazy initializes the adapter if nothing has read it yet, and
        // then the list is passed to it.
        List list = (List) this.items;
        ((StoryAdapter) ((Lazy) this.fragment.pagerAdapterDelegate).getValue()).submitItems(list);
        return Unit.INSTANCE;
    }

    public StoryMediaListUpdate(SingleMediaStoryFragment singleMediaStoryFragment, Continuation continuation) {
        // Arity 2 matches Function2: the list value and the continuation.
        super(2, continuation);
        this.fragment = singleMediaStoryFragment;
    }
}
