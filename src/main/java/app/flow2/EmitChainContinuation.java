/*
 * Continuation used to resume a suspended Nc.v_2.emit call. invokeSuspend saves the result, flags
 * label and calls emit on target with null and itself.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmitChainContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final Nc.v_2 target;

    public EmitChainContinuation(Nc.v_2 target, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the sign bit of label is set, so its other bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit((Object) null, (kotlin.coroutines.Continuation) this);
    }
}
