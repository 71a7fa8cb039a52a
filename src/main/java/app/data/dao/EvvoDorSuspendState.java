/*
 * Keeps a suspended saveStoryDays call's spilled value, current EvvoDorWithStories, owning
 * StoryDaoImpl, result and label. On resume it stores the result, sets the label's sign bit and
 * re-enters saveStoryDays with three null arguments and itself.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

import com.torribex.live.data.database.entities.stories.EvvoDorWithStories;

public final class EvvoDorSuspendState extends InterceptingContinuation {
    public Object spilledValue;
    public EvvoDorWithStories evvoDor;
    public Object result;
    public int label;
    public StoryDaoImpl owner;

    public EvvoDorSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.saveStoryDays(null, null, null, this);
    }
}
