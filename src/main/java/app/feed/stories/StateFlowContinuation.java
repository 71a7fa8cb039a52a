/*
 * Continuation for StoryStateMapper.emit. It keeps the resume result and a label. On resume it
 * sets the sign bit of label and calls emit again with a null value and itself, so emit can read
 * that saved state.
 */
package app.feed.stories;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final StoryStateMapper storyStateMapper;

    public StateFlowContinuation(StoryStateMapper storyStateMapper, Continuation continuation) {
        super(continuation);
        this.storyStateMapper = storyStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.storyStateMapper.emit(null, this);
    }
}
