/*
 * Continuation for FeedFragment.handleFeedEvent. It holds the fragment, a saved fragment slot, the
 * last resume result and a label. On resume it calls handleFeedEvent again with null as the event
 * and passes itself, so that call can read the stored state.
 */
package app.feed.stories;

import com.torribex.live.presentation.fragments.feed.FeedFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedFragmentContinuation extends ContinuationImpl {

    public FeedFragment savedFragment;

    public Object result;

    public int label;

    public final FeedFragment fragment;

    public FeedFragmentContinuation(FeedFragment feedFragment, Continuation continuation) {
        super(continuation);
        this.fragment = feedFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return FeedFragment.handleFeedEvent(this.fragment, null, this);
    }
}
