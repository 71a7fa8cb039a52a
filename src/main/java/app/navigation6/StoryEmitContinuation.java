package app.navigation6;

import oc.d_2;

public final class StoryEmitContinuation extends qc.c_2 {

    public final DataWrapperCollector owner;
    public int label;
    public Object result;

    public StoryEmitContinuation(DataWrapperCollector owner, d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters emit with a null value.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
