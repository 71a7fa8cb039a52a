/*
 * Every collection of this flow builds a fresh StoryStateMapper around the caller's collector and
 * the catchExceptions flag, then collects the upstream into it with the caller's continuation.
 */
package app.feed.stories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/* Collects [upstream] through a StoryStateMapper wrapped around the given collector. */
public final class FlowWrapper implements Flow {

    public final Flow upstream;
    public final boolean catchExceptions;

    public FlowWrapper(Flow upstream, boolean catchExceptions) {
        this.upstream = upstream;
        this.catchExceptions = catchExceptions;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        StoryStateMapper mapper = new StoryStateMapper(collector, this.catchExceptions);
        Object coll0 = this.upstream.collect(mapper, continuation);
        // The suspension marker must pass through unchanged so the coroutine machinery can resume
        // later; any other upstream result is reported as Unit.
        return coll0 == CoroutineSingletons.COROUTINE_SUSPENDED ? coll0 : Unit.INSTANCE;
    }
}
