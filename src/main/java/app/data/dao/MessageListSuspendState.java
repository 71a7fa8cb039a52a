/*
 * Keeps a suspended save24hStories call's list, owning StoryDaoImpl, result and label. Resuming
 * stores the result, sets the label's sign bit and re-enters save24hStories with null arguments
 * and itself; RepositoryLambdaDispatch starts that call for kinds other than 0 and 1.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;
import app.story.helpers.ViewUtils;

import java.util.List;

public final class MessageListSuspendState extends InterceptingContinuation {
    public Object result;
    public int label;
    public StoryDaoImpl owner;
    public List items;

    public MessageListSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines2.InterceptingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.save24hStories(null, null, this);
    }
}
