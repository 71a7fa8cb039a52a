/*
 * Keeps a suspended markStoriesViewed call's spilled value, list, owning StoryDaoImpl, result and
 * label. On resume it stores the result, sets the label's sign bit and re-enters markStoriesViewed
 * with null arguments and itself.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

import java.util.ArrayList;

public final class ArrayListSuspendState extends InterceptingContinuation {
    public Object spilledValue;
    public ArrayList items;
    public Object result;
    public int label;
    public StoryDaoImpl owner;

    public ArrayListSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.markStoriesViewed(null, null, this);
    }
}
