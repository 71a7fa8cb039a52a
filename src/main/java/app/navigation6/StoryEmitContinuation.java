/*
 * Continuation used while DataWrapperCollector.emit is suspended. On resume it keeps the result,
 * flags label and calls emit again with itself.
 */
package app.navigation6;

import kotlin.coroutines.Continuation;

public final class StoryEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DataWrapperCollector owner;
    public int label;
    public Object result;

    public StoryEmitContinuation(DataWrapperCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label follows the coroutine state-machine convention that marks
        // this as a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
