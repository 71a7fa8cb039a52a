/*
 * Resumes a suspended OwnerStep.step call: invokeSuspend stores the result, sets the sign bit of
 * label and calls step again with null arguments and this object.
 */
package app.coroutine;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final OwnerStep owner;

    public OwnerContinuation(OwnerStep owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.step(null, null, this);
}
}
