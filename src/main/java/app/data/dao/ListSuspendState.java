/*
 * Keeps a suspended saveFeedStories call's list, owning StoryDaoImpl, result and label. Resuming
 * stores the result, sets the label's sign bit and re-enters saveFeedStories with null arguments
 * and itself; SuspendCallDispatch's default kind starts that call.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

import java.util.List;

public final class ListSuspendState extends InterceptingContinuation {
    public Object result;
    public List items;
    public int label;
    public StoryDaoImpl owner;

    public ListSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.saveFeedStories(null, null, this);
    }
}
