package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

import com.torribex.live.data.database.entities.stories.EvvoDorWithStories;

import java.util.Iterator;

/**
 * Keeps the iterator and current story day of saveEvvoDorList across a suspension, with its
 * result and label. Resuming re-enters it with null arguments and this object.
 */
public final class StoryIteratorSuspendState extends InterceptingContinuation {
    public Iterator iterator;
    public Object result;
    public int label;
    public StoryDaoImpl owner;
    public EvvoDorWithStories evvoDor;

    public StoryIteratorSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so label turns negative while its lower bits stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.saveEvvoDorList(null, null, this);
    }
}
