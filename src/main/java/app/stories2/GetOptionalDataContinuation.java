/*
 * Resumes a suspended BaseViewModel.handleErrorAndGetOptionalData call: it saves the result, sets
 * the sign bit of label and re-enters that method with itself.
 */
package app.stories2;

public final class GetOptionalDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseViewModel cachedModel;
    public Object result;
    public int label;
    public final BaseViewModel model;

    public GetOptionalDataContinuation(BaseViewModel model, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return model.handleErrorAndGetOptionalData(null, this);
    }
}
