package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

/**
 * Carries the two keys, result and label of cleanupEvvoDor across a suspension. Resuming
 * re-enters that call with null arguments and this object.
 */
public final class ListSuspendStateA extends InterceptingContinuation {
    public String firstKey;
    public String secondKey;
    public Object result;
    public int label;
    public StoryDaoImpl owner;

    public ListSuspendStateA(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.cleanupEvvoDor(null, null, null, this);
    }
}
