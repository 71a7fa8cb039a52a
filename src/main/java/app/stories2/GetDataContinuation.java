/*
 * Resumes a suspended BaseViewModel.handleErrorAndGetData call, saving the result and setting the
 * label's sign bit before re-entering it with this object.
 */
package app.stories2;

public final class GetDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseViewModel cachedModel;
    public Object result;
    public int label;
    public final BaseViewModel model;

    public GetDataContinuation(BaseViewModel model, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return model.handleErrorAndGetData(null, this);
    }
}
