package app.coroutine;

public final class StageContinuation extends qc.c_2 {
    public StageRunner stage;
    public Object result;
    public int label;
    public final StageRunner owner;

    public StageContinuation(StageRunner owner, qc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells run that this is a resumption; label still holds the step to continue
    // from.
    this.label |= 0x80000000;
    return owner.run(this);
}
}
