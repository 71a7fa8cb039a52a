/*
 * Resumes a suspended Mc.u_2.emit call. invokeSuspend keeps the result, sets the sign bit of label
 * and calls emit on source with null and itself.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final Mc.u_2 source;

    public SharedEmitContinuation(Mc.u_2 source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit is added to label without clearing the other bits.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit((Object) null, (kotlin.coroutines.Continuation) this);
    }
}
