/*
 * Resumes a suspended ContinuationOwner.resume call: invokeSuspend records the incoming result,
 * sets the sign bit of label and re-enters resume with this object, returning what resume returns,
 * which may be the suspension marker.
 */
package app.coroutine;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Sc.a_2 flow;
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public ContinuationState(ContinuationOwner owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.resume(this);
}
}
