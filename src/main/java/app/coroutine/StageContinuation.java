/*
 * Resumes a suspended StageRunner.run call: invokeSuspend stores the incoming result, sets the
 * label's sign bit and re-enters run with this object as continuation.
 */
package app.coroutine;

public final class StageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StageRunner stage;
    public Object result;
    public int label;
    public final StageRunner owner;

    public StageContinuation(StageRunner owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.run(this);
}
}
