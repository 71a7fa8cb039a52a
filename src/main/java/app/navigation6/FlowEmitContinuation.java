package app.navigation6;

import app.coroutines.ProfileFlowCollector;

import oc.d_2;

public final class FlowEmitContinuation extends qc.c_2 {

    public Object result;
    public int label;
    public final ProfileFlowCollector owner;

    public FlowEmitContinuation(ProfileFlowCollector owner, d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters the owner's emit with a null value and
        // itself.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
