/*
 * Continuation for a suspended ReplayFlow.emit call. On resume it records the result, sets the top
 * bit of label and calls emit on the same ReplayFlow with null and itself.
 */
package app.flow2;

import app.flow.ReplayFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReplayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ReplayFlow source;

    public ReplayContinuation(ReplayFlow replayFlow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = replayFlow;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the existing lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit((Object) null, (kotlin.coroutines.Continuation) this);
    }
}
